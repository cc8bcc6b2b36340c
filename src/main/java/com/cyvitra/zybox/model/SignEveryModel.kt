package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A game of the daily sign-in list, with its gifts and the user's roles in it. Every field has a
 * default, so Gson keeps the lists for missing keys.
 */
data class SignEveryModel(
    val name: String = "",
    val desc: String = "",
    val icon: String = "",
    val gifts: List<SignGiftModel> = listOf(),
    @SerializedName("user_roles")
    val userRoles: List<SignRoleModel> = listOf(),
    val os: Int = 0,
    @SerializedName("package")
    val package0: String = "",
    @SerializedName("download_url")
    val downloadUrl: String = "",
    @SerializedName("package_id")
    val packageId: Int = 0,
    @SerializedName("app_version")
    val appVersion: String = ""
) : Serializable
