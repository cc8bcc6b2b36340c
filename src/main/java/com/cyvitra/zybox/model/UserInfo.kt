package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The logged-in account. bbsUser is declared non-null but stays null until the forum token login
 * sets it, so readers null-check it first.
 */
data class UserInfo(
    val token: String,
    val ucid: String,
    val uid: String,
    var mobile: String,
    var nickname: String?,
    val avatar: String?,
    @SerializedName("real_name")
    var realName: String?,
    @SerializedName("is_real")
    var isReal: Boolean,
    var bbsUser: BBSUser
) : Serializable
