package com.cyvitra.zybox.model

/**
 * A welfare task entry; open_method tells SchemeManager how to open url.
 */
data class WelfareModel(
    val icon: String,
    val name: String,
    val content: String,
    val desc: String,
    val url: String,
    val open_method: Int
)
