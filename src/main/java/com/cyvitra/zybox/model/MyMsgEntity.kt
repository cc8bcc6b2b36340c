package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName

/**
 * A message; mtype tells its kind. isRead changes locally, isShrink is UI state only.
 */
data class MyMsgEntity(
    val id: Int,
    val title: String?,
    val content: String?,
    val ts: Long,
    val mtype: Int,
    val url: String?,
    @SerializedName("is_read")
    var isRead: Boolean,
    var isShrink: Boolean = true
)
