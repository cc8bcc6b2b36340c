/*
 * Shows the forum threads of one topic as a paged list. Each row is a card with title, author
 * header, images and like, comment and repost actions. initFragment reads the arguments and builds
 * the adapter, whose onBind wires every row, then hooks refresh and starts the first load.
 * loadData picks one of two endpoints, depending on whether a category id was passed, and feeds
 * the parsed threads into the refresh layout's paging. Row actions change the thread models in
 * place and redraw through the adapter or the bound views; setCanRvScroll and getScrollableView
 * let an enclosing scroll container control the list.
 */
package com.cyvitra.zybox.ui.fragment

import android.text.Html
import android.view.View
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.layoutmanager.HoverLinearLayoutManager
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentRecyclerBinding
import com.cyvitra.zybox.databinding.ItemHomeTopicBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.createDialog
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.model.Location
import com.cyvitra.zybox.model.TopicModel
import com.cyvitra.zybox.model.TopicThreads
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.activity.BBSPersonalHomepageActivity
import com.cyvitra.zybox.ui.activity.TopicDetailActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.BBSShareDialog
import com.cyvitra.zybox.ui.dialog.PublishCommentDialog
import com.cyvitra.zybox.ui.dialog.TransferThreadDialog
import com.cyvitra.zybox.ui.view.scrollable.ScrollableHelper
import com.cyvitra.zybox.util.DateTimeUtil
import com.cyvitra.zybox.util.ThreadContentReplaceUtil
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import java.util.ArrayList
import java.util.regex.Pattern

class TopicFragment: BaseFragment<FragmentRecyclerBinding>(), ScrollableHelper.ScrollableContainer {

    /**
     * Starts false, so the list is built with scrolling off until setCanRvScroll(true) is called;
     * initFragment reads it once when it installs the layout manager.
     */
    private var canRvScroll = false

    /**
     * Sent as threadFilter[sortBy] only on the plain topic endpoint; it falls back to 0 when the
     * argument is absent and is ignored when a category id is set.
     */
    private var mType = 0

    private lateinit var topicId: String // 话题id

    /**
     * loadData treats an empty string the same as null.
     */
    private var mCategoryId: String? = null // 分类id，null不传

    /**
     * Page size sent as perPage on every request; nothing here changes it.
     */
    private var mPerPage = 20

    /**
     * Needs the view binding and the layout manager installed by linear() in initFragment; the
     * cast assumes that manager is a HoverLinearLayoutManager.
     */
    fun setCanRvScroll(canScroll: Boolean) {
        this.canRvScroll = canScroll
        (binding.recyclerView.layoutManager as HoverLinearLayoutManager)
            .setScrollEnabled(canRvScroll)
    }

