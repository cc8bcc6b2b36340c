/*
 * Parses the order-creation answer and, on success, starts the pay screen with the created order.
 * Every other outcome goes through onError to the error lambda, including an unparsable body or a
 * missing order.
 */
package com.cyvitra.zybox.manager

import android.app.Activity
import android.content.Intent
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.OrderCreateResult
import com.cyvitra.zybox.ui.activity.PayActivity
import com.google.gson.reflect.TypeToken

/** Answer of api/pay/order/create: the created order is paid in [PayActivity]. */
abstract class CreateOrderCallback(
    private val error: (code: Int, msg: String) -> Unit,
    private val activity: Activity
) : HttpX.IPlainTextResult {

    override fun onResult(result: String?) {
        // The TypeToken keeps the generic argument, so Gson builds an OrderCreateResult inside the
        // envelope.
        val type = object : TypeToken<ApiResult<OrderCreateResult?>>() {}.type
        val apiResult = GsonUtils.fromJson<ApiResult<OrderCreateResult?>>(result, type)
        val order = apiResult?.data
        // Both checks must pass. {code:0, data:null} gives onError(0, message), and a null
        // envelope gives code -1.
        if (apiResult?.code == 0 && order != null) {
            activity.startActivity(Intent(activity, PayActivity::class.java).putExtra(PayActivity.KEY_ORDER, order))
        } else {
            onError(apiResult?.code ?: -1, apiResult?.message)
        }
    }

    override fun onError(code: Int, message: String?) = error(code, message.orEmpty())
}
