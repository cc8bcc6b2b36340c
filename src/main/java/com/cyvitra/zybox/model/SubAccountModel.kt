package com.cyvitra.zybox.model

/**
 *  desc   : 云游戏小号实体类
 */
data class SubAccountModel(
    val id: String, //小号id
    val cp_name: String?, //小号名称
    val role_info: AccountTrade.RoleInfo?, //角色信息
    val role_count: Int, //角色数
    val isCloudLogin: Boolean, //是否已在云机登录
    val subtoken: String?, //小号token
    var checked: Boolean = false //是否选中
)
