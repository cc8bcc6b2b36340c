/*
 * Shows the forum threads posted by one user in a paged pull-to-refresh list, and serves the first
 * page from a ten-minute local cache when it can. initFragment binds two card shapes: an original
 * thread, and a repost that carries its source in threadExt. Its refresh listener picks cache or
 * network, and getPublishDatas fetches a page and caches page one. The like, share and more
 * buttons go through postStar, TransferThreadDialog and BBSShareDialog, whose callbacks change the
 * bound item and notify the adapter. After each load the fragment tells the host
 * BBSPersonalHomepageActivity whether the list has rows, so the host must be that activity.
 */
package com.cyvitra.zybox.ui.fragment

import android.text.Html
import android.view.View
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentMinePublishLayoutBinding
import com.cyvitra.zybox.databinding.ItemBbsMinePublishLayoutBinding
import com.cyvitra.zybox.ktx.createDialog
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.model.BbsThreadStarModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.activity.BBSPersonalHomepageActivity
import com.cyvitra.zybox.ui.activity.TopicDetailActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.BBSShareDialog
import com.cyvitra.zybox.ui.dialog.TransferThreadDialog
import com.cyvitra.zybox.ui.view.scrollable.ScrollableHelper
import com.cyvitra.zybox.util.DateTimeUtil
import com.cyvitra.zybox.util.ThreadContentReplaceUtil
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.orhanobut.hawk.Hawk
import java.util.regex.Pattern

/**
 * Acts as a scrollable container for the host page, which gets pageRv as its scrolling view
 * through getScrollableView.
 */
