/*
 * Shows a forum thread feed for one board as a single list of mixed rows: an optional ad banner, a
 * sort-tab row, pinned threads, a hot-topic block and thread items. Each refresh chains four
 * requests (ad, pinned threads, hot topics, thread page), each started from the previous one's
 * callback, and hands the gathered rows to the list in one `addData` call. Load-more fetches only
 * the next page of threads. The request builders all read the shared fields `categoryId`,
 * `categoryId2`, `categories` and `currentThirdSort`. The fields are filled from the arguments
 * before the first `autoRefresh`, and picking a sort tab changes `currentThirdSort` and starts a
 * new refresh.
 */
package com.cyvitra.zybox.ui.fragment

import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.TextView
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabHomeThreadLayoutBinding
import com.cyvitra.zybox.databinding.ItemBbsGameAdvBinding
import com.cyvitra.zybox.databinding.ItemBbsGameHottopicBinding
import com.cyvitra.zybox.databinding.ItemBbsGameTabsBinding
import com.cyvitra.zybox.databinding.ItemBbsGameThreadBinding
import com.cyvitra.zybox.databinding.ItemBbsThreadStickBinding
import com.cyvitra.zybox.databinding.ItemBbsThreadStickChildBinding
import com.cyvitra.zybox.databinding.ItemBbsgameTopicBinding
import com.cyvitra.zybox.ktx.bbsGetRequest
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.createDialog
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.loadWithCompress
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.setHtmlText
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.visibleViews
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSCategoryModel
import com.cyvitra.zybox.model.BbsGameAdvModel
import com.cyvitra.zybox.model.BbsThreadFixTab
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.model.BbsThreadStarModel
import com.cyvitra.zybox.model.BbsThreadStick
import com.cyvitra.zybox.model.TabHomeWelfareBBSStick
import com.cyvitra.zybox.model.TabHomeWelfareBBSTopic
import com.cyvitra.zybox.model.TopicPageData
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.activity.TopicDetailActivity
import com.cyvitra.zybox.ui.activity.TopicHomeActivity
import com.cyvitra.zybox.ui.activity.TopicListActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.BBSShareDialog
import com.cyvitra.zybox.ui.dialog.TransferThreadDialog
import com.cyvitra.zybox.util.DateTimeUtil
import com.cyvitra.zybox.util.ThreadContentReplaceUtil
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import java.util.HashMap

class TabHomeThreadFragment : BaseFragment<FragmentTabHomeThreadLayoutBinding>() {

    companion object {
        const val BBS_QUICK_MENU_NUM = 5
    }


    private var categoryId = 0//一级版面id
    private var categoryId2 = 0//二级版面id
    /**
     * Sort code sent as `filter[sort]`; only "1", "2" and "3" are ever set, matching tab indexes
     * 0, 1 and 2 of the sort-tab row.
     */
    private var currentThirdSort = "1"
    /**
     * Board list from the arguments; `getCategoryHotIdsMap` skips its first element and uses the
     * rest as category ids.
     */
    private var categories: List<BBSCategoryModel>? = null

