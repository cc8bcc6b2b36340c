package com.cyvitra.zybox.model

/**
 * Quick-entry menu of the mine page. open_method arrives as a string; is_show_topbar is 1 to show
 * the web top bar.
 */
data class MinePageMenu(
    val icon_light: String,
    val name: String,
    val url: String,
    val open_method: String,
    val is_show_topbar: Int
) {
    fun is_show_topbar() = is_show_topbar == 1
}
