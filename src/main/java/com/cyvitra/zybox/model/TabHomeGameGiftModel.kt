package com.cyvitra.zybox.model

/**
 * A game and its gifts, for switching the game of the welfare page.
 */
data class TabHomeGameGiftModel(val package_info: GameEntity?, val package_gift: List<GiftModel>?)
