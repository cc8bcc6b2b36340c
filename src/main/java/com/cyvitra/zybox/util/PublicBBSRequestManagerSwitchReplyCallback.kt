/*
 * Handles a reply-switch response with the same flow as the other BBS callbacks. Code 0 toasts
 * "操作成功" and passes true to the optional callback, while any other code, or a transport error,
 * toasts the message and passes false.
 */
package com.cyvitra.zybox.util

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.net.HttpX

/**
 * Implements com.cyvitra.zybox.net.HttpX.IPlainTextResult, not the com.anfeng.libx HttpX interface the
 * other BBS callbacks use.
 */
class PublicBBSRequestManagerSwitchReplyCallback(private val call: ((Boolean) -> Unit)?) : HttpX.IPlainTextResult {
    override fun onError(errorCode: Int, message: String) {
        ToastUtils.showShort(message)
        call?.invoke(false)
    }

    override fun onResult(response: String?) {
        // The anonymous TypeToken subclass captures BBSApiResult<Any>, which erasure would
        // otherwise lose.
        val type = object : com.google.gson.reflect.TypeToken<BBSApiResult<Any>>() {}.type
        val result = GsonUtils.getGson().fromJson<BBSApiResult<Any>>(response, type)
        // Zero is the only code treated as success.
        if (result.code == 0) {
            ToastUtils.showShort("操作成功")
            call?.invoke(true)
        } else {
            ToastUtils.showShort(result.message)
            call?.invoke(false)
        }
    }
}
