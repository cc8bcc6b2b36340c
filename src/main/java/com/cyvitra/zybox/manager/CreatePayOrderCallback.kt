/*
 * Parses the pay answer with its data read as a raw map and hands it to ok wrapped in
 * OrderPayResult. Any other outcome reaches error with a non-null message, and with code -1 when
 * the envelope is missing.
 */
package com.cyvitra.zybox.manager

import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.OrderPayResult
import com.google.gson.reflect.TypeToken

/** Answer of the Alipay/WeChat pay request: the parameters to hand to the pay app. */
abstract class CreatePayOrderCallback(
    private val error: (code: Int, msg: String) -> Unit,
    private val ok: (OrderPayResult) -> Unit
) : HttpX.IPlainTextResult {

    override fun onResult(result: String?) {
        val type = object : TypeToken<ApiResult<Map<String, Any>?>>() {}.type
        val apiResult = GsonUtils.fromJson<ApiResult<Map<String, Any>?>>(result, type)
        val data = apiResult?.data
        // A code-0 answer without data is still treated as a failure, with code 0.
        if (apiResult?.code == 0 && data != null) ok(OrderPayResult(data)) else onError(apiResult?.code ?: -1, apiResult?.message)
    }

    override fun onError(code: Int, message: String?) = error(code, message.orEmpty())
}
