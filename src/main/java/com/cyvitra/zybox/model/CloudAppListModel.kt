package com.cyvitra.zybox.model

/**
 *  desc   : 云挂机试玩游戏实体类
 */
data class CloudAppListModel(
    val package_id: Int, //游戏包id
    val project_id: Int, //项目id
    val pkg: String, //游戏包名
    val direction: String, //横竖屏 1-横屏 2-竖屏
    val name: String = "" //游戏名
)
