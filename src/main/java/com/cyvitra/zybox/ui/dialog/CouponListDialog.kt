/*
 * Bottom sheet that reuses the operation-menu layout to list coupons. Each row shows the coupon's
 * price with two decimals, and the row whose id equals the selected coupon's is tinted and
 * labelled 已选择. A row tap and the bottom button both dismiss first and then report the choice: the
 * coupon, or null for none.
 */
package com.cyvitra.zybox.ui.dialog

import android.app.Activity
import android.graphics.Color
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogTopicpicsOprationBinding
import com.cyvitra.zybox.databinding.ItemCouponLayoutBinding
import com.cyvitra.zybox.ktx.getTwoDigits
import com.lxj.xpopup.core.BottomPopupView

/**
 * Picks one of the coupons the order may use; the bottom button picks none (null).
 */
class CouponListDialog(
    activity: Activity,
    private val selected: CouponModel?,
    private val list: ArrayList<CouponModel>?,
    private val onSelect: (CouponModel?) -> Unit
) : BottomPopupView(activity) {

    /** A coupon: id is sent as coupon_key, price (yuan) is taken off the order. */
    data class CouponModel(val id: String, val price: Double)

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_topicpics_opration
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogTopicpicsOprationBinding.bind(popupImplView)
        binding.tvCancel.text = "不使用优惠券"
        // Reports null, which the caller reads as no coupon.
        binding.tvCancel.setOnClickListener { dismissWith { onSelect(null) } }
        binding.recycler.linear().setup {
            addType<CouponModel>(R.layout.item_coupon_layout)
            onBind {
                val coupon = getModel<CouponModel>()
                val itemBinding = getBinding<ItemCouponLayoutBinding>()
                itemBinding.tvAmount.text = "￥${coupon.price.getTwoDigits()}"
                itemBinding.tvTitle.text = "优惠券"
                // Rows match by id alone, so a copy with the same id still counts as chosen; when
                // selected is null, no row is marked.
                itemBinding.tvAmountDes.text = if (coupon.id == selected?.id) "已选择" else ""
                // Both colours are set on each bind, so a reused row does not keep another
                // coupon's tint.
                itemBinding.root.setBackgroundColor(if (coupon.id == selected?.id) Color.parseColor("#FFF3E8") else Color.WHITE)
                itemBinding.root.setOnClickListener { dismissWith { onSelect(coupon) } }
            }
        }.models = list
    }
}
