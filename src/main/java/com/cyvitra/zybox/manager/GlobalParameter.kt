package com.cyvitra.zybox.manager

import com.cyvitra.zybox.model.AccountInfoModel
import com.cyvitra.zybox.model.BoxConfig
import com.cyvitra.zybox.model.HomeTabModel
import com.cyvitra.zybox.model.InitData

/**
 * 存放全局变量到此处
 */
object GlobalParameter {
    /**
     * Null until something assigns it, so every reader must handle the unset case.
     */
    var initData: InitData? = null
    var boxConfig: BoxConfig? = null
    var mineModel: AccountInfoModel? = null
    var homeTabList: List<HomeTabModel>? = null
    /**
     * Starts empty rather than null.
     */
    var boxRid: String = ""
}
