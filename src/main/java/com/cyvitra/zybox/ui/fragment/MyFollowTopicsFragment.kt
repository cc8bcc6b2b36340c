/*
 * Shows the topics one user follows, fetched page by page from the forum topic-follow endpoint
 * into a pull-to-refresh list. initFragment reads the user id, sets up the list and its item
 * binding, hooks the refresh layout to loadData, then requests the first page. loadData parses
 * each reply and hands rows to the refresh layout, which appends them and decides whether paging
 * goes on. Rows are styled by position so the list reads as one rounded white card.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentRecyclerBinding
import com.cyvitra.zybox.databinding.ItemTopicListBinding
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.TopicModel
import com.cyvitra.zybox.model.TopicPageData
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.activity.TopicHomeActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.google.gson.reflect.TypeToken

/**
 * @description : 我关注的Topic
 */
class MyFollowTopicsFragment() : BaseFragment<FragmentRecyclerBinding>() {
    // Kept in the arguments, so a fragment the system recreates still lists the same user's topics.
    constructor(userId: String?) : this() { arguments = bundleOf("userId" to userId) }

    var mFilterUserId: String? = null
    private var mPerPage = 20

    override fun initFragment() {
        // Null when the no-argument constructor was used and no arguments were set.
        mFilterUserId = arguments?.getString("userId")
        binding.recyclerView.run {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Side margins on the list itself inset the white row backgrounds, so the rows
                // form one card with 15 on each side.
                leftMargin = 15.toPx()
                rightMargin=15.toPx()
            }
            linear().divider {
                setDrawable(R.drawable.shape_item_divider_half_dp_gray)
                // The divider is inset 15 at both ends so it stays inside the card edges.
                setMargin(15, 15, true)
            }.setup {
                addType<TopicPageData>(R.layout.item_topic_list)
                onBind {
                    val item = getModel<TopicPageData>()
                    val bd = getBinding<ItemTopicListBinding>()
                    bd.ivIcon.loadAvatar(item.cover, placeholder = R.mipmap.topic_list_default)
                    bd.tvDesc.text = item.description
                    bd.tvTitle.text = item.content
                    bd.tvScan.text = "浏览量：${item.viewCount}"
                    bd.tvThreads.text = "帖子数：${item.threadCount}"
                    (bd.viewRoot.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                        if (modelPosition == 0) 15.toPx() else 0
                    val resId = when {
                        modelPosition == modelCount - 1 -> R.drawable.shape_bg_12_radius_white_bottom
                        modelPosition == 0 -> R.drawable.shape_bg_12_radius_white_top
                        else -> R.drawable.shape_bg_0_radius_white
                    }
                    // With exactly one row, both top and bottom are rounded.
                    bd.viewRoot.setBackgroundResource(
                        if (modelCount == 1) R.drawable.shape_bg_12_radius_white else resId
                    )
                    bd.root.setOnClickListener {
                        TopicHomeActivity.startTopicHomeActivity(context, item.topicId)
                    }
                }
            }
        }

        binding.refreshLayout.run {
            setEnableFooterFollowWhenNoMoreData(true)
            // Each refresh asks for the page the layout currently tracks.
            onRefresh { loadData(index) }
        }
        // Loads the starting page at once, without waiting for a pull gesture.
        loadData(binding.refreshLayout.index)
    }

    private fun loadData(page: Int) {
        // The page size sent is a fixed "20", together with the user filter and the layout's page
        // index.
        AFApiCore.bbsGetRequest(
            "api/v3/homepage/topic/follow.list",
            hashMapOf(
                "filter[userId]" to mFilterUserId,
                "page" to "$page",
                "perPage" to "20"
            ),
            LifecyclePlainTextResult2(this, object : HttpX.IPlainTextResult {
                override fun onResult(result: String?) {
                    // The TypeToken keeps the generic result type, which a plain class literal
                    // would lose.
                    val topicModel = GsonUtils.getGson()
                        .fromJson<BBSApiResult<TopicModel>>(
                            result,
                            object : TypeToken<BBSApiResult<TopicModel>>() {}.type
                        )
                    if (topicModel.code == 0) {
                        // Paging continues only while a page returns rows. A page of 20 topics
                        // allows another load, while an empty page ends paging.
                        binding.refreshLayout.addData(topicModel.data.pageData) {
                            topicModel.data.pageData.isNotEmpty()
                        }
                    } else {
                        // A non-zero code adds nothing and marks no more data, so the loading
                        // state ends instead of hanging.
                        binding.refreshLayout.addData(ArrayList<TopicPageData>()) { false }
                    }
                }

                // Network or HTTP errors end the load the same way as a refused reply.
                override fun onError(code: Int, msg: String?) = binding.refreshLayout.addData(
                    ArrayList<TopicPageData>()
                ) { false }
            })
        )
    }
}
