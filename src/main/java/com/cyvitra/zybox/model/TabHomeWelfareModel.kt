package com.cyvitra.zybox.model

/**
 * The welfare home page. package_info and package_gift are replaced when the user switches game.
 */
data class TabHomeWelfareModel(
    var package_info: GameEntity?,
    var package_gift: List<GiftModel>?,
    val like_game: List<GameEntity>?,
    val game_list: List<GameEntity>?,
    val gift_total: Int,
    val yunapp_total: Int
)
