/*
 * Shows one forum category as a pull-to-refresh feed: an optional advert, a sort-tab row, up to
 * three pinned threads, a hot-topic block and pages of thread rows, with a category tab strip and
 * a paged shortcut banner above it. The first refresh, started from lazyInit, runs loadData.
 * loadData fetches the child categories once, rebuilds the tab strip, then nests each request in
 * the previous one's callback so the rows are put together in a fixed order before going to the
 * refresh layout. Later pages go straight to loadThreadList. selectIndex, categoryId2 and
 * filterSort are shared state: the two tab rows write them and every request builder reads them to
 * pick the ids, sort and hot flag it sends. Row buttons edit the adapter's models in place and
 * notify that position instead of reloading.
 */
package com.cyvitra.zybox.ui.fragment

import android.graphics.Color
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentBbsGameLayoutBinding
import com.cyvitra.zybox.databinding.ItemBbsGameAdvBinding
import com.cyvitra.zybox.databinding.ItemBbsGameHottopicBinding
import com.cyvitra.zybox.databinding.ItemBbsGameTabsBinding
import com.cyvitra.zybox.databinding.ItemBbsGameThreadBinding
import com.cyvitra.zybox.databinding.ItemBbsThreadStickBinding
import com.cyvitra.zybox.databinding.ItemBbsThreadStickChildBinding
import com.cyvitra.zybox.databinding.ItemBbsgameTopicBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.loadWithCompress
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSCategoryModel
import com.cyvitra.zybox.model.BBSQuickMenu
import com.cyvitra.zybox.model.BbsGameAdvModel
import com.cyvitra.zybox.model.BbsThreadFixTab
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.model.BbsThreadStarModel
import com.cyvitra.zybox.model.BbsThreadStick
import com.cyvitra.zybox.model.TopicModel
import com.cyvitra.zybox.model.TopicPageData
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.activity.PublishTopicMixActivity
import com.cyvitra.zybox.ui.activity.TopicDetailActivity
import com.cyvitra.zybox.ui.activity.TopicHomeActivity
import com.cyvitra.zybox.ui.activity.TopicListActivity
import com.cyvitra.zybox.ui.adapter.BBSGameFuncsBannerAdapter
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.TransferThreadDialog
import com.cyvitra.zybox.util.DateTimeUtil
import com.cyvitra.zybox.util.ShowMoreOprationDialogUtil
import com.cyvitra.zybox.util.ThreadContentReplaceUtil
import com.angcyo.tablayout.DslTabLayout
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import java.util.regex.Pattern

/**
 * initFragment asserts that arguments is non-null. A bundle without KEY_CATEGORY_ID still yields 0
 * through getInt.
 */
class BBSGameFragment : BaseFragment<FragmentBbsGameLayoutBinding>() {

    /**
     * Argument keys read at the start of initFragment.
     */
    companion object {
        const val KEY_CATEGORY_ID = "key_category_id"
        const val KEY_CATEGORY_NAME = "key_category_name"
    }


    /**
     * Parent category id. It is sent as parentid, category_1 and filter[categoryId], and it is the
     * fallback id when there are no child categories.
     */
    private var categoryId: Int = 0
    /**
     * Id of the selected child category. It stays 0 until the categories load. When selectIndex is
     * 0, loadStick and loadThreadList ignore it and send the id map built from all children
     * instead.
     */
    private var categoryId2: Int = 0
    /**
     * Set by a category-tab switch and cleared by the next bind of the sort-tab row, which then
     * resets that row to its first tab.
     */
    private var mTabSelectChange = false
    /**
     * -1 until the categories arrive, 0 for the first category tab (the mixed feed), and above 0
     * for a single child category.
     */
    private var selectIndex = -1
    /**
     * Category cache. Once it is non-empty, loadData no longer requests categories. A null or
     * empty reply leaves it empty, so the next full refresh asks again.
     */
    private var categories: ArrayList<BBSCategoryModel>? = null
    var categoryName: String? = ""
    /**
     * Sort value sent as filter[sort]. A category-tab switch resets it to the value at position 0
     * of the matching list below: 1 for the mixed feed, 2 otherwise.
     */
    private var filterSort = 1
    /**
     * Maps sort-tab position to sort value in the mixed feed; filterOtherSorts does the same for a
     * single child. Example: in the mixed feed, tapping tab 1 gives filterHotSorts[1] = 2; in a
     * child category, tab 0 gives filterOtherSorts[0] = 2.
     */
    private var filterHotSorts = listOf(1, 2, 3)
    private var filterOtherSorts = listOf(2, 1, 3)

