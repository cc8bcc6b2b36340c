/*
 * Shows the cloud machine goods as a plain text list and places an order for the tapped one.
 * initActivity reads the extras and fills the list and the coupons field from the goods/list
 * answer. order sends the tapped goods, and the renewed machine's id if any, to order/create. It
 * then opens PayDialog with those coupons. The dialog drives this screen's loading dialog, and a
 * paid order closes the screen.
 */
package com.cyvitra.zybox.ui.activity

import android.widget.TextView
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.sendEvent
import com.cyvitra.zybox.databinding.ActivityTitleListBinding
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.ktx.getTwoDigits
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CloudPhoneBuyModel
import com.cyvitra.zybox.model.CloudPhonePayResultEvent
import com.cyvitra.zybox.model.OrderCreateResult
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.dialog.CouponListDialog
import com.cyvitra.zybox.ui.dialog.PayDialog
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup

/**
 * Buying a cloud machine (type 1 idle-run, 2 cloud phone), or renewing the machine userPhoneId:
 * the goods the service offers (api/services/yun_app/goods/list, with the user's coupons); a tap
 * orders one (api/services/yun_app/order/create) and pays it in PayDialog. A paid order is told
 * to the cloud list (CloudPhonePayResultEvent).
 */
class BuyCloudPhoneActivity : BaseActivity<ActivityTitleListBinding>() {

    companion object {
        /** [callback] is not called: the cloud list hears of a purchase through CloudPhonePayResultEvent. */
        fun startBuyCloudPhoneActivity(
            userPhoneId: String? = null,
            renewType: Int = 0,
            renewIsHigh: Int = 0,
            type: Int = 0,
            isHigh: Int = 0,
            callback: ((Int?, Int?, CloudPhoneBuyModel?, Boolean?) -> Unit)? = null
        ) {
            ActivityUtils.startActivity(
                bundleOf(
                    "userPhoneId" to userPhoneId,
                    "renewType" to renewType,
                    "renewIsHigh" to renewIsHigh,
                    "type" to type,
                    "isHigh" to isHigh
                ),
                BuyCloudPhoneActivity::class.java
            )
        }
    }

    /**
     * Shape of the goods/list data: the goods to list and the user's coupons.
     */
    private class Goods(val list: List<CloudPhoneBuyModel>?, val coupons: ArrayList<CouponListDialog.CouponModel>?)

    /**
     * Set from the same answer that fills the list, so any tapped item is ordered with the coupons
     * that came with it.
     */
    private var coupons: ArrayList<CouponListDialog.CouponModel>? = null

    override fun initActivity() {
        binding.ivBack.setOnClickListener { finish() }
        // A blank id counts as none, so the screen buys instead of renewing, and user_phone_id is
        // left out of both requests.
        val userPhoneId = intent.getStringExtra("userPhoneId")?.takeIf { it.isNotBlank() }
        binding.tvTitle.text = if (userPhoneId == null) "购买云手机" else "续费云手机"
        // Only type is read from the extras; renewType, renewIsHigh and isHigh are passed in but
        // not sent.
        val params = hashMapOf<String, Any?>("type" to intent.getIntExtra("type", 0))
        userPhoneId?.let { params["user_phone_id"] = it }
        binding.recyclerContainer.recyclerView.linear().setup {
            addType<CloudPhoneBuyModel>(android.R.layout.simple_list_item_1)
            onBind {
                val goods = getModel<CloudPhoneBuyModel>()
                (itemView as TextView).text = "${goods.name}  ￥${goods.price.div(100.0).getTwoDigits()}"
                itemView.setOnClickListener { order(goods, userPhoneId) }
            }
        }
        coreRequest("api/services/yun_app/goods/list", params, { _, msg -> msg.showToast() }) { json ->
            val result = GsonUtils.getGson().fromJson<ApiResult<Goods?>>(json, object : TypeToken<ApiResult<Goods?>>() {}.type)
            // A failing code still falls through, so a null data empties the list and the coupons.
            if (result.code != 0) result.message.showToast()
            coupons = result.data?.coupons
            binding.recyclerContainer.recyclerView.models = result.data?.list
        }
    }

    private fun order(goods: CloudPhoneBuyModel, userPhoneId: String?) {
        showLoadingDialog()
        val params = hashMapOf<String, Any?>("goods_id" to goods.id)
        userPhoneId?.let { params["user_phone_id"] = it }
        // Both the error and the answer path dismiss the loading dialog shown above.
        coreRequest("api/services/yun_app/order/create", params, { _, msg ->
            dismissLoadingDialog()
            msg.showToast()
        }) { json ->
            dismissLoadingDialog()
            val result = GsonUtils.getGson().fromJson<ApiResult<OrderCreateResult?>>(json, object : TypeToken<ApiResult<OrderCreateResult?>>() {}.type)
            val order = result.data
            // A success code without an order is treated as a failure and its message is shown.
            if (result.code != 0 || order == null) {
                result.message.showToast()
                return@coreRequest
            }
            // PayDialog reports back with integer codes; codes other than these three are ignored.
            XPopup.Builder(this).asCustom(PayDialog(this, order, busLifecycle, coupons) {
                when (it) {
                    PayDialog.TYPE_SHOW_LOADIND -> showLoadingDialog()
                    PayDialog.TYPE_CLOSE_LOADIND -> dismissLoadingDialog()
                    PayDialog.TYPE_PAY_SUCCESS -> {
                        // The second flag tells the cloud list whether this payment was a renewal.
                        sendEvent(CloudPhonePayResultEvent(true, userPhoneId != null))
                        finish()
                    }
                }
            }).show()
        }
    }
}