    override fun initFragment() {
        // Any `BbsThreadItem` event reloads the feed, but only while the fragment is visible; a
        // hidden fragment ignores it.
        receiveEvent<BbsThreadModel.BbsThreadItem> {
            if (isVisible) {
                binding.refreshLayout.autoRefresh()
            }
        }

        // Rows are told apart by model class: each registered class gets its own layout, and
        // `onBind` branches on the same classes.
        binding.pageList.linear().setup {
            this.addType<BbsGameAdvModel>(R.layout.item_bbs_game_adv)
            this.addType<BbsThreadFixTab>(R.layout.item_bbs_game_tabs)
            this.addType<TabHomeWelfareBBSStick>(R.layout.item_bbs_thread_stick)
            this.addType<TabHomeWelfareBBSTopic>(R.layout.item_bbs_game_hottopic)
            this.addType<BbsThreadModel.BbsThreadItem>(R.layout.item_bbs_game_thread)
            onBind {
                when (val item = getModel<Any>()) {
                    is BbsGameAdvModel -> {
                        val binding = getBinding<ItemBbsGameAdvBinding>()
                        binding.img.loadWithCompress(item.image)
                        binding.img.clickListener {
                            SchemeManager.open(item.jump_url)
                        }
                    }

                    is BbsThreadFixTab -> {
                        val binding = getBinding<ItemBbsGameTabsBinding>()
                        binding.tabs.configTabLayoutConfig {
                            // `reselect` is true when the current tab is tapped again, so only a
                            // switch to a different tab changes the sort and reloads.
                            setOnSelectIndexChange { fromIndex, toIndexList, reselect, select ->
                                if (!reselect && select) {
                                    val toIndex = toIndexList.first()
                                    // Index 0 maps to "1" and 1 maps to "2"; every other index
                                    // falls through to "3".
                                    currentThirdSort = when (toIndex) {
                                        0 -> {
                                            "1"
                                        }

                                        1 -> {
                                            "2"
                                        }

                                        else -> {
                                            "3"
                                        }
                                    }
                                    // Qualified with the fragment because the local `binding` here
                                    // is the tab row's binding, not the fragment's layout.
                                    this@TabHomeThreadFragment.binding.refreshLayout.autoRefresh()
                                }
                            }
                        }
                        //tab选中状态
                        binding.tabs.setCurrentItem(
                            when (currentThirdSort) {
                                "1" -> 0
                                "2" -> 1
                                else -> 2
                            }
                        )
                    }

                    is TabHomeWelfareBBSStick -> {
                        val binding = getBinding<ItemBbsThreadStickBinding>()
                        // At most three pinned threads are shown; a shorter list is shown as it
                        // is.
                        val list = item.list.take(3)
                        binding.llContainer.linear().setup {
                            this.addType<BbsThreadStick>(R.layout.item_bbs_thread_stick_child)
                            onBind {
                                val item = getModel<BbsThreadStick>()
                                val binding = getBinding<ItemBbsThreadStickChildBinding>()
                                binding.tag.setUp(arrayOf("置顶"), intArrayOf(Color.parseColor("#F68821")))
                                binding.tvTitle.setHtmlText(item.title)
                                // Every child gets 8 (through `toPx`) of bottom padding, and only
                                // the first child also gets it on top, so the gap above the block
                                // equals the gap between rows.
                                binding.root.setPadding(0, if (modelPosition == 0) 8.toPx() else 0, 0, 8.toPx())
                                binding.root.clickListener {
                                    TopicDetailActivity.startTopicDetailActivity(
                                        requireContext(), item.threadId.toString(),
                                        0
                                    )
                                }
                            }
                        }.setModels(list)
                    }

                    is TabHomeWelfareBBSTopic -> {
                        val binding = getBinding<ItemBbsGameHottopicBinding>()
                        binding.tvLookMore.clickListener {
                            // The topic list is opened with the first-level id even when the feed
                            // shows a second-level board.
                            TopicListActivity.startTopicListActivity(context, categoryId.toString())
                        }
                        // The inner adapter is set up again on every bind of this row; `setModels`
                        // then replaces its rows with the current topics.
                        binding.recyclerTopics.linear().setup {
                            this.addType<TopicPageData>(R.layout.item_bbsgame_topic)
                            onBind {
                                val item = getModel<TopicPageData>()
                                val binding = getBinding<ItemBbsgameTopicBinding>()

                                binding.ivIcon.loadAvatar(item.cover, 10, 0, 0, R.mipmap.topic_list_default)
                                binding.tvDesc.text = item.description
                                binding.tvTitle.text = item.content
                                binding.tvScan.text = getString(R.string.page_views_format, item.viewCount.toString())
                                binding.tvThreads.text = getString(R.string.post_number_format, item.threadCount.toString())
                                binding.root.setPadding(0, 0, 0, 15.toPx())
                                binding.root.clickListener {
                                    // The topic's own id and the first-level board id are both
                                    // passed to the topic page.
                                    TopicHomeActivity.startTopicHomeActivity(context, item.id, categoryId.toString())
                                }
                            }
                        }.setModels((item as TabHomeWelfareBBSTopic).list)
                    }

                    is BbsThreadModel.BbsThreadItem -> {
                        val binding = getBinding<ItemBbsGameThreadBinding>()
                        val item = getModel<BbsThreadModel.BbsThreadItem>()
                        // The divider is hidden when this item equals the last model in the
                        // adapter, so the final thread has no line under it.
                        binding.divider.visibleOrGone(item != models!!.lastOrNull())
                        binding.ivIcon.loadAvatar(item.user.avatar)
                        binding.tvName.text = item.user.nickname

                        val group = item.group
                        // A group label is shown only when the group exists, is flagged for
                        // display and has a non-empty name; otherwise an empty array gives no tag.
                        binding.tags.setUp(
                            if (group != null && group.isDisplay && group.groupName.isNotEmpty()) arrayOf(group.groupName) else arrayOf(),
                            intArrayOf(Color.parseColor("#F68821")),
                            9.toPx().toFloat()
                        )
                        // The relative time comes first, and a non-blank city is appended after a
                        // middle dot, e.g. a time text followed by "·" and the city.
                        binding.tvTime.text = DateTimeUtil.getTimeDescriptionByDate(item.createdAt)
                        if (item.ip_location != null) {
                            if (!item.ip_location.city.isNullOrBlank()) {
                                binding.tvTime.append("·${item.ip_location.city}")
                            }
                        }

                        // Rows are recycled, so the title bar is made visible again before its
                        // children decide whether to hide it.
                        binding.llTitle.visible()

                        binding.ivFlag.visibleOrGone(item.displayTag.isEssence)
                        binding.tvTitle.visibleOrGone(!item.title.isNullOrEmpty())
                        binding.tvTitle.setHtmlText(item.title)

                        // The title bar collapses only when both the essence flag and the title
                        // are hidden, so no empty strip is left.
                        if (binding.ivFlag.visibility == View.GONE && binding.tvTitle.visibility == View.GONE) {
                            binding.llTitle.gone()
                        }

                        binding.tvContent.setHtmlText(ThreadContentReplaceUtil.threadContentReplace(item.content.text))
                        //视频类型短内容显示视频封面
                        val indexes = item.content.indexes
                        // The cover path is `indexes["103"]["body"]["coverUrl"]`; if any level is
                        // missing or is not a map, the result is null and no cover is shown.
                        val videoCoverUrl = (indexes as? Map<*, *>?)?.get("103")?.let {
                            it as? Map<*, *>
                        }?.get("body")?.let {
                            it as? Map<*, *>
                        }?.let {
                            it["coverUrl"]?.toString()
                        }

                        // The cover and its play icon are always shown or hidden together.
                        if (!videoCoverUrl.isNullOrBlank()) {
                            binding.videoCover.load(videoCoverUrl)
                            visibleViews(binding.videoCover, binding.videoPlay)
                        } else {
                            goneViews(binding.videoCover, binding.videoPlay)
                        }
                        // Images come from indexes["101"]["body"], a list of maps read through
                        // thumbUrl. This runs only when no video cover is shown, so a row never
                        // shows both. Non-map entries, and maps without a text thumbUrl, become
                        // empty strings, and an empty list yields null so the text fallback below
                        // can run.
                        val images101 =
                            indexes.takeIf { indexes is Map<*, *> && indexes["101"] != null && binding.videoCover.visibility == View.GONE }
                                ?.let {
                                    (it as Map<*, *>)["101"]
                                }?.let {
                                    it as? Map<*, *>
                                }?.let {
                                    it["body"]
                                }?.let {
                                    it as? List<*>
                                }?.let { list ->
                                    if (list.isEmpty()) {
                                        null
                                    } else {
                                        val res = mutableListOf<String>()
                                        list.forEach {
                                            res.add(
                                                if (it is Map<*, *>) {
                                                    it["thumbUrl"] as? String ?: ""
                                                } else {
                                                    ""
                                                }
                                            )
                                        }
                                        res
                                    }
                                }
                        //没有图片字段尝试从正文中解析图片
                        val urls = kotlin.run {
                            val text = item.content.text
                            // The body text is parsed only when it is non-blank, contains the
                            // `<img src="` marker and no images came from index 101. When a video
                            // cover is shown, `images101` is null, so this parsing can still run.
                            if (!text.isNullOrBlank() && images101.isNullOrEmpty() && text.contains("<img src=\"")) {
                                val res = mutableListOf<String>()
                                val textSplit = text.split("<img src=\"")
                                textSplit.forEach {
                                    if (it.startsWith("https://")) {
                                        val url = it.substringBefore("\"")
                                        res.add(url)
                                    }
                                }
                                // This can return an empty list when no piece qualifies, and then
                                // the image grid is hidden below.
                                return@run res.toList()
                            }
                            images101
                        }

                        // A null or empty list hides the image grid, so a recycled row does not
                        // keep the previous thread's pictures.
                        if (!urls.isNullOrEmpty()) {
                            binding.rvImages.visible()
                            binding.rvImages.setPics(urls)
                        } else {
                            binding.rvImages.gone()
                        }
                        binding.tvShare.text = item.repostCount.toString()
                        binding.tvShare.clickListener {
                            // After a repost, the dialog callback raises both the repost and reply
                            // counts on the model at this position and redraws only that row.
                            XPopup.Builder(context).enableDrag(false).asCustom(TransferThreadDialog(context, item) {
                                (adapter.mutable[modelPosition] as BbsThreadModel.BbsThreadItem).repostCount++
                                (adapter.mutable[modelPosition] as BbsThreadModel.BbsThreadItem).postCount++
                                adapter.notifyItemChanged(modelPosition)
                            }).show()
                            // The share tap is reported with action 2; the like tap below reports
                            // action 1, both with the first-level board id.
                            BBSEventPushManager.bbsPostAction(
                                0,
                                item.threadId.toString(),
                                2,
                                categoryId
                            )
                        }

                        binding.tvReply.text = item.postCount.toString()
                        binding.tvStar.text = item.likeReward.likePayCount.toString()
                        // `setCompoundDrawables` draws nothing without bounds, so the icon is
                        // sized to its intrinsic width and height first.
                        ResourceUtils.getDrawable(if (item.isLike) R.drawable.icon_has_like else R.drawable.icon_like).let { drawable ->
                            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                            binding.tvStar.setCompoundDrawables(drawable, null, null, null)
                        }

                        binding.tvStar.clickListener {
                            // The item is changed only when the request returns a result; on
                            // failure or a non-zero code the callback gets null and the row stays
                            // as it was.
                            postStar(item) { starModel ->
                                starModel?.let {
                                    item.isLike = it.isLiked
                                    item.likeReward.likePayCount = it.likePayCount
                                    adapter.notifyItemChanged(modelPosition)
                                }
                            }
                            BBSEventPushManager.bbsPostAction(
                                0,
                                item.threadId.toString(),
                                1,
                                categoryId
                            )
                        }
                        binding.ivMenu.clickListener {
                            requireActivity().createDialog()
                                .asCustom(
                                    BBSShareDialog(
                                        requireActivity(),
                                        item, {
                                            // The dialog's edited thread replaces the model at
                                            // this position.
                                            mutable[modelPosition] = it
                                            notifyItemChanged(modelPosition)
                                        }, isDelete@{ isDelete ->
                                            if (isDelete) {
                                                // A deleted thread is removed from the list, and its
                                                // row is animated out.
                                                mutable.removeAt(modelPosition)
                                                notifyItemRemoved(modelPosition)
                                            }
                                        }, isCloseReply@{ isCloseReply ->
                                            if (isCloseReply) {
                                                // Only the model flag is flipped; the row is not
                                                // redrawn here.
                                                item.isCloseReply = !item.isCloseReply
                                            }
                                        })
                                ).show()
                        }
                        binding.root.clickListener {
                            TopicDetailActivity.startTopicDetailActivity(
                                requireContext(), item.threadId.toString(),
                                0,
                                categoryId
                            )
                        }
                    }
                }
            }
        }
        (arguments)?.run {
            // A missing argument leaves an id at 0; `categoryId2` of 0 means the feed covers a
            // first-level board, which changes every request below.
            categoryId = getInt("categoryId", 0)
            categoryId2 = getInt("categoryId2", 0)
            // From API 33 on, the typed overload is used; older versions use the untyped call.
            categories = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableArrayList("categories", BBSCategoryModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableArrayList("categories")
            }
        }

        binding.refreshLayout.onRefresh {
            // A fresh list for each refresh. Each request passes null on failure, so the chain
            // always continues, and the rows keep the order ad, tabs, pinned, topics, threads.
            val totalDataList = arrayListOf<Any>()
            //只有二级版面才请求广告
            requestBBSAd {
                //添加广告
                it?.let { ad -> totalDataList.add(ad) }
                //添加tab
                totalDataList.add(BbsThreadFixTab())
                //本期福利
                requestBBSStick {
                    if (!it.isNullOrEmpty()) {
                        totalDataList.add(TabHomeWelfareBBSStick(it))
                    }
                    //热门话题
                    requestBBSHotTopics { topicList ->
                        if (!topicList.isNullOrEmpty()) {
                            totalDataList.add(TabHomeWelfareBBSTopic(topicList))
                        }
                        // `index` is the refresh layout's current page, which it sets for the
                        // first page on a refresh.
                        requestBBSThreadList(index) { model ->
                            if (model?.pageData.isNullOrEmpty().not()) {
                                totalDataList.addAll(model!!.pageData)
                            }
                            // All rows are added at once only after the last request answers, so a
                            // partial list is never shown.
                            addData(totalDataList)
                        }
                    }
                }
            }
        }.onLoadMore {
            //加载更多
            requestBBSThreadList(index) { model ->
                addData(model?.pageData) { model?.pageData.isNullOrEmpty().not() }
            }
        }.onEmpty {
            // Text shown in the empty-state view when the feed has no rows.
            findViewById<TextView>(R.id.tv_empty).text = StringUtils.getString(R.string.empty_thread_list)
        }.autoRefresh()
    }

