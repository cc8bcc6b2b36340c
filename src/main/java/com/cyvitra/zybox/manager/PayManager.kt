/*
 * Sends payment requests to the box API. createOrder posts the game's order details and leaves the
 * reply to CreateOrderCallback. createPayOrder requests Alipay or WeChat payment for an order
 * number, and passes the result to ok or failures to error.
 */
package com.cyvitra.zybox.manager

import android.app.Activity

import com.cyvitra.zybox.model.OrderInfo
import com.cyvitra.zybox.model.OrderPayResult
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.ParamsX

object PayManager {
    /**
     * 创建支付订单
     */
    fun createOrder(activity: Activity, orderInfo: OrderInfo, error: (code: Int, msg: String) -> Unit) {
        val params = ParamsX.on()
            .put("vorderid", orderInfo.orderId)
            .put("fee", orderInfo.fee)
            .put("subject", orderInfo.subject)
            .put("zone_id", orderInfo.zoneId)
            .put("zone_name", orderInfo.zoneName)
            .put("role_id", orderInfo.roleId)
            .put("role_name", orderInfo.roleName)
            .put("role_level", orderInfo.roleLevel)
        // game_pid is sent only when it is positive, so zero or a negative value leaves the field
        // out.
        if (orderInfo.gamePid > 0) {
            params.put("game_pid", orderInfo.gamePid)
        }

        val orderCall = object : CreateOrderCallback(error, activity) {

        }
        AFApiCore.boxRequest("api/pay/order/create", params.map(), orderCall)

    }

    /**
     * 创建支付订单
     */
    fun createPayOrder(
        orderSn: String, isAliPay: Boolean, ok: (OrderPayResult) -> Unit,
        error: (code: Int, msg: String) -> Unit,
        coupon_key: String? = null,
        balance: Int = 0
    ) {
        val map = ParamsX.on().put("order_sn", orderSn).map()
        // A null or empty coupon key is left out of the request.
        coupon_key?.let {
            if (it.isNotEmpty()) {
                map.put("coupon_key", it)
            }
        }
        // Balance is added only above zero, so the default of 0 sends no balance field.
        if (balance > 0) {
            map.put("balance", balance)
        }
        // isAliPay alone picks the endpoint, and both endpoints get the same parameter map.
        AFApiCore.boxRequest(
            if (isAliPay) "api/pay/alipay/request" else "api/pay/wechat/request",
            map, object : CreatePayOrderCallback(error, ok) {}
        )
    }
}
