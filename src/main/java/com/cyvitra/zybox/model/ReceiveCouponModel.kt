package com.cyvitra.zybox.model

import java.io.Serializable

/**
 * A coupon of a game; is_get turns true once received.
 */
data class ReceiveCouponModel(
    val id: Int,
    val icon: String,
    val name: String,
    var is_get: Boolean
) : Serializable
