/*
 * Groups home page menus, games and plates with an expiry time; each list may be null.
 */
package com.cyvitra.zybox.model

data class HomeContentNew(
    var menus: List<HomeTopMenu>?,
    val mygame: List<GameEntity>?,
    val plates: ArrayList<PlateItem>?,
    val expired_time: Long
)
