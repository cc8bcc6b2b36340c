/*
 * Lets the user pay an order passed in the intent with WeChat or Alipay. The chosen channel lives
 * in payChannel (0 WeChat, 1 Alipay) and is set by the two selector views; Alipay is preselected
 * at start. Pressing pay asks PayManager for channel-specific payment data. For WeChat it then
 * sends a PayReq, whose result comes back later as a WxPayEvent on LiveBus; for Alipay it runs the
 * blocking payV2 on a background thread. Each outcome ends in onPayCompleted, onPayCancel or
 * onPayFailed, which post a PayResultEvent with code 0, 2 or 1 and the order's orderSN, then
 * finish.
 */
package com.cyvitra.zybox.ui.activity

import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.databinding.ActivityPayBinding
import com.cyvitra.zybox.manager.PayManager
import com.cyvitra.zybox.manager.StatisticManager
import com.cyvitra.zybox.model.OrderCreateResult
import com.cyvitra.zybox.model.PayResultEvent
import com.cyvitra.zybox.model.WxPayEvent
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.util.UiThreadX
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import real.droid.livebus.LiveBus
import real.droid.livebus.ThreadMode

class PayActivity : BaseActivity<ActivityPayBinding>() {
    /**
     * Set in initActivity from the intent; the three result methods read orderSN from it, so they
     * must not run before that.
     */
    private lateinit var order: OrderCreateResult
    /**
     * Index into views: 0 is tvWechat, 1 is tvAlipay.
     */
    var payChannel = 0
    override fun initActivity() {
        val views = arrayOf<TextView>(binding.tvWechat, binding.tvAlipay)
        // Marks only the clicked view as selected and stores its position as the channel.
        val viewOnClickListener: View.OnClickListener = View.OnClickListener { view ->
            var index = 0
            for (channelView in views) {
                channelView.isSelected = channelView == view
                if (channelView == view) {
                    payChannel = index
                }
                StatisticManager.rechargePaymentMethodClick(if (index == 0) 1 else 2)
                ++index
            }
        }
        for (view in views) {
            view.setOnClickListener(viewOnClickListener)
        }
        binding.ivClose.setOnClickListener { onBackPressed() }
        // The extra must be present, because a plain as cast throws on null.
        order = intent.getSerializableExtra(KEY_ORDER) as OrderCreateResult
        binding.tvName.text = order.name
        // fee is in cents, so 1990 shows as 19.9.
        binding.tvMoney.text = (order.fee / 100.0).toString()
        // Bound to busLifecycle; ERR_OK completes the payment, ERR_USER_CANCEL cancels it, and any
        // other code fails with the event's errMsg.
        LiveBus.get(WxPayEvent::class.java).observe(ThreadMode.MAIN, busLifecycle) { event ->
            when (event.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    onPayCompleted()
                }

                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    onPayCancel()
                }

                else -> {
                    onPayFailed(event.errMsg)
                }
            }
        }
        binding.btnPay.setOnClickListener {
            StatisticManager.rechargeConfirmClick()
            // WeChat payment needs its app, so its package is checked before the loading dialog
            // appears.
            if (payChannel == 0 && !AppUtils.isAppInstalled("com.tencent.mm")) {
                ToastUtils.showShort("您未安装微信！")
                return@setOnClickListener
            }
            showLoadingDialog()
            // The boolean asks for Alipay data when true; on success data.data holds
            // channel-specific string values.
            PayManager.createPayOrder(order.orderSN, payChannel == 1, { data ->

                dismissLoadingDialog()
                if (payChannel == 0) {
                    val api =
                        WXAPIFactory.createWXAPI(applicationContext, (data.data["appid"] as String))
                    val pay = PayReq()
                    pay.appId = (data.data["appid"] as String)
                    pay.partnerId = (data.data["partnerid"] as String)
                    pay.prepayId = (data.data["prepayid"] as String)
                    pay.packageValue = (data.data["package"] as String)
                    pay.nonceStr = (data.data["noncestr"] as String)
                    pay.timeStamp = (data.data["timestamp"] as String)
                    pay.sign = (data.data["sign"] as String)
                    api.sendReq(pay)
                } else {
                    // payV2 blocks until Alipay returns, so it runs on its own thread, and each
                    // outcome is handed back through UiThreadX before it touches the UI or
                    // finishes.
                    Thread(
                        Runnable {
                            val aliPay = PayTask(this@PayActivity)
                            val result = aliPay.payV2((data.data["body"] as String), true)
                            val status: String? = result.get("resultStatus")
                            // A resultStatus of "9000" is the only value treated as success.
                            if ("9000" == status) {
                                UiThreadX.run { onPayCompleted() }
                            } else if ("6001" == status) { //支付取消
                                UiThreadX.run { onPayCancel() }
                            } else { //支付失败
                                UiThreadX.run { onPayFailed(result.get("memo")) }
                            }
                        },
                    ).start()
                }
            }, fun(code: Int, message: String): Unit {
                dismissLoadingDialog()
                Toast.makeText(this@PayActivity, "支付请求失败：$code,$message", Toast.LENGTH_SHORT).show()
            })
        }
        // Simulates a click so Alipay starts selected and payChannel becomes 1.
        binding.tvAlipay.performClick()
    }

    fun onPayFailed(errMsg: String?) {
        // A null or empty errMsg shows just the base text; otherwise the text is appended after a
        // comma.
        Toast.makeText(this, "支付失败" + (if ((errMsg.isNullOrEmpty())) "" else ",$errMsg"), Toast.LENGTH_SHORT).show()
        LiveBus.get(PayResultEvent::class.java)
            .setValue(
                PayResultEvent(
                    1,
                    "支付失败",
                    ParamsX.on().put("vorderid", order.orderSN).map(),
                ),
            )
        finish()
    }

    fun onPayCompleted() {
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show()
        LiveBus.get(PayResultEvent::class.java)
            .setValue(
                PayResultEvent(
                    0,
                    "支付成功",
                    ParamsX.on().put("vorderid", order.orderSN).map(),
                ),
            )
        finish()
    }

    fun onPayCancel() {
        StatisticManager.rechargeFailExposure()
        Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show()
        LiveBus.get(PayResultEvent::class.java)
            .setValue(
                PayResultEvent(
                    2,
                    "支付取消",
                    ParamsX.on().put("vorderid", order.orderSN).map(),
                ),
            )
        finish()
    }

    /**
     * Back is treated as a cancel: it posts the cancel result and finishes without calling super.
     */
    override fun onBackPressed() {
        onPayCancel()
    }

    companion object {
        /**
         * Intent key under which callers pass the serializable OrderCreateResult.
         */
        const val KEY_ORDER = "key_order"
    }
}