    /**
     * 请求帖子列表
     * @param page 当前页
     * @param call 回调
     */
    private fun requestBBSThreadList(page: Int, call: (model: BbsThreadModel?) -> Unit) {
        // A second-level board sends its one id. Example: `categoryId2` 12, sort "2", page 1 sends
        // `filter[categoryids][0]`=12, `filter[sort]`=2 and `page`=1. Otherwise the ids come from
        // `getCategoryHotIdsMap`, with `filter[hot]`=1 added.
        val paramsHashMap = if (categoryId2 > 0) {
            hashMapOf<String, Any>(
                "filter[categoryids][0]" to categoryId2.toString(),
                "filter[sort]" to currentThirdSort,
                "page" to page.toString(),
            )
        } else {
            getCategoryHotIdsMap("filter[categoryids]").apply {
                this["filter[sort]"] = currentThirdSort
                this["filter[hot]"] = "1"
                this["page"] = page.toString()
            }
        }
        // A request error and a reply with a non-zero `code` both give the caller null, so refresh
        // and load-more handle them the same way.
        bbsGetRequest("api/v3/thread.list", paramsHashMap, { _, _ ->
            call(null)
        }) {
            val type = object : TypeToken<BBSApiResult<BbsThreadModel>>() {}.type
            val result = GsonUtils.getGson().fromJson<BBSApiResult<BbsThreadModel>>(it, type)
            if (result.code == 0) call(result.data) else call(null)
        }

    }


