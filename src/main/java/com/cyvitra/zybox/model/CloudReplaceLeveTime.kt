package com.cyvitra.zybox.model

/**
 *  desc   : 可替换符合级别对应的时间实体类
 */
data class CloudReplaceLeveTime(
    val type: Int, //付费模式 1 天 2小时
    val is_high: Int,//机型
    val day: Int, //天
    val hour: Int, //小时
    val id: String, //规则 id
    val name: String, //规则文名字
    var isChecked: Boolean = false //是否选中
)
