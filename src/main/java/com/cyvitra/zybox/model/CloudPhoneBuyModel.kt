package com.cyvitra.zybox.model

/**
 *  desc   : 云机购买套餐实体类（item_type 1 云挂机 2 云手机，price 分）
 */
data class CloudPhoneBuyModel(
    val id: String,
    val name: String,
    val item_type: Int,
    val is_high: Int,
    val day: Int,
    val price: Int
)
