package com.cyvitra.zybox.model

/**
 * Only code and is_get are var, so both can change after construction.
 */
data class Gift(
    var code: String,
    val desc: String,
    val icon: String,
    val id: Int,
    val gift_id: Int,
    var is_get: Boolean,
    val name: String,
    val reward: String,
    val type: Int,
    val roles: List<String>
)
