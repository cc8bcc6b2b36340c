package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityTitleHostBinding
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.fragment.SystemMessageFragment

/** The system messages (SystemMessageFragment). */
class MessageActivity : BaseActivity<ActivityTitleHostBinding>() {

    override fun initActivity() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvTitle.text = "消息中心"
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, SystemMessageFragment()).commit()
    }
}
