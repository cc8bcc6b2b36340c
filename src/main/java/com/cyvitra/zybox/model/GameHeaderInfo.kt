package com.cyvitra.zybox.model

/**
 * Statistics of a game's forum and the user's roles in the game.
 */
data class GameHeaderInfo(val userCount: Int, val threadCount: Int, val roles: List<RoleModel>?)
