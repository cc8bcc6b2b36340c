package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName

/**
 * A home menu entry. is_red_point 1 shows the dot and is cleared locally; the top-bar flag
 * arrives as 0/1.
 */
data class HomeTopMenu(
    val id: Int,
    val name: String,
    val icon_light: String,
    val url: String,
    var is_red_point: Int,
    @SerializedName("is_show_topbar")
    val show_topbar: Int
) {
    val is_show_topbar get() = show_topbar == 1
}
