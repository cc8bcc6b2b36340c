package com.cyvitra.zybox.model

/**
 *  desc   : 云机清晰度设置实体类
 */
data class CloudQualityModel(
    val name: String,
    val level: Int,
    var checked: Boolean = false
)
