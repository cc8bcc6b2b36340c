package com.cyvitra.zybox.model

/**
 *  desc   : 云机试玩实体类
 */
data class CloudPhoneTryGameModel(
    val is_play: Boolean, //是否有权限
    val url: String?      //H5游戏连接
)
