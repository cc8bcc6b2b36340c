/*
 * Holds an account's balances, VIP details, menus, welfare and counters as one value. Every
 * property is read-only except setting, which defaults to null and can be assigned after
 * construction; welfare is the only other property that may be null.
 */
package com.cyvitra.zybox.model

data class AccountInfoModel(

    val balance: Int,
    val energy: Int,
    val fans: Int,
    val menus: List<MinePageMenu>,
    val praise: Int,
    val score: Int,
    val welfare: MinePageWelfare?,
    val is_vip: Boolean,
    val vip_level: Int,
    val vip_name: String,
    val vip_url: String,
    val vip_icon: String,
    val vip_percent: Int,
    val fengbaoliu: FengBaoLiu,
    val peas_balance : Int,
    val peas_lottery: String,
    val member_signin: String,
    val game_point: Int,
    val game_point_url: String,
    val welfare_balance: Int,
    val coupon_number:Int,
    var setting: MutableList<MinePageNavigation>? = null

)
