package com.cyvitra.zybox.model

/**
 *  desc   : 云机配置实体类
 */
data class CloudPhoneConfig(
    val `package`: String?, //云机应用包名
    val buy_rule_1: String?, //购买规则链接
    val buy_rule_2: String?, //购买规则链接
    val customer_url: String?, //客服链接
    val yunapp: YunAppSwitch? //维护开关
)
