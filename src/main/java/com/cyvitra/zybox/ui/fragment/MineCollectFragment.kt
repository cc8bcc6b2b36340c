/*
 * Shows a paged list of forum threads for one user id and lets the viewer share, like, open the
 * author's page or open each thread. initFragment registers a single row type and binds each
 * thread into a card. It also hooks the refresh layout so every refresh or load-more calls
 * requestBBSListData, which parses the reply and passes the page to the layout's addData. Like
 * taps go through postStar, whose callback writes the server's like state back into the bound
 * model and redraws that row. Callbacks from the share dialog and the detail screen also edit the
 * adapter's list in place.
 */
package com.cyvitra.zybox.ui.fragment

import android.graphics.Color
import android.text.Html
import android.view.View
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentRecyclerBinding
import com.cyvitra.zybox.databinding.ItemBbsGameThreadBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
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
import com.cyvitra.zybox.ui.dialog.TransferThreadDialog
import com.cyvitra.zybox.ui.view.scrollable.ScrollableHelper
import com.cyvitra.zybox.util.DateTimeUtil
import com.cyvitra.zybox.util.ThreadContentReplaceUtil
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import java.util.regex.Pattern

/**
 * Implements ScrollableContainer so an enclosing scroll helper can reach the list through
 * getScrollableView.
 */
