/*
 * Shows MyAttentionFragment and MyFollowTopicsFragment as two swipeable tabs for one user id. That
 * id defaults to the logged-in user when none is passed. Without a login, the screen closes and
 * opens login instead.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.cyvitra.zybox.databinding.ActivityMyfollowListBinding
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.fragment.MyAttentionFragment
import com.cyvitra.zybox.ui.fragment.MyFollowTopicsFragment

class MyFollowActivity : BaseActivity<ActivityMyfollowListBinding>() {
    var mFilterUserId: String?= ""
    private lateinit var fragments: ArrayList<Fragment>
    companion object {
        // The id travels as the "filterUserId" extra; passing an empty string has the same effect
        // as passing none.
        fun startMyFollowActivity(context: Context, filterUserId : String){
            context.startActivity(Intent(context, MyFollowActivity::class.java).putExtra("filterUserId", filterUserId))
        }
    }

    override fun initActivity() {
        val isLogin = UserManager.isLogin()
        if (!isLogin){
            finish()
            LoginManager.openUserLogin(this)
            return
        }
        intent.getStringExtra("filterUserId").also {
            mFilterUserId = it
        }
        // Covers both a missing extra (null) and a blank one; the !! relies on the login check
        // above having passed.
        if (mFilterUserId.isNullOrBlank()){
            mFilterUserId = UserManager.getLoginUser()!!.bbsUser.userId
        }
        binding.ivBack.setOnClickListener { finish() }
        fragments = arrayListOf(
            MyAttentionFragment(mFilterUserId),
            MyFollowTopicsFragment(mFilterUserId),
        )
        binding.viewPager.apply {
            adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }
            }
        }
        // With the limit equal to the page count (2), neither fragment is dropped when the user
        // swipes between tabs.
        binding.viewPager.offscreenPageLimit = fragments.size
        // Links the tab strip to the pager so tab taps and swipes stay in step.
        ViewPager1Delegate.install(binding.viewPager, binding.tabs, false)
    }
}
