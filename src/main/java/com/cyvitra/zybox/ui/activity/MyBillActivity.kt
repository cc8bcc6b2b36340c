package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.databinding.ActivityTitleTextBinding
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.ui.base.BaseActivity

/** The user's bill. No bill request exists in the tree, so there is nothing to list. */
class MyBillActivity : BaseActivity<ActivityTitleTextBinding>() {

    override fun initActivity() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvTitle.text = "我的账单"
        binding.tvContent.text = "暂无账单"
        goneViews(binding.tvAction, binding.tvAction2)
    }
}
