/*
 * Shows TabWelfareFragment full screen under the 福利任务 title with a back button. replace leaves
 * that fragment as the container's only content.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityTitleHostBinding
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.fragment.TabWelfareFragment

/** The welfare activities (TabWelfareFragment). */
class WelfareTaskActivity : BaseActivity<ActivityTitleHostBinding>() {

    override fun initActivity() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvTitle.text = "福利任务"
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, TabWelfareFragment()).commit()
    }
}
