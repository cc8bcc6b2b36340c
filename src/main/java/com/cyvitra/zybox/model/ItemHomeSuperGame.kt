package com.cyvitra.zybox.model

/**
 * Home row of the super-version games.
 */
class ItemHomeSuperGame(val games: List<GameEntity>)
