package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A created order; fee is in fen. Serializable for the pay screen's intent.
 */
data class OrderCreateResult(
    @SerializedName("order_sn")
    val orderSN: String,
    val fee: Int,
    val name: String
) : Serializable
