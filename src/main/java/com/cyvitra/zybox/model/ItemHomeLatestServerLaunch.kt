package com.cyvitra.zybox.model

/**
 * Games opening a server at one launch time; position is the index among the times.
 */
class ItemHomeLatestServerLaunch(val games: List<GameEntity>, val launchTime: String, val position: Int)
