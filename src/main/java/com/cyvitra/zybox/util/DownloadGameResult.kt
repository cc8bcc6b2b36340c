package com.cyvitra.zybox.util

import android.content.Context
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.net.download.XDownloadTask
import com.google.gson.reflect.TypeToken

/** Answer of api/game/package: opens the game when installed, else downloads it (asking first off Wi-Fi). */
class DownloadGameResult(private val context: Context) : HttpX.IPlainTextResult {
    override fun onResult(result: String?) {
        val apiResult = GsonUtils.fromJson<ApiResult<GameEntity?>>(result, object : TypeToken<ApiResult<GameEntity?>>() {}.type)
        val game = apiResult?.data
        if (apiResult?.code != 0 || game == null) {
            ToastUtils.showShort(apiResult?.message)
            return
        }
        if (AppUtils.isAppInstalled(game.`package`)) {
            AppUtils.launchApp(game.`package`)
            return
        }
        val info = DownloadExtendInfo(game.`package`, game.name, game.icon, game.download_url, game.package_id, game.app_version)
        // asked on the screen in front (a link opens 我的游戏 over the screen that asked)
        AppUtil.checkWifi(ActivityUtils.getTopActivity() ?: context) {
            XDownloadTask.obtain(info.`package`, info.download_url, info).click(false, info) {}
        }
    }

    override fun onError(code: Int, message: String?) = ToastUtils.showShort(message)
}
