package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.databinding.ActivityTitleTextBinding
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.util.CloudAppUtil
import com.sq.sdk.cloudgame.CloudSdk

/**
 * Hands a cloud game's launch arguments (the extras CloudAppUtil.launchCloudGame builds) to the
 * cloud SDK and waits; a failed launch is shown and closes the screen.
 */
class CloudAppContainerActivity : BaseActivity<ActivityTitleTextBinding>() {

    private val onLaunchFailed: (Int, String?) -> Unit = { _, message ->
        message.showToast()
        finish()
    }

    override fun initActivity() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvTitle.text = intent.getStringExtra("phoneName") ?: "云游戏"
        binding.tvContent.text = "正在启动…"
        goneViews(binding.tvAction, binding.tvAction2)
        CloudAppUtil.registerListener { it.onLaunchFailed = onLaunchFailed }
        CloudSdk.getInstance().launch(this, intent.extras)
    }

    override fun onDestroy() {
        super.onDestroy()
        CloudAppUtil.registerListener { if (it.onLaunchFailed === onLaunchFailed) it.onLaunchFailed = null }
    }
}
