package com.cyvitra.zybox.model

/**
 * Home banner row of the live-streamer recommended games.
 */
class ItemHomeLiverHotRecommend(val games: List<GameEntity>)
