/*
 * Handles a thread-delete reply: it parses a BBSApiResult, toasts "删除成功" and reports true when
 * code is 0, and otherwise toasts the server message and reports false. A transport error toasts
 * the message and reports false.
 */
package com.cyvitra.zybox.util

import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.model.BBSApiResult

class PublicBBSRequestManagerDeleteThreadCallback(private val call: ((Boolean) -> Unit)?) : HttpX.IPlainTextResult {
    override fun onError(errorCode: Int, message: String) {
        ToastUtils.showShort(message)
        call?.invoke(false)
    }

    override fun onResult(response: String?) {
        // The anonymous TypeToken keeps the generic BBSApiResult<Any> type, which erasure would
        // drop.
        val type = object : com.google.gson.reflect.TypeToken<BBSApiResult<Any>>() {}.type
        val result = GsonUtils.getGson().fromJson<BBSApiResult<Any>>(response, type)
        if (result.code == 0) {
            ToastUtils.showShort("删除成功")
            call?.invoke(true)
        } else {
            ToastUtils.showShort(result.message)
            call?.invoke(false)
        }
    }
}
