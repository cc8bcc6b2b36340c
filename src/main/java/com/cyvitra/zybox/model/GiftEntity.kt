package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable allows Java serialization; isGet reads the is_get key, and roles defaults to empty.
 */
data class GiftEntity(
    val id: Int, //礼包ID
    val name: String,
    val desc: String, //描述
    val reward: String, //内容
    val icon: String,
    val type: Int,
    @SerializedName("is_get")
    var isGet: Boolean, //是否已领取
    var code: String,
    var pkgId: Int,
    val roles: List<String> = arrayListOf()
): Serializable
