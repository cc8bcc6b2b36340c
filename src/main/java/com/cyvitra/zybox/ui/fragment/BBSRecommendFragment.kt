/*
 * Lists the hot forum threads page by page in the fragment's refresh layout. The same onRefresh
 * handler serves the first page and each further one, asks for the page in the layout's index, and
 * appends the parsed threads with addData. A page with threads keeps paging open. An empty page, a
 * non-zero code or a failed request ends paging. Each row is a trimmed thread card that opens
 * TopicDetailActivity.
 */
package com.cyvitra.zybox.ui.fragment

import android.text.Html
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentRecyclerBinding
import com.cyvitra.zybox.databinding.ItemBbsGameThreadBinding
import com.cyvitra.zybox.ktx.bbsGetRequest
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.ui.activity.TopicDetailActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.DateTimeUtil
import com.cyvitra.zybox.util.ThreadContentReplaceUtil
import com.google.gson.reflect.TypeToken

/**
 * The community's first page: the hot threads of all boards (api/v3/thread.list, filter[hot]=1),
 * paged; a tap opens the thread.
 */
class BBSRecommendFragment : BaseFragment<FragmentRecyclerBinding>() {

    override fun initFragment() {
        binding.recyclerView.linear().setup {
            addType<BbsThreadModel.BbsThreadItem>(R.layout.item_bbs_game_thread)
            onBind {
                val item = getModel<BbsThreadModel.BbsThreadItem>()
                getBinding<ItemBbsGameThreadBinding>().apply {
                    // The shared card layout also has a menu, tags, images and video that this
                    // list does not fill, so they are hidden on every bind.
                    goneViews(ivMenu, tags, rvImages, videoCover, videoPlay)
                    ivIcon.loadAvatar(item.user.avatar)
                    tvName.text = item.user.nickname
                    tvTime.text = DateTimeUtil.getTimeDescriptionByDate(item.createdAt)
                    ivFlag.visibleOrGone(item.displayTag.isEssence)
                    // The title row collapses when the thread has no title, so the content moves
                    // up.
                    tvTitle.visibleOrGone(!item.title.isNullOrEmpty())
                    tvTitle.text = Html.fromHtml(item.title.orEmpty())
                    tvContent.text = Html.fromHtml(ThreadContentReplaceUtil.threadContentReplace(item.content.text))
                    tvShare.text = "${item.repostCount}"
                    tvReply.text = "${item.postCount}"
                    // The star count shows the thread's like count from likeReward.
                    tvStar.text = "${item.likeReward.likePayCount}"
                    root.setOnClickListener {
                        TopicDetailActivity.startTopicDetailActivity(context, item.threadId.toString(), 0)
                    }
                }
            }
        }
        binding.refreshLayout.onRefresh {
            // On a failed request, an empty page with hasMore false is added. This ends paging
            // instead of leaving the layout loading.
            bbsGetRequest(
                "api/v3/thread.list",
                hashMapOf("filter[hot]" to "1", "filter[sort]" to "1", "page" to index.toString()),
                { _, _ -> addData(emptyList<BbsThreadModel.BbsThreadItem>()) { false } }
            ) {
                val result = GsonUtils.getGson().fromJson<BBSApiResult<BbsThreadModel>>(
                    it, object : TypeToken<BBSApiResult<BbsThreadModel>>() {}.type
                )
                val list = if (result?.code == 0) result.data.pageData else emptyList()
                addData(list) { list.isNotEmpty() }
            }
        }.autoRefresh()
    }
}
