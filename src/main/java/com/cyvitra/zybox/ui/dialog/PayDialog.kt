/*
 * Shows a bottom sheet that lets the user pay an existing order by WeChat or Alipay, with an
 * optional coupon. onCreate wires up the channel toggle, the coupon picker and the confirm button.
 * Confirming asks PayManager for channel payment parameters, then hands them to the WeChat SDK or
 * runs an Alipay PayTask. Every completed payment flow ends in onPayCompleted, onPayFailed or
 * onPayCancel, which post a PayResultEvent for the order and dismiss the dialog. The owner hears
 * about loading and success through mCallBack, while WeChat results arrive separately on the
 * WxPayEvent bus tied to mBusLifecycle.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogPayBinding
import com.cyvitra.zybox.ktx.getTwoDigits
import com.cyvitra.zybox.manager.PayManager
import com.cyvitra.zybox.manager.StatisticManager
import com.cyvitra.zybox.model.OrderCreateResult
import com.cyvitra.zybox.model.PayResultEvent
import com.cyvitra.zybox.model.WxPayEvent
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.util.UiThreadX
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import real.droid.livebus.BusLifecycle
import real.droid.livebus.LiveBus
import real.droid.livebus.ThreadMode

class PayDialog : BottomPopupView {

    /**
     * Codes passed to mCallBack: show loading before the order request, close it once the server
     * answers, and report a completed payment.
     */
    companion object {
        const val TYPE_SHOW_LOADIND = 0
        const val TYPE_CLOSE_LOADIND = 1
        const val TYPE_PAY_SUCCESS = 2
    }

    constructor(context: Context) : super(context)

    private lateinit var mOrder: OrderCreateResult
    private lateinit var mBusLifecycle: BusLifecycle
    private var mCoupons: ArrayList<CouponListDialog.CouponModel>? = null
    var mCallBack: ((Int) -> Unit)? = null
    /**
     * This is the constructor whose fields onCreate reads: the order, the bus lifecycle that
     * scopes the WeChat observer, and the optional coupon list.
     */
    constructor(context: Context, order: OrderCreateResult, busLifecycle: BusLifecycle,coupons: ArrayList<CouponListDialog.CouponModel>?=null,callBack: ((Int) -> Unit)?) : super(context){
        mOrder = order
        mBusLifecycle = busLifecycle
        mCoupons = coupons
        mCallBack = callBack
    }

    lateinit var binding : DialogPayBinding
    //0微信支付 1支付宝支付
    var payChannel : Int = 0
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay
    }

    /**
     * Holds the coupon chosen in CouponListDialog. Its id goes with the order request, and null
     * sends no coupon.
     */
    var mSelectCoupon : CouponListDialog.CouponModel? = null

    override fun onCreate() {
        super.onCreate()
        binding = DialogPayBinding.bind(popupImplView)
        // The return inside this inline run leaves onCreate itself, so without an activity the
        // dialog closes before any listener is wired. Alipay and the coupon picker both use that
        // activity.
        run {
            if (activity == null) {
                dismiss()
                return
            }
        }
        binding.apply {
            val views = arrayOf(tvWechat, tvAlipay)
            // Selection is exclusive: a tap marks only the tapped view as selected and stores its
            // index as payChannel, so tvWechat is 0 and tvAlipay is 1.
            views.forEachIndexed { index, textView ->
                textView.setOnClickListener {
                    views.forEachIndexed { i, v ->
                        v.isSelected = it == v
                        if (v == it) {
                            payChannel = i
                        }
                    }
                }
            }
            // The fee is divided by 100 before formatting, so 1990 becomes 19.9 before
            // getTwoDigits.
            tvTotalPay.text = mOrder.fee.div(100.0).getTwoDigits()
            // WeChat reports its result through WxPayEvent rather than a callback here. errCode 0
            // completes, -2 cancels, and -1 or any other code fails. The observer lives as long as
            // the page, so a pay dialog already closed on it leaves the result to the one showing.
            LiveBus.get(WxPayEvent::class.java).observe(ThreadMode.MAIN, mBusLifecycle){
                // Drops events that arrive after this dialog has stopped showing.
                if (!isShow) return@observe
                when(it.errCode){
                    0->onPayCompleted()
                    -1-> onPayFailed(it.errMsg)
                    -2->onPayCancel()
                    else->onPayFailed(it.errMsg)
                }
            }
            tvPaySure.setOnClickListener {
                // The statistic is recorded on every tap, including one that stops early because
                // WeChat is missing.
                StatisticManager.cloudPageSureBuyClick(mOrder,payChannel,if(payChannel == 0) "微信支付" else "支付宝支付")
                if(payChannel == 0){
                    // This returns before TYPE_SHOW_LOADIND, so no loading is shown when WeChat is
                    // missing.
                    if(AppUtils.isAppInstalled("com.tencent.mm").not()){
                        ToastUtils.showShort("您未安装微信！")
                        return@setOnClickListener
                    }
                }
                // The owner shows loading before the order request and closes it once the server
                // answers, on both success and error.
                mCallBack?.invoke(TYPE_SHOW_LOADIND)
                // The second argument is true only for Alipay. The first lambda receives the
                // channel parameters on success; the second receives the server's error code and
                // message.
                PayManager.createPayOrder(
                    mOrder.orderSN,
                    payChannel == 1,
                    {
                        mCallBack?.invoke(TYPE_CLOSE_LOADIND)
                        if (payChannel == 0) {
                            // The WeChat request is built field by field from the server's data
                            // map, and each cast expects the key to hold a String. The payment
                            // outcome arrives later through WxPayEvent, not here.
                            val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(
                                context.applicationContext,
                                it.data["appid"] as String
                            )
                            val payReq = PayReq()
                            payReq.appId = it.data["appid"] as String
                            payReq.partnerId = it.data["partnerid"] as String
                            payReq.prepayId = it.data["prepayid"] as String
                            payReq.packageValue = it.data["package"] as String
                            payReq.nonceStr = it.data["noncestr"] as String
                            payReq.timeStamp = it.data["timestamp"] as String
                            payReq.sign = it.data["sign"] as String
                            iwxapi.sendReq(payReq)
                        } else {
                            // payV2 blocks until the Alipay flow ends, so it runs on its own
                            // thread. Each outcome is then handed to UiThreadX.run before the
                            // toast and dismiss.
                            Thread(
                                Runnable
                                {
                                    val alipay = PayTask(activity)
                                    val result =
                                        alipay.payV2(it.data["body"] as String, true)
                                    // A resultStatus of 9000 counts as completed and 6001 as
                                    // cancelled. Any other status fails and shows the memo text.
                                    if (result["resultStatus"] == "9000") {
                                        UiThreadX.run {
                                            onPayCompleted()
                                        }

                                    } else if (result["resultStatus"] == "6001") {
                                        UiThreadX.run {
                                            onPayCancel()
                                        }
                                    } else {
                                        UiThreadX.run {
                                            onPayFailed(result["memo"])
                                        }
                                    }

                                },
                            ).start()
                        }
                    }, { code: Int, err_msg: String ->
                        mCallBack?.invoke(TYPE_CLOSE_LOADIND)
                        // On a request error this dialog closes and a confirm dialog shows the
                        // server message. No PayResultEvent is posted on this path.
                        dismiss()
                        XPopup.Builder(context).enableDrag(false).asCustom(
                            SureCancelDialog(
                                context, message = err_msg,
                                sureText = "确认", cancelText = "再等等",
                                showCancel = true, callback = null)
                        ).show()
                    },mSelectCoupon?.id)
            }
            // Sets the no-coupon label, which is replaced below when the coupon list is not empty.
            tvCoupon.setSolid(0)
            tvCoupon.setTextColor(context.resources.getColor(R.color.color_868891))
            tvCoupon.text = "暂无可用优惠券"
            frmCoupon.setOnClickListener {
                // With no coupons, tapping the row does nothing.
                if(mCoupons.isNullOrEmpty()){
                    return@setOnClickListener
                }
                XPopup.Builder(activity).enableDrag(false)
                    .asCustom(CouponListDialog(activity, mSelectCoupon,mCoupons){
                        mSelectCoupon = it
                        if(it == null){
                            tvCoupon.setSolid(0)
                            tvCoupon.setTextColor(context.resources.getColor(R.color.color_868891))
                            tvCoupon.text = "暂无可用优惠券"
                        }
                        else{
                            tvCoupon.setSolid(context.resources.getColor(R.color.color_EF502F_trans10))
                            tvCoupon.setTextColor(context.resources.getColor(R.color.color_EF502F))
                            tvCoupon.text = "使用优惠券${it.price.getTwoDigits()}元"
                        }
                    }).show()
            }
            // Advertises the largest discount without selecting it. For prices 5, 20 and 10, max
            // ends as 20, and mSelectCoupon stays null until the user picks a coupon.
            if(mCoupons.isNullOrEmpty().not()){
                var max = mCoupons!![0]
                for (index in 1 until mCoupons!!.size){
                    if(mCoupons!![index].price > max.price){
                        max = mCoupons!![index]
                    }
                }
                tvCoupon.setSolid(context.resources.getColor(R.color.color_EF502F_trans10))
                tvCoupon.setTextColor(context.resources.getColor(R.color.color_EF502F))
                tvCoupon.text = "最高可减￥${max.price.getTwoDigits()}"
            }
            // Selects WeChat by default, which also sets payChannel to 0.
            tvWechat.performClick()
        }
    }

    /**
     * Posts status 1 with the order number under vorderid. mCallBack is not told about the
     * failure.
     */
    private fun onPayFailed(msg: String?){
        Toast.makeText(context, "支付失败${if(msg.isNullOrEmpty()) "" else (",$msg")}", Toast.LENGTH_SHORT)
            .show()
        LiveBus.get(PayResultEvent::class.java).value = PayResultEvent(1, "支付失败", ParamsX.on().put("vorderid",mOrder.orderSN).map())
        dismiss()
    }

    /**
     * Posts status 0. This is the only outcome that also invokes mCallBack, with TYPE_PAY_SUCCESS.
     */
    private fun onPayCompleted(){
        LogUtils.e("========onPayCompleted========")
        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show()
        LiveBus.get(PayResultEvent::class.java).value = PayResultEvent(0, "支付成功", ParamsX.on().put("vorderid",mOrder.orderSN).map())
        mCallBack?.invoke(TYPE_PAY_SUCCESS)
        dismiss()
    }

    /**
     * Records the cancel statistic, then posts status 2.
     */
    private fun onPayCancel(){
        StatisticManager.rechargeFailExposure()

        Toast.makeText(context, "支付取消", Toast.LENGTH_SHORT).show()
        LiveBus.get(PayResultEvent::class.java).value = PayResultEvent(2, "支付取消", ParamsX.on().put("vorderid",mOrder.orderSN).map())
        dismiss()
    }

}
