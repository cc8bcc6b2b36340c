package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.databinding.ActivityTitleTextBinding
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.ui.base.BaseActivity

/**
 * The games to try on a cloud machine (a row's tap would be a MountPhoneTryClickListener). No
 * request for them exists in the tree, so there is nothing to list.
 */
class MountPhoneTryGamesActivity : BaseActivity<ActivityTitleTextBinding>() {

    override fun initActivity() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvTitle.text = "云挂机试玩"
        binding.tvContent.text = "暂无可试玩的游戏"
        goneViews(binding.tvAction, binding.tvAction2)
    }
}
