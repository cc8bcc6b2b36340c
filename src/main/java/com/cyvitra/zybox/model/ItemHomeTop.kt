package com.cyvitra.zybox.model

/**
 * The top row of the home list: banners, menus and my game. Filled in step by step.
 */
class ItemHomeTop {
    var advertItems: List<BannerModel> = emptyList()
    var menus: List<HomeTopMenu>? = null
    var myGame: GameEntity? = null
    var myGameExpiredTime: Long = 0
    var game: GameEntity? = null
}