    override fun initFragment() {
        categoryId = arguments?.getInt(KEY_CATEGORY_ID)!!
        categoryName = arguments?.getString(KEY_CATEGORY_NAME)

        // Each model class is registered with its row layout, and onBind dispatches on that layout
        // id, so a model type added to the list without a matching addType here has no layout to
        // bind.
        binding.recyclerView.linear().setup {
            addType<BbsGameAdvModel>(R.layout.item_bbs_game_adv)
            addType<BbsThreadFixTab>(R.layout.item_bbs_game_tabs)
            addType<List<BbsThreadStick>>(R.layout.item_bbs_thread_stick)
            addType<TopicModel>(R.layout.item_bbs_game_hottopic)
            addType<BbsThreadModel.BbsThreadItem>(R.layout.item_bbs_game_thread)

            onBind {
                when (itemViewType) {
                    R.layout.item_bbs_game_adv -> {
                        val vb = ItemBbsGameAdvBinding.bind(itemView)
                        val adv = getModel<BbsGameAdvModel>()
                        vb.img.loadWithCompress(adv.image)
                        itemView.setOnClickListener {
                            SchemeManager.open(getModel<BbsGameAdvModel>().jump_url)
                        }
                    }

                    R.layout.item_bbs_thread_stick -> {
                        // This row's model is the whole pinned list that loadData adds as one
                        // item.
                        val list = getModel<List<BbsThreadStick>>()
                        val vb = ItemBbsThreadStickBinding.bind(itemView)
                        // A nested adapter is set up on every bind. Only the first three pinned
                        // threads are shown, whatever the server returns.
                        vb.llContainer.linear().setup {

                            addType<BbsThreadStick>(R.layout.item_bbs_thread_stick_child)
                            onBind {
                                val model = getModel<BbsThreadStick>()
                                val vb = getBinding<ItemBbsThreadStickChildBinding>()
                                vb.tag.setUp(
                                    arrayOf("置顶"), intArrayOf(Color.parseColor("#F68821"))
                                )
                                vb.tvTitle.text = Html.fromHtml(model.title)
                                // Only the first child gets top padding, so the block has 8dp
                                // above it and 8dp between and below the entries.
                                vb.root.setPadding(0, if (modelPosition == 0) 8.toPx() else 0, 0, 8.toPx())
                                vb.root.setOnClickListener {
                                    TopicDetailActivity.startTopicDetailActivity(
                                        requireContext(), model.threadId.toString(), 0
                                    )
                                }
                            }

                        }.models = list.take(3)

                    }

                    R.layout.item_bbs_game_hottopic -> {
                        val model = getModel<TopicModel>()
                        val vb = ItemBbsGameHottopicBinding.bind(itemView)
                        // The full topic list is opened for the parent category, not the selected
                        // child.
                        vb.tvLookMore.clickListener {
                            TopicListActivity.startTopicListActivity(context, categoryId.toString())
                        }
                        // The nested list shows the pageData of the TopicModel that loadData
                        // wrapped around the hot-topic reply.
                        vb.recyclerTopics.linear().setup {

                            addType<TopicPageData>(R.layout.item_bbsgame_topic)
                            onBind {
                                val pageData = getModel<TopicPageData>()
                                val vb2 = getBinding<ItemBbsgameTopicBinding>()
                                vb2.ivIcon.loadAvatar(
                                    pageData.cover, 10, placeholder = R.mipmap.topic_list_default
                                )
                                vb2.tvDesc.text = pageData.description
                                vb2.tvTitle.text = pageData.content

                                vb2.tvScan.text = "浏览量：${pageData.viewCount}"
                                vb2.tvThreads.text = "帖子数：${pageData.threadCount}"

                                vb2.root.setPadding(0, 0, 0, 15.toPx())
                                vb2.root.clickListener {
                                    // A topic opens with its own id plus the parent category id as
                                    // a string.
                                    TopicHomeActivity.startTopicHomeActivity(
                                        context,
                                        pageData.id,
                                        categoryId.toString()
                                    )
                                }
                            }
                        }.models = model.pageData

                    }

                    R.layout.item_bbs_game_tabs -> {
                        val vb = ItemBbsGameTabsBinding.bind(itemView)
                        // The two labels swap so that each label stays tied to the same sort
                        // value. In the mixed feed tv0 is "最新发布" and maps to sort 1. In a child
                        // category tv0 is "最新回复" and maps to sort 2, which matches the swapped
                        // order of filterOtherSorts.
                        vb.tv0.text = if (selectIndex > 0) "最新回复" else "最新发布"
                        vb.tv1.text = if (selectIndex > 0) "最新发布" else "最新回复"

                        vb.tabs.configTabLayoutConfig {
                            // Only a user tap on a tab that is not already selected changes the
                            // sort. Programmatic selections and reselects are ignored.
                            setOnSelectIndexChange { fromIndex, selectIndexList, reselect, fromUser ->
                                if (fromUser && !reselect) {
                                    filterSort =
                                        if (selectIndex > 0) filterOtherSorts[selectIndexList[0]] else filterHotSorts[selectIndexList[0]]
                                    showLoadingDialog()
                                    // refresh() goes back through onRefresh, which runs loadData
                                    // for page 1 and rebuilds the whole list with the new
                                    // filterSort.
                                    binding.refreshLayout.refresh()
                                }
                            }
                        }
                        // After a category switch, the freshly bound sort row is forced back to
                        // its first tab, matching the filterSort reset done in setUpCategories.
                        if (mTabSelectChange) {
                            mTabSelectChange = false
                            vb.tabs.setCurrentItem(0)
                        }
                    }

                    R.layout.item_bbs_game_thread -> {
                        val vb = ItemBbsGameThreadBinding.bind(itemView)
                        val model = getModel<BbsThreadModel.BbsThreadItem>()

                        // The divider is hidden only on the row whose model equals the adapter's
                        // last model.
                        vb.divider.visibleOrGone(model != models!!.lastOrNull())
                        vb.ivIcon.loadAvatar(model.user.avatar)
                        vb.tvName.text = model.user.nickname
                        // A group tag is shown only when the group exists, is marked for display
                        // and has a non-empty name; otherwise an empty array gives no tag.
                        vb.tags.setUp(
                            if (model.group != null && model.group.isDisplay && model.group.groupName.isNotEmpty()) arrayOf(
                                model.group.groupName
                            ) else arrayOf(),
                            intArrayOf(Color.parseColor("#F68821")), 9.toPx().toFloat()
                        )
                        vb.tvTime.text =
                            DateTimeUtil.getTimeDescriptionByDate(model.createdAt)

                        // The city is appended to the relative time only when the location exists
                        // and the city is not blank.
                        if (model.ip_location != null && !model.ip_location.city.isNullOrBlank()) {
                            vb.tvTime.append("·${model.ip_location.city}")
                        }

                        vb.llTitle.visible()
                        vb.ivFlag.visibleOrGone(model.displayTag.isEssence)
                        vb.tvTitle.visibleOrGone(!model.title.isNullOrEmpty())
                        vb.tvTitle.text = Html.fromHtml(model.title)

                        // This check must follow the two visibleOrGone calls. The whole title line
                        // collapses only when both the essence flag and the title are hidden.
                        if (vb.ivFlag.visibility == View.GONE && vb.tvTitle.visibility == View.GONE) {
                            vb.llTitle.gone()
                        }

                        // The body text passes through ThreadContentReplaceUtil before being
                        // rendered as HTML.
                        vb.tvContent.text = Html.fromHtml(
                            ThreadContentReplaceUtil.threadContentReplace(model.content.text)
                        )

                        var pics: List<String>? = null
                        // Thumbnails come from content.indexes["101"]["body"] first. Each body
                        // entry must be a map, otherwise the cast throws; one without a String
                        // "thumbUrl" gives an empty address.
                        // An empty body leaves pics null, so the HTML scan below runs instead.
                        if (model.content.indexes is Map<*, *> && model.content.indexes["101"] != null) {
                            val indexes101 = model.content.indexes["101"] as Map<*, *>
                            if (indexes101["body"] is List<*>) {
                                val list = indexes101["body"] as List<*>
                                if (list.isNotEmpty()) {
                                    pics = list.map {
                                        val map = it as Map<*, *>
                                        map["thumbUrl"] as? String ?: ""
                                    }
                                }
                            }
                        }
                        // Fallback when the indexes give no thumbnails. It scans the raw HTML body
                        // for attachment images instead.
                        if (pics.isNullOrEmpty()) {
                            pics = arrayListOf()
                            // Alternatives for the same img tag with an alt of the form
                            // attachmentId-<digits>: with or without a <p> wrapper, with or
                            // without a numeric title, and closed with ">" or " />". Images
                            // without such an alt are not collected.
                            val p =
                                "<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\"></p>|<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" /></p>|<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" />|<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\" /></p>|<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\"></p>|<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\" />|<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\">|<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\">"

                            val matcher = Pattern.compile(p).matcher(model.content.text)
                            while (matcher.find()) {
                                val imageStr = matcher.group()
                                // A look-behind takes the text after src=" up to the next quote.
                                // Example: <img src="a.jpg" alt="attachmentId-5"> yields a.jpg.
                                val matcher2 = Pattern.compile("(?<=src=\")[^\"]+").matcher(
                                    imageStr
                                )
                                if (matcher2.find()) {
                                    pics.add(matcher2.group())
                                }
                            }
                        }
                        // The image grid shows only when either source produced at least one
                        // address.
                        if (pics.isNotEmpty()) {
                            vb.rvImages.visible()
                            vb.rvImages.setPics(pics)
                        } else {
                            vb.rvImages.gone()
                        }

                        vb.tvShare.text = "${model.repostCount}"
                        vb.tvShare.setOnClickListener {
                            XPopup.Builder(context).enableDrag(false)
                                .asCustom(TransferThreadDialog(context, model) {
                                    (mutable.get(modelPosition) as BbsThreadModel.BbsThreadItem).repostCount++
                                    (mutable.get(modelPosition) as BbsThreadModel.BbsThreadItem).postCount++
                                    notifyItemChanged(modelPosition)
                                }).show()
                            // The share click is reported with code 2 when the dialog opens, not
                            // when the repost succeeds.
                            BBSEventPushManager.bbsPostAction(
                                0, "${model.threadId}", 2, categoryId
                            )
                        }

                        vb.tvReply.text = "${model.postCount}"
                        vb.tvStar.text = "${model.likeReward.likePayCount}"

                        // The like icon follows model.isLike. Bounds are set by hand because
                        // setCompoundDrawables draws nothing without them.
                        val likeDrawable = resources.getDrawable(
                            if (model.isLike) R.drawable.icon_has_like else R.drawable.icon_like
                        )
                        likeDrawable.setBounds(
                            0, 0, likeDrawable.intrinsicWidth, likeDrawable.intrinsicHeight
                        )
                        vb.tvStar.setCompoundDrawables(likeDrawable, null, null, null)
                        vb.tvStar.setOnClickListener {
                            // The server reply becomes the new like state and count. A null reply
                            // leaves the row unchanged.
                            postStar(model) {
                                if (it != null) {
                                    model.isLike = it.isLiked
                                    model.likeReward.likePayCount = it.likePayCount
                                    notifyItemChanged(adapterPosition)
                                }
                            }
                            // The star click is reported with code 1 straight away, before the
                            // like request answers.
                            BBSEventPushManager.bbsPostAction(
                                0, "${model.threadId}", 1, categoryId
                            )
                        }

                        vb.ivMenu.setOnClickListener {
                            // The dialog gets the thread's ability and flags and calls back with
                            // an action code. Codes not matched below do nothing here.
                            ShowMoreOprationDialogUtil.showMoreOprationDialog(
                                context,
                                model.ability,
                                model.threadId.toString(),
                                model.isStick as Boolean,
                                model.displayTag.isEssence,
                                model.isHot,
                                model.isSink
                            ) {
                                when (it) {
                                    // Code 2 opens the publish screen with the thread serialized
                                    // as JSON. It replaces this row's model with whatever that
                                    // screen returns.
                                    2 -> PublishTopicMixActivity.startPublishTopicMixActivity(
                                        context, GsonUtils.toJson(model)
                                    ) {
                                        mutable[modelPosition] = it
                                        notifyItemChanged(modelPosition)
                                    }

                                    3 -> {
                                        // Code 3 removes the row locally, with no reload.
                                        mutable.removeAt(modelPosition)
                                        notifyItemRemoved(modelPosition)
                                    }

                                    // Codes 8 to 11 each flip one flag on the row's own model and
                                    // redraw it, so the menu shows the new state next time.
                                    8 -> {//加精华
                                        (mutable.get(modelPosition) as BbsThreadModel.BbsThreadItem).displayTag.isEssence =
                                            !(mutable.get(modelPosition) as BbsThreadModel.BbsThreadItem).displayTag.isEssence
                                        notifyItemChanged(modelPosition)
                                    }

                                    9 -> {//置顶
                                        (mutable.get(modelPosition) as BbsThreadModel.BbsThreadItem).isStick =
                                            !((mutable.get(modelPosition) as BbsThreadModel.BbsThreadItem).isStick as Boolean)
                                        notifyItemChanged(modelPosition)
                                    }

                                    10 -> {//加热门
                                        (mutable.get(modelPosition) as BbsThreadModel.BbsThreadItem).isHot =
                                            !(mutable.get(modelPosition) as BbsThreadModel.BbsThreadItem).isHot
                                        notifyItemChanged(modelPosition)
                                    }

                                    11 -> {//加沉底
                                        (mutable.get(modelPosition) as BbsThreadModel.BbsThreadItem).isSink =
                                            !(mutable.get(modelPosition) as BbsThreadModel.BbsThreadItem).isSink
                                        notifyItemChanged(modelPosition)
                                    }
                                }
                            }
                        }

                        // Opening the detail passes the parent category id too, unlike the
                        // pinned-thread rows.
                        vb.root.setOnClickListener {
                            TopicDetailActivity.startTopicDetailActivity(
                                requireContext(), "${model.threadId}", 0, categoryId
                            )
                        }
                    }

                    else -> {}
                }

            }
        }

        // Page numbering, the loading footer and the no-more state belong to refreshLayout. index
        // is the page being requested.
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        binding.refreshLayout.onRefresh {
            // Page 1 rebuilds everything through loadData. Higher pages only append thread rows
            // for the current categoryId2 and filters.
            if (this.index == 1) {
                loadData()
            } else {
                loadThreadList(this.index, categoryId2) {
                    if (it == null) {
                        // A failed page is appended as an empty list with false, which marks the
                        // list as having no more data.
                        binding.refreshLayout.addData(listOf<Nothing>()) { false }
                    } else {
                        // Loading more stops at the first empty page.
                        binding.refreshLayout.addData(it.pageData) {
                            it.pageData.isNotEmpty()
                        }
                    }
                    dismissLoadingDialog()
                }
            }
        }

        // The shortcut banner is loaded once per initFragment and is not reloaded on refresh.
        loadFuncs()
    }

