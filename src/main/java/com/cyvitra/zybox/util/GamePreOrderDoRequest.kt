/*
 * Parses the subscribe answer's JSON envelope. On code 0 it updates the game entity in place
 * before notifying the caller.
 */
package com.cyvitra.zybox.util

import android.content.Context
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.model.ApiResult
import com.google.gson.reflect.TypeToken
import com.cyvitra.zybox.model.GameEntity

/** Answer of api/user/game/subscribe: marks the game subscribed and tells the caller. */
class GamePreOrderDoRequest(
    private val game: GameEntity,
    private val callback: (() -> Unit)?,
    private val context: Context
) : HttpX.IPlainTextResult {
    override fun onResult(result: String?) {
        val apiResult = GsonUtils.fromJson<ApiResult<Any?>>(result, object : TypeToken<ApiResult<Any?>>() {}.type)
        // A null envelope makes this comparison false, so the else branch toasts a null message.
        if (apiResult?.code == 0) {
            // The flag is set on the caller's entity object, so any list holding that same object
            // shows it as subscribed once redrawn.
            game.is_subscribe = true
            ToastUtils.showShort("预约成功")
            callback?.invoke()
        } else {
            ToastUtils.showShort(apiResult?.message)
        }
    }

    override fun onError(code: Int, message: String?) = ToastUtils.showShort(message)
}