    override fun initFragment() {
        // The !! throws if the fragment was created without an arguments bundle.
        arguments!!.run {
            mType = getInt("type", 0)
            topicId = getString("topicId", null)
            mCategoryId = getString("categoryId", null)
        }

        // scrollEnabled only sets the starting state here; later toggles go through
        // setCanRvScroll.
        binding.recyclerView.linear(scrollEnabled = canRvScroll).divider(R.drawable.shape_item_divider_10_gray)
            .setup {
                addType<BbsThreadModel.BbsThreadItem>(R.layout.item_home_topic)
                // Runs on every bind of a recycled view, so each view is reset and each listener
                // is set again here, or a row would keep the previous thread's state.
                onBind {
                    val binding = getBinding<ItemHomeTopicBinding>()
                    val model = getModel<BbsThreadModel.BbsThreadItem>()

                    binding.tvTitle.text = Html.fromHtml(model.title)
                    // Passing 0 clears the essence icon, so a recycled row does not keep it.
                    binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(if (model.displayTag.isEssence) {
                        R.mipmap.ic_bbs_essence
                    } else {
                        0
                    }, 0, 0, 0)
                    // The title hides only when it is empty and the thread is not essence; an
                    // essence thread with an empty title stays visible so the icon still shows.
                    binding.tvTitle.visibleOrGone(!(model.title.isNullOrEmpty() && !model.displayTag.isEssence))
                    binding.layoutHeader.tvNick.text = model.user?.nickname

                    // The share dialog's three callbacks do different things: the first swaps in
                    // the returned model at this position and redraws, the second removes the row
                    // when told true, the third flips isCloseReply on the model without redrawing.
                    binding.layoutHeader.tvMore.clickListener {
                        requireActivity().createDialog()
                            .asCustom(BBSShareDialog(requireActivity(), model, { m ->
                                adapter.mutable[modelPosition] = m
                                adapter.notifyItemChanged(modelPosition)
                            }, { b: Boolean ->
                                if (b) {
                                    adapter.mutable.removeAt(modelPosition)
                                    adapter.notifyItemRemoved(modelPosition)
                                }
                            }, { b: Boolean ->
                                if (b) {
                                    model.isCloseReply = !model.isCloseReply
                                }
                            }))
                            .show()
                    }

                    binding.tvSubtitle.text = Html.fromHtml(ThreadContentReplaceUtil.threadContentReplace(model.content.text))

                    // Hidden first so a recycled row drops the old group; it shows again only when
                    // the group is set to display and has a non-empty name.
                    binding.layoutHeader.tvGroup.gone()
                    if (model.group != null) {
                        if (model.group!!.isDisplay && model.group!!.groupName.isNotEmpty()) {
                            binding.layoutHeader.tvGroup.text = model.group!!.groupName
                            binding.layoutHeader.tvGroup.visible()
                        }
                    }

                    binding.layoutHeader.tvTime.text = DateTimeUtil.getTimeDescriptionByDate(model.createdAt)

                    // location can be a Location object or some other value; anything else is
                    // parsed as a Location from its toString() text. A non-blank city is then
                    // appended to the time, so the line reads time·city.
                    if (model.location != null) {
                        val location = if (model.location is Location) {
                            (model.location as Location?)?.city
                        } else {
                            GsonUtils.fromJson<Location>(model.location.toString(), object : TypeToken<Location>() {}.type).city
                        }
                        if (!location.isNullOrBlank()) {
                            binding.layoutHeader.tvTime.append("·$location")
                        }
                    }
                    binding.layoutHeader.imgHeader.loadAvatar(model.user?.avatar, 30)
                    binding.tvTransferCount.text = model.repostCount.toString()
                    binding.tvCommentCount.text = model.likeReward?.postCount.toString()
                    binding.tvLikeCount.text = model.likeCount.toString()
                    binding.tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(if (model.isLike) {
                        R.drawable.icon_has_like
                    } else {
                        R.drawable.icon_like
                    }, 0, 0, 0)

                    //加载图片列表
                    var pics: List<String>? = null
                    // Thumbnails come from content.indexes["101"]["body"][i]["thumbUrl"]. Each
                    // body element must be a map, or the cast throws; one without a String
                    // thumbUrl gives an empty address.
                    if (model.content?.indexes is Map<*, *>) {
                        if ((model.content?.indexes as Map<*, *>)["101"] != null) {
                            val body = ((model.content?.indexes as Map<*, *>)["101"] as Map<*, *>)["body"]
                            if (body is List<*>) {
                                // An empty body list gives null rather than an empty list, which
                                // sends control to the HTML fallback below.
                                pics = if (body.isNotEmpty()) {
                                    body.map { b ->
                                        (b as Map<*, *>)["thumbUrl"] as? String ?: ""
                                    }
                                } else {
                                    null
                                }
                            }
                        }
                    }
                    // Fallback when the index has no thumbnails: scan the content HTML for img
                    // tags whose alt is attachmentId- followed by digits, with or without a p
                    // wrapper, a self-closing slash or a numeric title. Each matched tag then
                    // gives its src value.
                    if (pics.isNullOrEmpty()) {
                        val imgs = ArrayList<String>()
                        val p = Pattern.compile("<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\"></p>|" +
                                "<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" /></p>|" +
                                "<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" />|" +
                                "<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\" /></p>|" +
                                "<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\"></p>|<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\" />|" +
                                "<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\">|" +
                                "<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\">")
                        val m = p.matcher(model.content.text)
                        while (m.find()) {
                            val group = m.group()
                            // The lookbehind takes the characters after src=" up to the next
                            // quote; for example, <img src="a.jpg" alt="attachmentId-5"> gives
                            // a.jpg.
                            val pattern = Pattern.compile("(?<=src=\")[^\"]+")
                            val mImg = pattern.matcher(group)
                            if (mImg.find()) {
                                imgs.add(mImg.group())
                            }
                        }
                        // No matches leave an empty list, which hides the image strip below.
                        pics = imgs.toList()
                    }
                    if (!pics.isNullOrEmpty()) {
                        binding.recylcerBanners.visible()
                        binding.recylcerBanners.setPics(pics)
                    } else {
                        binding.recylcerBanners.gone()
                    }

                    binding.tvCommentCount.clickListener {
                        XPopup.Builder(context)
                            .enableDrag(false)
                            .asCustom(PublishCommentDialog(context, model.threadId.toString(), null))
                            .show()
                    }
                    // The request sends the opposite of the current like state. The model and
                    // views change only in onResult, so a failed request leaves the row as it was.
                    binding.tvLikeCount.clickListener {
                        val params = hashMapOf<String, String>(
                            "id" to model.threadId.toString(),
                            "postId" to model.postId.toString(),
                            "data[attributes][isLiked]" to if (model.isLike) "false" else "true",
                        )
                        AFApiCore.bbsPostRequest("api/v3/posts.update", params, LifecyclePlainTextResult(this@TopicFragment, object : HttpX.IPlainTextResult {
                            override fun onResult(response: String?) {
                                // Counts are adjusted locally rather than read from the response:
                                // liking adds one to likeCount, unliking subtracts one.
                                model.isLike = !model.isLike
                                if (model.isLike) {
                                    model.likeCount++
                                } else {
                                    model.likeCount--
                                }

                                // likePayCount moves in step with the like only when it is
                                // present; a null count stays null.
                                if (model.likeReward?.likePayCount != null) {
                                    model.likeReward?.likePayCount = model.likeReward?.likePayCount!! + if (model.isLike) {
                                        1
                                    } else {
                                        -1
                                    }
                                }

                                // Updates this bind's views directly instead of calling
                                // notifyItemChanged.
                                binding.tvLikeCount.text = model.likeCount.toString()
                                binding.tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(if (model.isLike) {
                                    R.drawable.icon_has_like
                                } else {
                                    R.drawable.icon_like
                                }, 0, 0, 0)

                            }

                            override fun onError(code: Int, msg: String) {
                            }
                        }))

                        // The action event is pushed at once, before the like request answers and
                        // whatever its outcome.
                        BBSEventPushManager.bbsPostAction(2, model.threadId.toString(), 1)
                    }
                    // The dialog's callback adds one repost and one to likeReward.postCount, then
                    // redraws the row. The !! throws if likeReward or its postCount is null.
                    binding.tvTransferCount.clickListener { // 转发
                        XPopup.Builder(context)
                            .enableDrag(false)
                            .asCustom(TransferThreadDialog(context, model) {
                                model.repostCount++
                                model.likeReward?.postCount = model.likeReward?.postCount!! + 1
                                adapter.notifyItemChanged(modelPosition)
                            })
                            .show()
                        // Pushed as soon as the dialog opens, not when a repost completes.
                        BBSEventPushManager.bbsPostAction(2, model.threadId.toString(), 2)
                    }
                    binding.layoutHeader.llUser.clickListener {
                        BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(context, model.userId.toString(), 1)
                    }
                    binding.root.clickListener {
                        TopicDetailActivity.startTopicDetailActivity(requireContext(), model.threadId.toString(), 2)
                    }
                }
            }
        // Keeps the footer right after the last item when there is no more data, instead of pinned
        // to the bottom.
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        // Serves both pull-to-refresh and load-more; index is the page number the layout is asking
        // for.
        binding.refreshLayout.onRefresh {
            loadData(index)
        }
        // The first page is requested directly with the layout's current index, without waiting
        // for a pull.
        binding.refreshLayout.index.let { loadData(it) }
    }

