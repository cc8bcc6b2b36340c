/*
 * Holds plain data for account trade listings: AccountTrades carries a total and an optional list
 * of AccountTradeEntity items, each of which may hold a SellExtend with extra sale details.
 * RoleInfo stands apart, since no property here is declared with its type.
 */
package com.cyvitra.zybox.model

object AccountTrade {
    class AccountTrades(
        val total: Int,
        val list: List<AccountTradeEntity>? = null
    )

    /**
     * Prices are kept as strings that default to "0", so any arithmetic needs parsing first;
     * role_info is typed Any?, so readers must check its runtime type.
     */
    class AccountTradeEntity(
        val id: Int,
        val project_id: Int,
        val uid: String? = null,
        val ucid: String? = null,
        val cp_uid: String? = null,
        val cp_name: String? = null,
        val serial_number: String? = null,
        val sale_url: String? = null,
        val remark: String? = null,
        val is_bargain: Int = 0,
        val price: String = "0",
        val real_price: String = "0",
        val role_info: Any? = null,
        val sell_extend: SellExtend? = null
    )

    class SellExtend(
        val id: Int,
        val sell_id: Int,
        val game_screen_url: String? = null,
        val desc: String? = null,
        val game_props: Any? = null,
        val platform_desc: String? = null
    )

    class RoleInfo(
        val zone_id: String? = null,
        val zone_name: String? = null,
        val role_id: String? = null,
        val role_name: String? = null,
        val role_level: Int = 0,
        val pid: Int = 0,
        val pname: String? = null,
        val icon: String? = null,
        val role_count: Int = 0
    )
}
