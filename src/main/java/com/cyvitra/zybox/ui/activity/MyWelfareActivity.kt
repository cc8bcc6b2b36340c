package com.cyvitra.zybox.ui.activity

import android.graphics.Color
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityMyWelfareBinding
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.fragment.FBListFragment

/**
 * The user's coupons, integral and balance; the extra "index" ("0", "1", "2") picks the tab. The
 * balance tab lists its changes (FBListFragment); the other two show the account's counts.
 */
class MyWelfareActivity : BaseActivity<ActivityMyWelfareBinding>() {

    override fun initActivity() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvTitle.text = "我的福利"
        val tabs = arrayOf(binding.tvTab0, binding.tvTab1, binding.tvTab2)
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { select(index) } }
        select(intent.getStringExtra("index")?.toIntOrNull()?.coerceIn(0, 2) ?: 0)
    }

    private fun select(index: Int) {
        arrayOf(binding.tvTab0, binding.tvTab1, binding.tvTab2).forEachIndexed { i, tab ->
            tab.setTextColor(Color.parseColor(if (i == index) "#FF7A00" else "#666666"))
        }
        binding.tvInfo.visibleOrGone(index != 2)
        binding.flContainer.visibleOrGone(index == 2)
        val account = GlobalParameter.mineModel
        when (index) {
            0 -> binding.tvInfo.text = "可用优惠券：${account?.coupon_number ?: 0}张"
            1 -> binding.tvInfo.text = "我的积分：${account?.peas_balance ?: 0}"
            else -> if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) {
                supportFragmentManager.beginTransaction().replace(R.id.fl_container, FBListFragment()).commit()
            }
        }
    }
}