    /**
     * 热门话题
     */
    private fun requestBBSHotTopics(call: (list: List<TopicPageData>?) -> Unit) {
        // Asks for the first page with one entry per page, for the first-level board only.
        bbsGetRequest("api/v3/hot_category_topics.list", hashMapOf<String, Any>(
                "filter[categoryId]" to categoryId.toString(),
                "page" to "1",
                "perPage" to "1",
            ), { _, _ ->
            call(null)
        }) {
            val type = object : TypeToken<BBSApiResult<List<TopicPageData>>>() {}.type
            val result = GsonUtils.getGson().fromJson<BBSApiResult<List<TopicPageData>>>(it, type)
            if (result.code == 0) call(result.data) else call(null)
        }
    }


    /**
     * 只有二级版面才请求的广告
     */
    private fun requestBBSAd(call: (model: BbsGameAdvModel?) -> Unit) {
        // For a first-level board, the callback runs at once with null, so the refresh chain goes
        // on without a network call.
        if (categoryId2 == 0) {
            call(null)
        } else {
            val params = hashMapOf<String, Any>(
                "category_1" to categoryId.toString(),
                "category_2" to categoryId2.toString(),
                "type" to "2"
            )
            bbsGetRequest("api/v3/advs", params, { _, _ ->
                call(null)
            }) {
                val type = object : TypeToken<BBSApiResult<BbsGameAdvModel>>() {}.type
                val result = GsonUtils.getGson().fromJson<BBSApiResult<BbsGameAdvModel>>(it, type)
                if (result.code == 0) call(result.data) else call(null)
            }
        }
    }

