package com.cyvitra.zybox.model

/**
 *  desc   : 云机可替换级别实体类
 */
data class CloudReplaceLevelModel(
    val list: List<CloudReplaceLeveTime>?, //可替换的时长
    val number: Int //可替换次数
)
