/*
 * Reuses the generic title-and-text screen. Back closes it, the content shows the installed name
 * and version, and the two action texts open the box service's agreement and privacy pages through
 * SchemeManager.
 */
package com.cyvitra.zybox.ui.activity

import com.blankj.utilcode.util.AppUtils
import com.cyvitra.zybox.databinding.ActivityTitleTextBinding
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.net.AnFengParameter
import com.cyvitra.zybox.ui.base.BaseActivity

/** The app's name and version, with the user agreement and the privacy policy. */
class AboutUsActivity : BaseActivity<ActivityTitleTextBinding>() {

    override fun initActivity() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvTitle.text = "关于我们"
        binding.tvContent.text = "${AppUtils.getAppName()}\n版本 ${AppUtils.getAppVersionName()}"
        binding.tvAction.text = "用户协议"
        // The URL is built at tap time from the current BOX_URL.
        binding.tvAction.setOnClickListener { SchemeManager.open(AnFengParameter.get().protocolUrl) }
        binding.tvAction2.text = "隐私政策"
        binding.tvAction2.setOnClickListener { SchemeManager.open(AnFengParameter.get().privacyUrl) }
    }
}
