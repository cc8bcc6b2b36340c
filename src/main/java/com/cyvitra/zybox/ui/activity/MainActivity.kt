package com.cyvitra.zybox.ui.activity

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityHomeBinding
import com.cyvitra.zybox.ktx.addPages
import com.cyvitra.zybox.ktx.showPage
import com.cyvitra.zybox.manager.NoticeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.ChangeTabEvent
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.RunDownloadEvent
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.fragment.WebDecorateFragment
import com.cyvitra.zybox.util.AppUtil

/**
 * 首页：底部标签切换各页面，页面来自AppUtil.createHomeFragments
 */
class MainActivity : BaseActivity<ActivityHomeBinding>() {

    private lateinit var fragments: List<BaseFragment<out ViewBinding>>

    override fun initActivity() {
        fragments = AppUtil.createHomeFragments(binding.bottomBar)
        // Every page is added at once, so each has registered its LoginEvent receiver by the time
        // the event below is sent; only the shown page is resumed.
        supportFragmentManager.addPages(R.id.home_container, fragments)
        binding.bottomBar.configTabLayoutConfig {
            onSelectIndexChange = { _, selectIndexList, _, _ ->
                selectIndexList.firstOrNull()?.let { showPage(it) }
            }
        }
        receiveEvent<ChangeTabEvent> { binding.bottomBar.setCurrentItem(it.position) }
        receiveEvent<RunDownloadEvent> { AppUtil.downloadGame(this@MainActivity, pkg = it.pkg) }
        NoticeManager.refreshNoticeRequest()
        binding.bottomBar.setCurrentItem(intent.getIntExtra("key_page_index", 0))
        // back first steps back in the shown web page (the trade tab), as in WebActivity, then leaves
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if ((fragments.getOrNull(binding.bottomBar.currentItemIndex) as? WebDecorateFragment)?.onBackPressed() == true) return
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })
        // The pages create their views when the activity starts; the event is sent after that.
        binding.root.post { sendEvent(LoginEvent(UserManager.isLogin(), UserManager.loginUser)) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra("key_page_index")) {
            binding.bottomBar.setCurrentItem(intent.getIntExtra("key_page_index", 0))
        }
    }

    private fun showPage(index: Int) {
        if (index !in fragments.indices) return
        supportFragmentManager.showPage(fragments, index)
        // the trade tab's page is created with load_url_init false and loads when first shown
        (fragments[index] as? WebDecorateFragment)?.loadUrlAfter()
        val type = NoticeManager.getRequestNoticeType(binding.bottomBar.getChildAt(index))
        NoticeManager.showNotice(this, type, isSignIn = type == 2)
    }
}
