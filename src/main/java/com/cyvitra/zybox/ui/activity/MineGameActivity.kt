package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityTitleHostBinding
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.fragment.TabPlayFragment

/** The games the user plays, with the way to the downloads (TabPlayFragment). */
class MineGameActivity : BaseActivity<ActivityTitleHostBinding>() {

    override fun initActivity() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvTitle.text = "我的游戏"
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, TabPlayFragment()).commit()
    }
}
