/*
 * Describes an order's fee, subject, zone and role; Gson's SerializedName maps the JSON keys onto
 * the camel-case properties.
 */
package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers that leave out gamePid get 0.
 */
data class OrderInfo(
    @SerializedName("vorderid")
    val orderId: String,
    val fee: Int,
    val subject: String,
    @SerializedName("zone_id")
    val zoneId: String,
    @SerializedName("zone_name")
    val zoneName: String,
    @SerializedName("role_id")
    val roleId: String,
    @SerializedName("role_name")
    val roleName: String,
    @SerializedName("role_level")
    val roleLevel: Int,
    @SerializedName("game_pid")
    val gamePid:Int = 0,

)
