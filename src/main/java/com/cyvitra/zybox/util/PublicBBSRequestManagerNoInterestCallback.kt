/*
 * Handles a "no interest" reply: it logs the raw response at error level, then parses a
 * BBSApiResult. Code 0 toasts "操作成功" and reports true, while any other code toasts the server
 * message and reports false. A transport error toasts its message and reports false.
 */
package com.cyvitra.zybox.util

import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.model.BBSApiResult

class PublicBBSRequestManagerNoInterestCallback(private val call: ((Boolean) -> Unit)?) : HttpX.IPlainTextResult {
    override fun onError(errorCode: Int, message: String) {
        ToastUtils.showShort(message)
        call?.invoke(false)
    }

    override fun onResult(response: String?) {
        LogUtils.e(response)
        val type = object : com.google.gson.reflect.TypeToken<BBSApiResult<Any>>() {}.type
        val result = GsonUtils.getGson().fromJson<BBSApiResult<Any>>(response, type)
        if (result.code == 0) {
            ToastUtils.showShort("操作成功")
            call?.invoke(true)
        } else {
            ToastUtils.showShort(result.message)
            call?.invoke(false)
        }
    }
}
