package com.cyvitra.zybox.ui.activity

import android.content.Context
import android.content.Intent
import com.cyvitra.zybox.databinding.ActivityTitleTextBinding
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.ui.base.BaseActivity

/** A forum user's fans. No fans request exists in the tree, so there is nothing to list. */
class MyFansListActivity : BaseActivity<ActivityTitleTextBinding>() {

    companion object {
        /** [userId] is the user whose fans would be listed. */
        fun startMyFansListActivity(context: Context, userId: String) {
            context.startActivity(Intent(context, MyFansListActivity::class.java))
        }
    }

    override fun initActivity() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvTitle.text = "粉丝"
        binding.tvContent.text = "暂无粉丝"
        goneViews(binding.tvAction, binding.tvAction2)
    }
}
