package com.cyvitra.zybox.model

/**
 *  desc   : 云机规格实体类
 */
data class CloudScaleModel(
    val name: String,
    val screen: Int,
    var checked: Boolean = false
)