class MinePublishFragment() : BaseFragment<FragmentMinePublishLayoutBinding>(),
    ScrollableHelper.ScrollableContainer {
    // Kept in the arguments, so a fragment the system recreates still lists the same user's threads.
    constructor(mFilterUserId: String?) : this() { arguments = bundleOf("userId" to mFilterUserId) }
    /**
     * Read once from the arguments; if none were set it stays null, and the cache keys below then
     * end in the text "null".
     */
    val mFilterUserId by lazy { arguments?.getString("userId") }

    override fun initFragment() {
        binding.pageRv.linear().divider(R.drawable.shape_item_divider_10_transparent).setup {
            addType<BbsThreadModel.BbsThreadItem> { R.layout.item_bbs_mine_publish_layout }
            onBind {
                val vb = getBinding<ItemBbsMinePublishLayoutBinding>()
                getModel<BbsThreadModel.BbsThreadItem>().apply {
                    // The time label prefers updatedAt and falls back to createdAt only when
                    // updatedAt is null or empty.
                    vb.tvCategory.text = if (!updatedAt.isNullOrEmpty()) {
                        DateTimeUtil.getTimeDescriptionByDate(updatedAt)
                    } else {
                        DateTimeUtil.getTimeDescriptionByDate(createdAt)
                    }
                    // A repost shows its source thread's parent category rather than its own.
                    vb.tvCategory.append("·${if (threadExt != null) threadExt.parentCategoryName else parentCategoryName}")
                    // Rows are recycled, so the more button is hidden first; it comes back for
                    // every original thread but, for a repost, only when the logged-in forum
                    // user's id equals the item's userId.
                    vb.tvMore.gone()
                    vb.tvTransferTag.visibleOrGone(threadExt != null)
                    vb.tvContent.visibleOrGone(threadExt == null)
                    vb.tvShare.text = repostCount.toString()

                    vb.layoutSource.viewSourceRoot.visibleOrGone(threadExt != null)
                    if (threadExt != null) {
                        if (UserManager.loginUser != null && UserManager.loginUser!!.bbsUser != null && UserManager.loginUser!!.bbsUser.userId == userId.toString()) {
                            vb.tvMore.visible()
                        }

                        vb.imageList.gone()
                        vb.tvTitle.text = Html.fromHtml(repostContent)
                        vb.layoutSource.tvTitle.text = Html.fromHtml(threadExt.title)
                        vb.layoutSource.tvDesc.text = Html.fromHtml(
                            ThreadContentReplaceUtil.threadContentReplace(
                                threadExt.content.text
                            )
                        )

                        // Image URLs come first from the "101" entry of the source's content
                        // indexes, taking each body element's "url"; a body element that is not a
                        // map, or has no "url" string, throws here.
                        var imgUrls: List<String>? = null
                        val indexes = threadExt.content.indexes

                        if (indexes is Map<*, *>) {
                            if (indexes["101"] != null) {
                                val index = indexes["101"] as Map<*, *>
                                val body = index["body"]
                                if (body is List<*> && body.isNotEmpty()) {
                                    // 如果类型是 List<*>，将其转换为 List<String>
                                    imgUrls = body.map { (it as Map<*, *>)["url"] as String }
                                }
                            }
                        }
                        // With no indexed images, the HTML is scanned for img tags whose alt is
                        // "attachmentId-" plus digits, and the lookbehind pattern takes the src
                        // value; for example <img src="a.png" alt="attachmentId-7"> yields a.png.
                        if (imgUrls.isNullOrEmpty()) {
                            val imgList = arrayListOf<String>()
                            val imagePattern =
                                Pattern.compile("<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\"></p>|<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" /></p>|<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" />|<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\" /></p>|<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\"></p>|<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\" />|<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\">|<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\">")
                            val matches = imagePattern.matcher(threadExt.content.text!!)
                            while (matches.find()) {
                                val p = matches.group()
                                val m = Pattern.compile("(?<=src=\")[^\"]+").matcher(p)
                                if (m.find()) {
                                    imgList.add(m.group())
                                }
                            }
                            imgUrls = imgList.toList()
                        }
                        // A repost card shows only the first source image as a small icon.
                        vb.layoutSource.imgIcon.visibleOrGone(!imgUrls.isNullOrEmpty())
                        if (!imgUrls.isNullOrEmpty()) {
                            vb.layoutSource.imgIcon.loadCorner(imgUrls[0])
                        }
                        // Tapping the embedded source opens the source thread, not the repost.
                        vb.layoutSource.viewSourceRoot.setOnClickListener {
                            TopicDetailActivity.startTopicDetailActivity(
                                context,
                                threadExt.threadId.toString(),
                                3
                            )
                        }
                        vb.tvMessage.text = replyCount.toString()
                        vb.tvLike.text = likeCount.toString()
                    } else {
                        vb.tvMore.visible()
                        // The title shows when it is non-empty or when the thread is marked
                        // essence; displayTag must be non-null here.
                        vb.tvTitle.visibleOrGone(!title.isNullOrEmpty() || displayTag?.isEssence!!)
                        vb.tvTitle.text = Html.fromHtml(this.title)
                        // Passing 0 clears the left drawable, so a recycled row doesn't keep an
                        // essence icon.
                        vb.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                            if (displayTag.isEssence) R.mipmap.ic_bbs_essence else 0,
                            0,
                            0,
                            0
                        )
                        vb.tvContent.text = Html.fromHtml(
                            ThreadContentReplaceUtil.threadContentReplace(
                                content.text
                            )
                        )

                        var imgUrls: List<String>? = null
                        val indexes = content.indexes

                        if (indexes is Map<*, *>) {
                            if (indexes["101"] != null) {
                                val index = indexes["101"] as Map<*, *>
                                val body = index["body"]
                                if (body is List<*> && body.isNotEmpty()) {
                                    // Originals use "thumbUrl", and a missing one becomes "", so
                                    // the list can be non-empty but still hold blank entries.
                                    imgUrls = body.map { (it as Map<*, *>)["thumbUrl"] as? String ?: "" }
                                }
                            }
                        }

                        // Same fallback scan as for reposts, but run on this thread's own content
                        // text.
                        if (imgUrls.isNullOrEmpty()) {
                            val imgList = arrayListOf<String>()
                            val imagePattern =
                                Pattern.compile("<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\"></p>|<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" /></p>|<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" />|<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\" /></p>|<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\"></p>|<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\" />|<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\">|<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\">")
                            val matches = imagePattern.matcher(this.content.text)
                            while (matches.find()) {
                                val p = matches.group()
                                val m = Pattern.compile("(?<=src=\")[^\"]+").matcher(p)
                                if (m.find()) {
                                    imgList.add(m.group())
                                }
                            }
                            imgUrls = imgList.toList()
                        }
                        if (!imgUrls.isNullOrEmpty()) {
                            vb.imageList.visible()
                            vb.imageList.setPics(imgUrls)
                        } else {
                            vb.imageList.gone()
                        }

                        // For originals the reply and like counts come from likeReward rather than
                        // from replyCount and likeCount.
                        vb.tvMessage.text = likeReward.postCount.toString()
                        vb.tvLike.text = likeReward.likePayCount.toString()
                    }

                    // The liked state is read from likeStatus for reposts and from isLike for
                    // originals; postStar and onPostStarResult keep the same split.
                    val likeDrawable =
                        ResourceUtils.getDrawable(
                            if (if (threadExt != null) likeStatus else isLike) R.drawable.icon_has_like else R.drawable.icon_like
                        )
                    // setCompoundDrawables draws with the bounds given, so they are set to the
                    // drawable's own size first.
                    likeDrawable.setBounds(
                        0,
                        0,
                        likeDrawable.intrinsicWidth,
                        likeDrawable.intrinsicHeight
                    )
                    vb.tvLike.setCompoundDrawables(
                        likeDrawable,
                        null,
                        null,
                        null
                    )
                    // The event push is sent at tap time, before and regardless of the like
                    // request's outcome.
                    vb.tvLike.setOnClickListener {
                        postStar(this) {
                            onPostStarResult(this, this@setup, this@onBind, it)
                        }
                        BBSEventPushManager.bbsPostAction(
                            3,
                            threadId.toString(), 1
                        )
                    }
                    vb.tvShare.setOnClickListener {
                        XPopup.Builder(context)
                            .enableDrag(false)
                            .asCustom(
                                TransferThreadDialog(context, this) {
                                    onRepostCountChanged(this, this@setup, this@onBind)
                                }
                            )
                            .show()
                        BBSEventPushManager.bbsPostAction(
                            3,
                            threadId.toString(), 2
                        )
                    }
                    vb.tvMore.setOnClickListener {
                        showMoreDialog(
                            this@MinePublishFragment,
                            this, this@setup, this@onBind, it
                        )
                    }

                    // Opens the thread detail, passing both thread and post ids and whether this
                    // is a repost.
                    vb.root.setOnClickListener {
                        TopicDetailActivity.startTopicDetailActivity(
                            context,
                            threadId.toString(),
                            id.toString(),
                            threadExt != null,
                            {
                                // The callback handed to the detail screen drops this row; if that
                                // empties the list, a refresh runs to reload page one.
                                mutable.removeAt(modelPosition)
                                notifyItemRemoved(modelPosition)
                                if (binding.pageRv.mutable.isEmpty()) {
                                    binding.root.refresh()
                                }
                            },
                            3
                        )
                    }
                }
            }
        }
        // Load-more pages (index above 1) always hit the network; page one uses the cache if it
        // was saved less than 600000 ms ago, e.g. saved 300000 ms ago gives the cache, saved
        // 700000 ms ago gives a request.
        binding.root.onRefresh {
            if (index > 1) {
                getPublishDatas(index)
            } else {
                // A key never written returns a small default, so the time difference exceeds the
                // limit and the network is used.
                val lastRequestTime = SPUtils.getInstance().getLong(
                    "publish_cache_reqtime_${mFilterUserId}"
                )
                if (System.currentTimeMillis() - lastRequestTime > (10 * 60 * 1000)) {
                    getPublishDatas(index)
                } else {
                    val cacheJson = Hawk.get<String>("publish_cache_data_${mFilterUserId}")
                    // A missing cache entry gives null JSON, which fails when assigned to the
                    // non-null model; that failure, like unreadable JSON, lands in the catch and
                    // refetches.
                    try {
                        val model: BBSApiResult<BbsThreadModel> = GsonUtils.getGson().fromJson(
                            cacheJson,
                            object : TypeToken<BBSApiResult<BbsThreadModel>>() {}.type
                        )
                        if (model.code == 0) {
                            // The lambda tells the refresh layout whether more pages may follow;
                            // an empty page ends paging.
                            addData(model.data.pageData) { model.data.pageData.isNotEmpty() }
                            setScrollableViewIfCanScroll()
                        }
                    } catch (e: Exception) {
                        getPublishDatas(index)
                    }
                }
            }
        }.autoRefresh(0)
    }

    /**
     * Requests one page of ten threads filtered to mFilterUserId; the other filter values are sent
     * as fixed strings.
     */
    private fun getPublishDatas(index: Int) {
        AFApiCore.bbsGetRequest(
            "api/v3/homepage/thread.list",
            hashMapOf(
                "page" to index.toString(),
                "perPage" to "10",
                "scope" to "0",
                "filter[complex]" to "5",
                "filter[toUserId]" to mFilterUserId
            ),
            LifecyclePlainTextResult2(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String) {
                    ToastUtils.showShort(msg)
                    // Adding an empty list with false ends the refresh or load-more state and
                    // marks no more pages, so the spinner doesn't hang.
                    binding.root.addData(arrayListOf<BbsThreadModel.BbsThreadItem>()) {
                        false
                    }
                }

                override fun onResult(json: String) {
                    val model: BBSApiResult<BbsThreadModel> = GsonUtils.getGson().fromJson(
                        json,
                        object : TypeToken<BBSApiResult<BbsThreadModel>>() {}.type
                    )
                    if (model.code == 0) {
                        // 缓存最新的数据
                        if (index == 1) {
                            // Only page one is cached, with the save time under the same keys the
                            // refresh listener reads, so a load-more never replaces the cached
                            // first page.
                            SPUtils.getInstance().put(
                                "publish_cache_reqtime_${mFilterUserId}",
                                System.currentTimeMillis()
                            )
                            Hawk.put("publish_cache_data_${mFilterUserId}", json)
                        }
                        // The raw JSON was already saved above, so a later cache hit parses the
                        // same response text again.
                        binding.root.addData(model.data.pageData) { model.data.pageData.isNotEmpty() }
                        setScrollableViewIfCanScroll()
                    } else {
                        // A refusal ends the refresh or load-more state as a failed request does.
                        onError(model.code, model.message.orEmpty())
                    }
                }
            })
        )
    }

    /**
     * Treats a list with no models set the same as an empty one.
     */
    private fun modelsIsEmpty(): Boolean {
        val models = binding.pageRv.models
        return models == null || models.isEmpty()
    }

    /**
     * The host enables scrolling only when the list has rows; the cast throws if the fragment sits
     * in any other activity.
     */
    fun setScrollableViewIfCanScroll() {
        (activity as BBSPersonalHomepageActivity).setScrollableViewIsCanScroll(!modelsIsEmpty())
    }

    /**
     * Sends the opposite of the current liked state: reposts post item.id with likeStatus negated,
     * originals post postId and threadId with isLike negated.
     */
    private fun postStar(item: BbsThreadModel.BbsThreadItem, call: (BbsThreadStarModel?) -> Unit) {
        AFApiCore.bbsPostRequest(
            "api/v3/posts.update",
            if (item.threadExt != null) hashMapOf(
                "postId" to item.id,
                "data[attributes][isLiked]" to if (item.likeStatus) "false" else "true"
            ) else hashMapOf(
                "postId" to item.postId.toString(),
                "id" to item.threadId.toString(),
                "data[attributes][isLiked]" to "${!item.isLike}"
            ),
            LifecyclePlainTextResult(this, object : com.anfeng.libx.HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String) {
                    ToastUtils.showShort(msg)
                }

                override fun onResult(json: String) {
                    // An empty body is ignored, and a non-zero code is dropped silently, so the
                    // callback runs only on success.
                    if (json.isEmpty()) return
                    val model: BBSApiResult<BbsThreadStarModel> = GsonUtils.getGson().fromJson(
                        json,
                        object : TypeToken<BBSApiResult<BbsThreadStarModel>>() {}.type
                    )
                    if (model.code == 0) {
                        call.invoke(model.data)
                    }
                }
            })
        )
    }

    override fun getScrollableView(): View {
        return binding.pageRv
    }

    /**
     * Copies the server's like count and liked flag into the same fields onBind reads for this
     * card shape, then rebinds the row.
     */
    private fun onPostStarResult(
        item: BbsThreadModel.BbsThreadItem,
        adapter: BindingAdapter,
        holder: BindingAdapter.BindingViewHolder,
        model: BbsThreadStarModel?
    ) {
        // A null data payload leaves the item unchanged and the row is not rebound.
        if (model == null) return
        if (item.threadExt != null) {
            item.likeCount = model.likePayCount
            item.likeStatus = model.isLiked
        } else {
            item.likeReward.likePayCount = model.likePayCount
            item.isLike = model.isLiked
        }
        adapter.notifyItemChanged(holder.modelPosition)
    }

    private fun onRepostCountChanged(
        item: BbsThreadModel.BbsThreadItem,
        adapter: BindingAdapter,
        holder: BindingAdapter.BindingViewHolder
    ) {
        // The count is raised locally without a server value, so it holds until the list is
        // reloaded.
        item.repostCount++
        adapter.notifyItemChanged(holder.modelPosition)
    }

    private fun showMoreDialog(
        fragment: MinePublishFragment,
        item: BbsThreadModel.BbsThreadItem,
        adapter: BindingAdapter,
        holder: BindingAdapter.BindingViewHolder,
        view: View
    ) {
        // BBSShareDialog gets three callbacks: replace the item, remove it when the flag is true,
        // and toggle closed replies.
        requireActivity().createDialog()
            .asCustom(BBSShareDialog(requireActivity(), item, {
                // modelPosition is read when the callback runs, so it still points at this row if
                // rows above it were removed meanwhile.
                adapter.mutable[holder.modelPosition] = it
                adapter.notifyItemChanged(holder.modelPosition)
            }, {
                if (it) {
                    adapter.mutable.removeAt(holder.modelPosition)
                    adapter.notifyItemRemoved(holder.modelPosition)
                    // The emptiness check goes through the fragment's own list, and an empty list
                    // triggers a refresh that reloads page one.
                    if (fragment.binding.pageRv.mutable.isEmpty()) {
                        fragment.binding.root.refresh()
                    }
                }
            }, {
                // Only the local flag flips; the row is not rebound, since no bound view reads
                // isCloseReply.
                item.isCloseReply = !item.isCloseReply
            }))
            .show()
    }

}