    override fun lazyInit() {
        // The first data load starts only when the fragment is lazily shown.
        binding.refreshLayout.autoRefresh()
    }

    //点赞
    private fun postStar(thread: BbsThreadModel.BbsThreadItem, call: (BbsThreadStarModel?) -> Unit) {
        // Sends the opposite of the current isLike, so the request toggles the like. The caller
        // applies the server's answer, not the guess.
        AFApiCore.bbsPostRequest(
            "api/v3/posts.update", hashMapOf(
                "postId" to "${thread.postId}",
                "id" to "${thread.threadId}",
                "data[attributes][isLiked]" to "${!thread.isLike}",
            ), LifecyclePlainTextResult(this, PostStarResult(call))
        )
    }

    /**
     * Advert from the latest mixed-feed load, kept so it can be prepended to the rows.
     */
    private var bbsAdv: BbsGameAdvModel? = null
    private fun loadData() {

        // Builds page 1 once categories and selectIndex are known. Each request starts only inside
        // the previous one's callback, so the loads run one after another, not in parallel.
        val onCall: () -> Unit = {
            if (selectIndex > 0) {
                // Child category: only the pinned threads and the first thread page. There is no
                // advert or hot-topic block.
                loadStick { sticks ->//load帖子置顶，
                    loadThreadList(1, categoryId2) { bbsThreadModel ->

                        val l = arrayListOf<Any>()

                        l.add(BbsThreadFixTab())

                        if (!sticks.isNullOrEmpty()) {
                            l.add(sticks)
                        }

                        dismissLoadingDialog()
                        // If the thread list fails, the page shows empty with no more data, even
                        // when the other requests succeeded.
                        if (bbsThreadModel == null) {
                            binding.refreshLayout.addData(listOf<Nothing>()) { false }
                        } else {
                            binding.refreshLayout.addData(l + bbsThreadModel.pageData) {
                                bbsThreadModel.pageData.isNotEmpty()
                            }
                        }
                    }
                }
            } else {
                // Mixed feed order: advert, pinned, hot topics, threads. The rows come out as
                // advert, sort tabs, pinned list, topic block, then the thread items.
                loadAdv { adv ->
                    loadStick { sticks ->//load帖子置顶，
                        loadHotTopics { topics ->//load热门主题
                            loadThreadList(1, categoryId2) { bbsThreadModel ->
                                bbsAdv = adv

                                val l = arrayListOf<Any>()
                                // Advert, pinned list and topic block are each added only when
                                // present. The sort-tab row is always present.
                                if (bbsAdv != null) {
                                    l.add(bbsAdv!!)
                                }

                                l.add(BbsThreadFixTab())

                                if (!sticks.isNullOrEmpty()) {
                                    l.add(sticks)
                                }

                                if (!topics.isNullOrEmpty()) {
                                    l.add(TopicModel(topics))
                                }

                                dismissLoadingDialog()
                                if (bbsThreadModel == null) {
                                    binding.refreshLayout.addData(listOf<Nothing>()) { false }
                                } else {
                                    binding.refreshLayout.addData(l + bbsThreadModel.pageData) {
                                        bbsThreadModel.pageData.isNotEmpty()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // With cached categories the tab strip is rebuilt and selectIndex kept. Otherwise the
        // categories load first, then selectIndex is reset to 0.
        if (!categories.isNullOrEmpty()) {
            setUpCategories()

            onCall.invoke()
        } else {
            loadCategories {
                selectIndex = 0
                // categoryId2 is set only on the first load. Example: categories with ids [5, 8,
                // 9] give categoryId2 = 8; a single category leaves it equal to the parent
                // categoryId.
                if (categoryId2 == 0) {
                    categoryId2 = categoryId
                    if (!it.isNullOrEmpty() && it.size > 1) {
                        categoryId2 = it[1].categoryId
                    }
                }

                categories = it
                setUpCategories()

                onCall.invoke()
            }
        }
    }

    /**
     * Builds indexed query keys from every category except the first. Example: ids [5, 8, 9] with
     * key "categoryIds" give categoryIds[0]=8 and categoryIds[1]=9. With one category or none,
     * key[0] is the parent categoryId.
     */
    private fun getcategoryHotIdsMap(key: String): HashMap<String, Any> {
        val list = hashMapOf<String, Any>()
        var categoryHotIds: List<String> = listOf()
        if (!categories.isNullOrEmpty()) {
            val cs = categories!!
            if (cs.size > 1) {
                //去除第一个item
                categoryHotIds = cs.map { it.categoryId.toString() }.drop(1)

                categoryHotIds.forEachIndexed { index, s ->
                    list["$key[$index]"] = s
                }
            } else {
                list["$key[0]"] = "$categoryId"
            }
        } else {
            list["$key[0]"] = "$categoryId"
        }
        return list
    }

    //帖子置顶
    private fun loadStick(call: (List<BbsThreadStick>?) -> Unit) {
        // The id map is always built, but it is sent only for the mixed feed. A child category
        // sends just its own id.
        val list = getcategoryHotIdsMap("categoryIds")
        AFApiCore.bbsGetRequest(
            "api/v3/thread.stick",
            if (selectIndex > 0) hashMapOf("categoryIds[0]" to "$categoryId2") else list,
            LifecyclePlainTextResult2(this, LoadStickResult(call)),
        )
    }

    private fun loadHotTopics(call: (List<TopicPageData>?) -> Unit) {
        // Hot topics are always requested for the parent category, page 1 with perPage 1.
        AFApiCore.bbsGetRequest(
            "api/v3/hot_category_topics.list", hashMapOf(
                "filter[categoryId]" to categoryId.toString(), "page" to "1", "perPage" to "1"
            ), LifecyclePlainTextResult2(this, LoadHotTopicsResult(call))
        )
    }

    //加载帖子列表
    private fun loadThreadList(page: Int, categoryId: Int, call: (BbsThreadModel?) -> Unit) {
        // The categoryId parameter shadows the field. A child category sends the passed id with
        // sort and page.
        val list: HashMap<String, Any> = if (selectIndex > 0) {
            hashMapOf(
                "filter[categoryids][0]" to categoryId.toString(),
                "filter[sort]" to filterSort.toString(),
                "page" to page.toString()
            )
        } else {
            getcategoryHotIdsMap("filter[categoryids]")
        }

        // Sort, hot flag and page are added only when selectIndex is exactly 0, on top of the map
        // of all child ids.
        if (selectIndex == 0) {
            list["filter[sort]"] = filterSort.toString()
            list["filter[hot]"] = "1"
            list["page"] = page.toString()
        }

        AFApiCore.bbsGetRequest(
            "api/v3/thread.list", list, LifecyclePlainTextResult2(this, LoadThreadListResult(call))
        )
    }

    //主题广告
    private fun loadAdv(call: (BbsGameAdvModel?) -> Unit) {
        // Adverts are requested for the parent as category_1, with category_2 set to 0 and type
        // set to 2.
        AFApiCore.bbsGetRequest(
            "api/v3/advs", hashMapOf(
                "category_1" to categoryId.toString(), "category_2" to "0", "type" to "2"
            ), LifecyclePlainTextResult2(this, LoadAdvResult(call))
        )
    }

    private fun setUpCategories() {
        // The strip is hidden when there are no categories. The old tab views are removed first
        // because loadData runs this on every full refresh.
        binding.tabs.visibleOrGone(!categories.isNullOrEmpty())

        binding.tabs.removeAllViews()
        categories?.forEach {
            val tab = TextView(requireContext())
            tab.text = Html.fromHtml(it.name)
            tab.gravity = Gravity.CENTER_VERTICAL
            tab.layoutParams = DslTabLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            (tab.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = 25.toPx()
            tab.minWidth = 15.toPx()
            binding.tabs.addView(tab)
        }

        // The listener is registered again each time the strip is rebuilt.
        binding.tabs.configTabLayoutConfig {
            setOnSelectIndexChange { fromIndex, selectIndexList, reselect, fromUser ->
                if (fromUser && !reselect) {
                    selectIndex = selectIndexList[0]
                    // The first tab maps back to the parent id, and any other tab to that
                    // category's own id.
                    categoryId2 = if (selectIndex > 0) {
                        categories!![selectIndex].categoryId
                    } else {
                        categoryId
                    }
                    filterSort = if (selectIndex > 0) {
                        2
                    } else {
                        1
                    }
                    // Switching category resets the sort to its default and flags the sort row to
                    // return to tab 0 on its next bind.
                    mTabSelectChange = true
                    // autoRefresh leads back to loadData, which keeps the cached categories and
                    // the new selectIndex.
                    binding.refreshLayout.autoRefresh()
                }
            }
            setOnSelectItemView { itemView, index, select, fromUser ->
                binding.refreshLayout.isRefreshing//刷新中时拦截选中
            }
        }
        // Restores the highlight to selectIndex after the views are rebuilt. Selections from here
        // have fromUser false, so the listener ignores them.
        binding.tabs.setCurrentItem(selectIndex)
    }

    private fun loadCategories(call: (ArrayList<BBSCategoryModel>?) -> Unit) {
        // Requests the children of the parent category. The reply arrives through
        // LoadCategoriesResult.
        AFApiCore.bbsGetRequest(
            "api/v3/categories.options",
            hashMapOf("parentid" to categoryId.toString()),
            LifecyclePlainTextResult2(this, LoadCategoriesResult(call, this)),
        )
    }

    /**
     * In the mixed feed it returns the second category, otherwise the selected one. It returns
     * null when there are fewer than two categories.
     */
    fun getChildCategory(): BBSCategoryModel? {
        if (!categories.isNullOrEmpty() && categories!!.size > 1) {
            return if (selectIndex == 0) categories!![1] else categories!![selectIndex]
        }
        return null
    }

    //加载金刚区
    private fun loadFuncs() {
        // The banner stays hidden unless the request returns at least one menu entry.
        binding.bannerFunc.gone()

        AFApiCore.bbsGetRequest(
            "api/v3/entry_menus",
            hashMapOf("category_1" to categoryId.toString()),
            LifecyclePlainTextResult2(this, object : HttpX.IPlainTextResult {
                override fun onResult(result: String) {
                    // The reply is parsed as a BBSApiResult whose data is a list of BBSQuickMenu.
                    val apiResult = GsonUtils.getGson().fromJson<BBSApiResult<List<BBSQuickMenu>>>(
                        result, object : TypeToken<BBSApiResult<List<BBSQuickMenu>>>() {}.type
                    )

                    if (!apiResult.data.isNullOrEmpty()) {
                        binding.bannerFunc.visible()

                        // Splits the entries into banner pages of five. Example: 12 entries give
                        // pages of 5, 5 and 2.
                        val pages = arrayListOf<ArrayList<BBSQuickMenu>>()
                        var datas = arrayListOf<BBSQuickMenu>()
                        apiResult.data.forEach {
                            datas.add(it)
                            if (datas.size >= 5) {
                                pages.add(datas)
                                datas = arrayListOf()
                            }
                        }
                        // Adds the final partial page, if any.
                        if (datas.size > 0) {
                            pages.add(datas)
                        }

                        //配置banner

                        binding.bannerFunc.addBannerLifecycleObserver(this@BBSGameFragment)
                            .setAdapter(BBSGameFuncsBannerAdapter(pages, categoryId))
                            .setLoopTime(4000).setIndicator(RectangleIndicator(requireActivity()))
                            .setIndicatorRadius(2.toPx()).setIndicatorWidth(4.toPx(), 18.toPx())
                            .setIndicatorHeight(4.toPx())
                            .setIndicatorSelectedColor(resources.getColor(R.color.main_color))
                            .setIndicatorNormalColor(Color.parseColor("#E0E0E0"))
                            .setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, 5f.toPx(requireActivity())))
                    }

                }

                // Errors are ignored, so the banner stays hidden.
                override fun onError(errorCode: Int, errorMessage: String?) {

                }

            }),
        )
    }
}
