/*
 * Holds one order record, with type and order_sn defaulting to null.
 */
package com.cyvitra.zybox.model

data class OrderRecordInfo(
    val type: Int? = null,
    val icon: String,
    val order_sn: String? = null,
    val fee: Int,
    val subject: String,
    val ctime: Long
)
