/*
 * Hosts TopicFragment for one topic under a titled bar. The companion starter puts topicId and an
 * optional categoryId in the intent, and initActivity passes both on as fragment arguments. A
 * missing or blank topicId closes the screen before any fragment is added.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityTitleHostBinding
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.fragment.TopicFragment

/** A topic's threads (TopicFragment), optionally only those of one board (categoryId). */
class TopicHomeActivity : BaseActivity<ActivityTitleHostBinding>() {

    companion object {
        fun startTopicHomeActivity(context: Context?, topicId: String, categoryId: String? = null) {
            context?.startActivity(
                Intent(context, TopicHomeActivity::class.java)
                    .putExtra("topicId", topicId)
                    .putExtra("categoryId", categoryId)
            )
        }
    }

    override fun initActivity() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvTitle.text = "话题"
        val topicId = intent.getStringExtra("topicId")
        if (topicId.isNullOrBlank()) {
            finish()
            return
        }
        // Registered before the commit, so the callback is already in place when the fragment's
        // view is created and its list can scroll.
        onFragmentView<TopicFragment> { it.setCanRvScroll(true) }
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, TopicFragment().apply {
            arguments = bundleOf("topicId" to topicId, "categoryId" to intent.getStringExtra("categoryId"))
        }).commit()
    }
}
