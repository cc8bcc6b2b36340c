package com.cyvitra.zybox.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityTitleHostBinding
import com.cyvitra.zybox.model.Location
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.fragment.TopicCommentsFragment

/**
 * A forum thread's comments (TopicCommentsFragment). A repost (isTransfer) shows the comments of
 * its post postId. No thread request exists in the tree, so the thread itself is not shown.
 */
class TopicDetailActivity : BaseActivity<ActivityTitleHostBinding>() {

    companion object {
        /** [pageType] and [categoryId] tell where the thread was opened from; the screen does not use them. */
        fun startTopicDetailActivity(context: Context?, threadId: String, pageType: Int, categoryId: Int = 0) {
            context?.startActivity(Intent(context, TopicDetailActivity::class.java).putExtra("threadId", threadId))
        }

        /** Nothing on this screen deletes the thread, so [onDeleted] is not called. */
        fun startTopicDetailActivity(context: Context?, threadId: String, onDeleted: () -> Unit, pageType: Int) =
            startTopicDetailActivity(context, threadId, pageType)

        fun startTopicDetailActivity(
            context: Context?,
            threadId: String,
            postId: String,
            isTransfer: Boolean,
            onDeleted: () -> Unit,
            pageType: Int
        ) {
            context?.startActivity(
                Intent(context, TopicDetailActivity::class.java)
                    .putExtra("threadId", threadId)
                    .putExtra("postId", postId)
                    .putExtra("isTransfer", isTransfer)
            )
        }
    }

    override fun initActivity() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvTitle.text = "帖子详情"
        val threadId = intent.getStringExtra("threadId")
        if (threadId.isNullOrBlank()) {
            finish()
            return
        }
        // The fragment's list scrolls only when its host allows it.
        onFragmentView<TopicCommentsFragment> { it.setCanRvScroll(true) }
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, TopicCommentsFragment().apply {
            arguments = bundleOf(
                "threadId" to threadId,
                "postId" to intent.getStringExtra("postId"),
                "isTransfer" to intent.getBooleanExtra("isTransfer", false)
            )
        }).commit()
    }

    /** A forum user's profile (api/v3/user); follow is 0 when not followed. */
    data class BBSUserInfo(
        val avatarUrl: String? = null,
        val nickname: String? = null,
        var signature: String? = null,
        val gender: Int? = null,
        val fansCount: Int = 0,
        val followCount: Int = 0,
        val totalLikeCount: Int = 0,
        val repostCount: Int = 0,
        val regLocation: Location? = null,
        var follow: Int = 0
    )
}

/** Runs [block] on every [T] fragment of this activity once its view, and so its list, exists. */
internal inline fun <reified T : Fragment> FragmentActivity.onFragmentView(crossinline block: (T) -> Unit) =
    supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            if (f is T) block(f)
        }
    }, false)
