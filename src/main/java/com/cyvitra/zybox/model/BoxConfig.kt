/*
 * Groups the box's settings: service URLs, rule pages, feature switches and optional cloud-phone
 * settings.
 */
package com.cyvitra.zybox.model

/**
 * Fields with defaults can be omitted, but the non-null strings must always be supplied.
 */
data class BoxConfig(
    val bbs_url: String,
    val fengbaoliu_url: String,
    val mall_url: String?,
    val signin_rule: String,
    val fb_rule_url: String,
    val peas_rule_url: String?,
    val point_rule_url: String?,
    val channel_enable: Boolean = true,
    val account_url: String,
    val customer_url: String,
    val yunapp: YunAppSwitch? = null,
    val cloudPhoneConfig: CloudPhoneConfig? = null,
    val is_open_liehuo: Int = 0,
    val liehuo_yun_phone_url: String? = null,
    val desk_url: String? = null
)
