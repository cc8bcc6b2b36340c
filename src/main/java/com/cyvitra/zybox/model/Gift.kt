package com.cyvitra.zybox.model

import java.io.Serializable

/**
 * code, is_get and roles change after a gift is received; pkgId is set locally.
 */
data class Gift(
    var code: String,
    val desc: String,
    val icon: String,
    val id: Int,
    val gift_id: Int,
    var is_get: Boolean,
    val name: String,
    val reward: String,
    val type: Int,
    val roles: MutableList<String>
) : Serializable {
    var pkgId: Int = 0 //所属游戏包，本地设置
    val isGet get() = is_get
}