    /**
     * Requests one page and reports it to the refresh layout: addData with true keeps paging open,
     * addData with false ends it, and showEmpty marks an empty first page.
     */
    private fun loadData(pageIndex: Int) {
        var path = "api/v3/hot_topics.list"
        // A non-empty category id switches to the category endpoint and sends categoryId instead
        // of sortBy. For example, categoryId "7" on page 2 sends filter[topicId],
        // filter[categoryId]=7, page=2 and perPage=20.
        val params = if (!mCategoryId.isNullOrEmpty()) {
            path = "api/v3/hot_category_topics.list"
            hashMapOf<String, String>(
                "filter[topicId]" to topicId,
                "filter[categoryId]" to mCategoryId.toString(),
                "page" to pageIndex.toString(),
                "perPage" to mPerPage.toString())
        } else {
            hashMapOf<String, String>(
                "filter[topicId]" to topicId,
                "threadFilter[sortBy]" to mType.toString(),
                "page" to pageIndex.toString(),
                "perPage" to mPerPage.toString())
        }
        AFApiCore.bbsGetRequest(path, params,  LifecyclePlainTextResult2(this, object : com.cyvitra.zybox.net.HttpX.IPlainTextResult {
            override fun onResult(response: String?) {
                // The two endpoints answer in different shapes. The topic list nests the threads
                // inside the first pageData entry, while the category list puts them straight
                // under data, so the same category check chooses the parser.
                if (mCategoryId.isNullOrEmpty()) {
                    val result = GsonUtils.getGson().fromJson<BBSApiResult<TopicModel>>(response, object : TypeToken<BBSApiResult<TopicModel>>() {}.type)
                    if (result.data.pageData.isNotEmpty()) {
                        val item = result.data.pageData[0]
                        if (item.threads.isNotEmpty()) {
                            // 能返回才算成功
                            binding.refreshLayout.addData(item.threads) { true }
                            return
                        }
                    }
                } else {
                    val result = GsonUtils.getGson().fromJson<BBSApiResult<TopicThreads>>(response, object : TypeToken<BBSApiResult<TopicThreads>>() {}.type)
                    if (result.data.threads.isNotEmpty()) {
                        // 能返回才算成功
                        binding.refreshLayout.addData(result.data.threads) { true }
                        return
                    }
                }
                // Reached only when no threads came back. The first page shows the empty state; a
                // later page appends nothing and marks the end of the data.
                if (pageIndex == 1) {
                    binding.refreshLayout.showEmpty()
                } else {
                    binding.refreshLayout.addData(listOf()) { false }
                }
            }

            // Any error ends paging with no new data, on the first page as on later ones, so no
            // empty state is shown then.
            override fun onError(code: Int, msg: String) {
                binding.refreshLayout.addData(listOf()) { false }
            }
        }))
    }

    private fun share(topic: BbsThreadModel.BbsThreadItem, position: Int) {
        val params = hashMapOf<String, String>(
            "threadId" to topic.threadId.toString(),
        )

        AFApiCore.bbsPostRequest("api/v3/thread.share", params, LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
            override fun onResult(response: String?) {
                topic.repostCount++
                topic.likeReward?.postCount = topic.likeReward?.postCount!! + 1
                binding.recyclerView.adapter?.notifyItemChanged(position)
            }

            override fun onError(code: Int, msg: String) {
            }
        }))
    }

    /**
     * Gives the RecyclerView to the ScrollableHelper.ScrollableContainer contract as this
     * fragment's scrolling view.
     */
    override fun getScrollableView(): View {
        return binding.recyclerView
    }
}
