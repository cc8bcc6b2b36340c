/*
 * Singleton holding app-wide mutable state; values stay null or empty until a caller assigns them,
 * and access is unsynchronized.
 */
package com.cyvitra.zybox.manager

import com.cyvitra.zybox.model.AccountInfoModel
import com.cyvitra.zybox.model.BoxConfig
import com.cyvitra.zybox.model.HomeTabModel
import com.cyvitra.zybox.model.InitData

/**
 * 存放全局变量到此处
 */
object GlobalParameter {
    var initData: InitData? = null
    /**
     * Renamed getters avoid a JVM signature clash with the explicit getBoxConfig, getMineModel and
     * getBoxRid functions below.
     */
    @get:JvmName("boxConfigValue")
    var boxConfig: BoxConfig? = null
    @get:JvmName("mineModelValue")
    var mineModel: AccountInfoModel? = null
    var homeTabList: List<HomeTabModel>? = null
    @get:JvmName("boxRidValue")
    var boxRid: String = ""

    fun getBoxConfig() = boxConfig

    fun getMineModel() = mineModel

    fun getBoxRid() = boxRid
}
