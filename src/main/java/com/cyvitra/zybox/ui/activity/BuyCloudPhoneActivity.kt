package com.cyvitra.zybox.ui.activity

import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.cyvitra.zybox.databinding.ActivityTitleTextBinding
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.model.CloudPhoneBuyModel
import com.cyvitra.zybox.ui.base.BaseActivity

/**
 * Buying a cloud machine (type 1 idle-run, else cloud phone; isHigh 1 the high tier), or renewing
 * the machine userPhoneId (renewType 1 idle-run, 2 cloud phone). No goods or order request for
 * cloud machines exists in the tree, so the screen only shows what was asked.
 */
class BuyCloudPhoneActivity : BaseActivity<ActivityTitleTextBinding>() {

    companion object {
        /** [callback] would get the purchase's result; nothing here buys, so it is not called. */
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

    override fun initActivity() {
        binding.ivBack.setOnClickListener { finish() }
        val userPhoneId = intent.getStringExtra("userPhoneId")
        val renew = !userPhoneId.isNullOrBlank()
        val idleRun = intent.getIntExtra(if (renew) "renewType" else "type", 0) == 1
        val high = intent.getIntExtra(if (renew) "renewIsHigh" else "isHigh", 0) == 1
        binding.tvTitle.text = if (renew) "续费" else "购买"
        binding.tvContent.text = (if (idleRun) "云挂机" else "云手机") + (if (high) "（高配）" else "") +
                (if (renew) "\n设备：$userPhoneId" else "") + "\n购买服务暂不可用"
        goneViews(binding.tvAction, binding.tvAction2)
    }
}
