package com.cyvitra.zybox.model

/**
 *  desc   : 云机维护开关实体类
 */
data class YunAppSwitch(
    val enable: Boolean //true 维护中
)