    /**
     * 根据一级版面id获取一级或者二级版面的id数组
     */
    private fun getCategoryHotIdsMap(key: String): HashMap<String, Any> {
        // With `categories` ids [10, 11, 12], the first is skipped and this gives `key[0]`=11 and
        // `key[1]`=12. With zero or one board, it falls back to `key[0]` set to `categoryId`.
        return hashMapOf<String, Any>().apply {
            if (!categories.isNullOrEmpty() && categories!!.size > 1) {
                for (i in 1 until categories!!.size) {
                    put("${key}[${i - 1}]", categories!![i].categoryId.toString())
                }
            } else {
                put("${key}[0]", categoryId.toString())
            }
        }
    }


    /**
     * 本期福利
     */
    private fun requestBBSStick(call: (list: List<BbsThreadStick>?) -> Unit) {
        // Same id choice as the thread list, but under the plain `categoryIds` key and without the
        // hot or sort filters.
        bbsGetRequest("api/v3/thread.stick", if (categoryId2 > 0) hashMapOf<String, Any>(
                "categoryIds[0]" to categoryId2.toString(),
            ) else getCategoryHotIdsMap("categoryIds"), { _, _ ->
            call(null)
        }) {
            val type = object : TypeToken<BBSApiResult<List<BbsThreadStick>>>() {}.type
            val result = GsonUtils.getGson().fromJson<BBSApiResult<List<BbsThreadStick>>>(it, type)
            if (result.code == 0) call(result.data) else call(null)
        }
    }

    /**
     * 点赞或取消点赞
     */
    private fun postStar(item: BbsThreadModel.BbsThreadItem, call: (starModel: BbsThreadStarModel?) -> Unit) {
        // The request sends the opposite of the current `isLike`, so one call both likes and
        // unlikes; the reply gives the new state and count.
        AFApiCore.bbsPostRequest(
            "api/v3/posts.update", hashMapOf(
                "postId" to item.postId.toString(), "id" to item.threadId.toString(), "data[attributes][isLiked]" to item.isLike.not().toString()
            ), LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onResult(result: String?) {
                    val type = object : TypeToken<BBSApiResult<BbsThreadStarModel>>() {}.type
                    val apiResult = GsonUtils.getGson().fromJson<BBSApiResult<BbsThreadStarModel>>(result, type)
                    // Both the error path and a non-zero `code` give null, which `onBind` treats
                    // as no change.
                    if (apiResult.code == 0) call(apiResult.data) else call(null)
                }

                override fun onError(code: Int, message: String?) {
                    call(null)
                }
            })
        )
    }
}