class MineCollectFragment() :
    BaseFragment<FragmentRecyclerBinding>(), ScrollableHelper.ScrollableContainer {
    // Kept in the arguments, so a fragment the system recreates still lists the same user's threads.
    constructor(mFilterUserId: String?) : this() { arguments = bundleOf("userId" to mFilterUserId) }
    /**
     * Read lazily from the arguments on first access. It is null when there are no arguments or no
     * "userId" key, and it is sent unchanged as filter[toUserId] in every list request.
     */
    val mFilterUserId by lazy { arguments?.getString("userId") }

    /**
     * Binding runs again each time a row is recycled. That is why every view that one branch hides
     * is set visible or gone explicitly in the other branch.
     */
    override fun initFragment() {
        binding.recyclerView.linear().divider(R.drawable.shape_item_divider_10_gray).setup {
            addType<BbsThreadModel.BbsThreadItem>(R.layout.item_bbs_game_thread)
            onBind {
                val threadItem = getModel<BbsThreadModel.BbsThreadItem>()
                getBinding<ItemBbsGameThreadBinding>().apply {
                    divider.gone()
                    val threadItem = getModel<BbsThreadModel.BbsThreadItem>()
                    ivIcon.loadAvatar(threadItem.user.avatar)
                    tvName.text = threadItem.user.nickname
                    // A tag appears only when group is non-null, isDisplay is true and groupName
                    // is not empty. In every other case an empty array is passed, so no tag is
                    // shown.
                    tags.setUp(
                        if (threadItem.group != null) {
                            if (threadItem.group.isDisplay) {
                                if (threadItem.group.groupName.isNotEmpty()) arrayOf(threadItem.group.groupName) else arrayOf()
                            } else {
                                arrayOf()
                            }
                        } else {
                            arrayOf()
                        }, intArrayOf(Color.parseColor("#F68821")), 9.toPx()
                    )
                    // The time text is reset first and then "·city" is appended, but only for a
                    // non-blank city. For example, "3 hours ago" with city "X" becomes "3 hours
                    // ago·X".
                    tvTime.text =
                        DateTimeUtil.getTimeDescriptionByDate(threadItem.createdAt)
                    if (threadItem.ip_location != null && !threadItem.ip_location.city.isNullOrBlank()) {
                        tvTime.append("·${threadItem.ip_location.city}")
                    }
                    // The title row is made visible before the checks, because a previous bind of
                    // this recycled row may have hidden it. It is hidden again only when both the
                    // essence flag and the title are gone.
                    llTitle.visible()
                    ivFlag.visibleOrGone(threadItem.displayTag.isEssence)
                    tvTitle.visibleOrGone(!(threadItem.title.isNullOrEmpty()))
                    tvTitle.text = Html.fromHtml(threadItem.title)
                    if (ivFlag.visibility == View.GONE && tvTitle.visibility == View.GONE) {
                        llTitle.gone()
                    }
                    tvContent.text = Html.fromHtml(
                        ThreadContentReplaceUtil.threadContentReplace(
                            threadItem.content.text
                        )
                    )
                    //获取附件图片列表
                    var tempPic: List<String>? =
                        if (threadItem.content.indexes is Map<*, *> && (threadItem.content.indexes as Map<*, *>)["101"] != null) {
                            // Attachment pictures are read from indexes["101"]["body"], where each
                            // entry must be a map, or the cast fails; one without a String
                            // "thumbUrl" gives an empty address.
                            val body = ((threadItem.content.indexes as Map<*, *>)["101"] as Map<*, *>)["body"]
                            // A body that is empty or not a list gives null, so the scan of the
                            // content HTML below runs instead.
                            if (body is List<*> && body.isNotEmpty()) {
                                body.map {
                                    (it as Map<*, *>)["thumbUrl"] as? String ?: ""
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    // If the indexes give no pictures, the raw content HTML is scanned for img
                    // tags whose alt is "attachmentId-" followed by digits. The tag may or may not
                    // be wrapped in p and may or may not carry a numeric title. The src value is
                    // pulled out with a lookbehind. For example, <img src="a.jpg"
                    // alt="attachmentId-5"> yields "a.jpg".
                    if (tempPic.isNullOrEmpty()) {
                        //获取内容中图片列表
                        val matchStr =
                            "<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\"></p>|<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" /></p>|<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" />|<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\" /></p>|<p><img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\"></p>|<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\" />|<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\" title=\"\\d+\">|<img src=\"[^\"]*\" alt=\"attachmentId-\\d+\">"
                        val matcher = Pattern.compile(matchStr).matcher(threadItem.content.text)
                        val list = ArrayList<String>()
                        while (matcher.find()) {
                            val find = matcher.group()
                            val m = Pattern.compile("(?<=src=\")[^\"]+").matcher(find)
                            if (m.find()) {
                                list.add(m.group())
                            }
                        }
                        // With no matches this is an empty list, which the next check treats the
                        // same as no images.
                        tempPic = list
                    }
                    if (!tempPic.isNullOrEmpty()) {
                        rvImages.visible()
                        rvImages.setPics(tempPic)
                    } else {
                        rvImages.gone()
                    }
                    tvShare.text = threadItem.repostCount.toString()
                    // Opens the transfer dialog with dragging disabled. Its completion callback
                    // adds one to both repostCount and postCount of the model now at
                    // modelPosition, then redraws that row. The event push runs right after show,
                    // so it is sent whether or not the dialog later completes.
                    tvShare.clickListener {
                        XPopup.Builder(context)
                            .enableDrag(false)
                            .asCustom(
                                TransferThreadDialog(context, threadItem) {
                                    (mutable[modelPosition] as BbsThreadModel.BbsThreadItem).apply {
                                        repostCount += 1
                                    }
                                    (mutable[modelPosition] as BbsThreadModel.BbsThreadItem).apply {
                                        postCount += 1
                                    }
                                    // notifyItemChanged makes onBind run again for this row, so
                                    // the new counts are drawn from the updated model.
                                    notifyItemChanged(modelPosition)
                                }
                            )
                            .show()
                        BBSEventPushManager.bbsPostAction(3,
                            threadItem.threadId.toString(),
                            2)
                    }
                    tvReply.text = threadItem.postCount.toString()
                    tvStar.text = threadItem.likeReward.likePayCount.toString()
                    val drawable = ResourceUtils.getDrawable(
                        if (threadItem.isLike) {
                            R.drawable.icon_has_like
                        } else {
                            R.drawable.icon_like
                        }
                    )
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // bounds are set to the intrinsic size first.
                    drawable.setBounds(
                        0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight
                    )
                    tvStar.setCompoundDrawables(drawable, null, null, null)
                    // postStar sends the opposite of the current isLike. Only a non-null result
                    // updates isLike and the count from the server's values. On failure the row is
                    // left as it was. The event below is sent at tap time, before any reply
                    // arrives.
                    tvStar.clickListener {
                        postStar(threadItem) {
                            if (it != null) {
                                threadItem.isLike = it.isLiked
                                threadItem.likeReward.likePayCount = it.likePayCount
                                notifyItemChanged(modelPosition)
                            }
                        }
                        BBSEventPushManager.bbsPostAction(3, threadItem.threadId.toString(), 1)
                    }
                    // The menu button is hidden in this list.
                    ivMenu.gone()
                    viewPublishUser.clickListener {
                        BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(
                            context,
                            threadItem.userId.toString()
                        )
                    }
                    // The callback given to the detail screen removes this thread from the list
                    // and notifies the removal at the same position, so the list stays in step
                    // with the adapter.
                    root.clickListener {
                        TopicDetailActivity.startTopicDetailActivity(context,
                            threadItem.threadId.toString(),
                            {
                                binding.recyclerView.mutable.removeAt(modelPosition)
                                notifyItemRemoved(modelPosition)
                            }, 3)
                    }
                }
            }
        }
        // Lets the footer follow the last row once no more data is reported.
        binding.root.setEnableFooterFollowWhenNoMoreData(true)
        // The same callback handles both refresh and load-more, with index being the layout's
        // current page. autoRefresh triggers the first load as soon as setup ends.
        binding.root.onRefresh { requestBBSListData(index, this) }.autoRefresh()
    }

    /**
     * Asks for 10 threads per page for the given page index, using fixed scope and complex filter
     * values and the user-id filter.
     */
    private fun requestBBSListData(index: Int, pageRefreshLayout: PageRefreshLayout) {
        AFApiCore.bbsGetRequest(
            "api/v3/thread.list", hashMapOf(
                "page" to index.toString(), "scope" to "0", "filter[complex]" to "3",
                "filter[toUserId]" to mFilterUserId,
                "perPage" to "10"
            ),
            LifecyclePlainTextResult2(this, object : HttpX.IPlainTextResult {
                // An empty page with hasMore false is added even on error. This ends the layout's
                // refreshing or loading state instead of leaving it spinning.
                override fun onError(code: Int, msg: String) {
                    ToastUtils.showShort(msg)
                    pageRefreshLayout.addData(arrayListOf<BbsThreadModel.BbsThreadItem>()) { false }
                }

                override fun onResult(text: String) {
                    val bbsApiResult: BBSApiResult<BbsThreadModel> =
                        GsonUtils.getGson().fromJson(text, object : TypeToken<BBSApiResult<BbsThreadModel>>() {}.type)
                    // Code 0 is success. hasMore stays true as long as a page has items, so
                    // loading stops only after the first empty page. A page of 10 or of 3 asks for
                    // more; a page of 0 stops.
                    if (bbsApiResult.code == 0) {
                        pageRefreshLayout.addData(bbsApiResult.data.pageData) {
                            bbsApiResult.data.pageData.isNotEmpty()
                        }
                    } else {
                        // A non-zero code is handled like an error, but without a toast.
                        pageRefreshLayout.addData(arrayListOf<BbsThreadModel.BbsThreadItem>()) { false }
                    }

                }
            })
        )
    }

    /**
     * The callback gets the parsed star data on code 0. It gets null on a transport error or any
     * other code. The model itself is not changed here; that is left to the caller.
     */
    private fun postStar(
        it: BbsThreadModel.BbsThreadItem, call: (BbsThreadStarModel?) -> Unit
    ) {
        AFApiCore.bbsPostRequest(
            "api/v3/posts.update", hashMapOf(
                "postId" to it.postId.toString(),
                "id" to it.threadId.toString(),
                "data[attributes][isLiked]" to (!it.isLike).toString()
            ), LifecyclePlainTextResult(this, object : com.anfeng.libx.HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String) {
                    ToastUtils.showShort(msg)
                    call(null)
                }

                override fun onResult(text: String) {
                    val starResult: BBSApiResult<BbsThreadStarModel> =
                        GsonUtils.getGson().fromJson(text, object : TypeToken<BBSApiResult<BbsThreadStarModel>>() {}.type)
                    if (starResult.code == 0) {
                        call(starResult.data)
                    } else {
                        call(null)
                    }
                }
            })
        )
    }

    /**
     * Gives the scroll helper the recycler, so it can tell when the list is scrolled to its top.
     */
    override fun getScrollableView(): View = binding.recyclerView

}
