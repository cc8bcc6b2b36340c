/*
 * Shows one thread's comments in a paged list and lets the user like, reply to and manage each
 * comment. In transfer mode it shows instead the reply posts of a single post, fetched in one
 * request. initFragment reads the arguments, registers two row types on one layout and binds every
 * interaction. The refresh layout then calls requestDatas with its page index, and sortBy and
 * addComment feed that same list. Row callbacks change fields of the bound model and then rebind
 * the row, so the model is the only state a row keeps. setCanRvScroll, sortBy and addComment use
 * the binding and the layout manager, so they must not be called before initFragment has run.
 */
package com.cyvitra.zybox.ui.fragment

import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.layoutmanager.HoverLinearLayoutManager
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentRecyclerBinding
import com.cyvitra.zybox.databinding.ItemHometopicBannerItemBinding
import com.cyvitra.zybox.databinding.ItemReplyCommentBinding
import com.cyvitra.zybox.databinding.ItemTopicCommentItemBinding
import com.cyvitra.zybox.ktx.addViewsClickListener
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.horizontal
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.model.ApiDataResult
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.CommentDetail
import com.cyvitra.zybox.model.CommentReply
import com.cyvitra.zybox.model.Location
import com.cyvitra.zybox.model.TopicCommentData
import com.cyvitra.zybox.model.TopicDetailCommentModel
import com.cyvitra.zybox.model.UpImage
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.activity.BBSPersonalHomepageActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.PostDetailsDialog
import com.cyvitra.zybox.ui.dialog.PublishCommentDialog
import com.cyvitra.zybox.ui.view.scrollable.ScrollableHelper
import com.cyvitra.zybox.util.DateTimeUtil
import com.cyvitra.zybox.util.ShowMoreOprationDialogUtil
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader

/**
 * Implements the scrollable-container contract so that an outer ScrollableHelper can ask for the
 * inner list through getScrollableView. Whether the list itself scrolls is controlled separately
 * through setCanRvScroll.
 */
class TopicCommentsFragment : BaseFragment<FragmentRecyclerBinding>(), ScrollableHelper.ScrollableContainer {

    /**
     * Starts false and is passed to linear() when the list is built. Later changes only take
     * effect through setCanRvScroll.
     */
    private var canRvScroll = false
    /**
     * The cast depends on initFragment having installed a HoverLinearLayoutManager through
     * linear(), so this must be called after the view is set up.
     */
    fun setCanRvScroll(canScroll: Boolean) {
        canRvScroll = canScroll
        (binding.recyclerView.layoutManager as HoverLinearLayoutManager).setScrollEnabled(canRvScroll)
    }

    /**
     * When true, both reply buttons show a toast and no publish dialog opens.
     */
    private var isCloseReply = false
    /**
     * Selects the request in requestDatas: false loads the paged thread list, true loads one
     * post's detail by mPostId.
     */
    private var mIsTransfer = false
    /**
     * Filled from the arguments in initFragment. Every request and dialog below passes it, so
     * initFragment must run before any of them.
     */
    private lateinit var mThreadId: String
    /**
     * Used only in transfer mode, as the postId of the detail request.
     */
    private var mPostId: String? = null
    /**
     * Sent as the owner filter of the list request. It stays -1 when the arguments carry no type.
     */
    private var mType = -1
    /**
     * Page size of the list request. requestDatas keeps asking for pages until one comes back
     * empty, so this value never decides when paging stops.
     */
    private var mPerPage = 20
    /**
     * Sent unchanged as the sort parameter. sortBy replaces it and reloads.
     */
    private var mSort = "-likeCount"
    override fun initFragment() {
        arguments?.let {
            mThreadId = it.getString("threadId", null)
            mIsTransfer = it.getBoolean("isTransfer", false)
            isCloseReply = it.getBoolean("isCloseReply", false)
            mPostId = it.getString("postId", null)
            mType = it.getInt("type", -1)
        }

        // TopicCommentData and CommentReply rows share item_topic_comment_item. BRV uses the
        // layout as the view type, so a view bound for one class can be recycled for the other.
        // Each branch below therefore sets visibility explicitly rather than relying on defaults.
        binding.recyclerView.linear(scrollEnabled = canRvScroll).setup {
            addType<TopicCommentData> {
                R.layout.item_topic_comment_item
            }
            addType<CommentReply> {
                R.layout.item_topic_comment_item
            }
            onBind {
                val itemBinding = getBinding<ItemTopicCommentItemBinding>()
                val model = getModel<Any>()
                if (model is TopicCommentData) {
                    val data = model

                    // Visibility is set on every bind because recycled views keep whatever state
                    // the previous model left.
                    itemBinding.tvContent.visibleOrGone(data.content!!.isNotEmpty())
                    itemBinding.recylcerBanners.visibleOrGone(data.images.isNotEmpty())
                    // The approve badge shows only while isApproved is 0.
                    itemBinding.layoutHeader.tvApprove.visibleOrGone(data.isApproved  == 0)

                    // The image strip's adapter is built once per item view and kept across
                    // recycling. After that only its models are swapped on each bind.
                    if (itemBinding.recylcerBanners.adapter == null) {
                        itemBinding.recylcerBanners.horizontal().dividerSpace(10.toPx()).setup {
                            addType<UpImage> {
                                R.layout.item_hometopic_banner_item
                            }
                            onBind {
                                // The row shows at most three images across the width, and more
                                // than three scroll sideways. Example: if toPx gives 90, 105 and
                                // 30 for 30, 35 and 10 on a 1080 px screen, two images get
                                // (1080-90-105-30)/2 = 427 px each. Five images get count 3, so
                                // (1080-90-105-60)/3 = 275 px each.
                                val count =
                                    if (modelCount > 3) 3 else modelCount
                                val itemWidth =
                                    ((ScreenUtils.getScreenWidth() - 30.toPx() - 35.toPx() - 10.toPx() * (count - 1)) * 1.0f / count).toInt()
                                val itemBinding = getBinding<ItemHometopicBannerItemBinding>()
                                itemBinding.imgBanner.loadCorner(getModel<UpImage>().url)
                                itemBinding.imgBanner.layoutParams.width = itemWidth
                                itemBinding.root.setOnClickListener {
                                    //显示大图查看器
                                    XPopup.Builder(context)
                                        .asImageViewer(
                                            itemBinding.imgBanner,
                                            modelPosition,
                                            models!!.map { (it as UpImage).url },
                                            null,
                                            SmartGlideImageLoader(
                                                true,
                                                R.mipmap.icon_empty_2
                                            )
                                        )
                                        .show()
                                }
                            }
                        }.models = data.images
                    }
                    // Reassigned on every bind, including the empty case, so a recycled row never
                    // keeps the previous comment's images.
                    itemBinding.recylcerBanners.models =
                        if (!data.images.isNullOrEmpty()) data.images else emptyList()
                    itemBinding.tvContent.text = Html.fromHtml(data.content)
                    itemBinding.layoutHeader.tvNick.text = data.commentUser?.nickname

                    // The time text is reset here before the city is appended below, so rebinding
                    // never stacks several city suffixes.
                    itemBinding.layoutHeader.tvTime.text =
                        DateTimeUtil.getTimeDescriptionByDate(data.createdAt)


                    // location can arrive either as a Location or as another object. In the second
                    // case its string form is parsed into a Location with Gson, and only a
                    // non-blank city is appended after a middle dot.
                    data.location?.let { location ->
                        val cityName: String? = if (location is Location) {
                            location.city
                        } else {
                            val locationBean = GsonUtils.fromJson<Location>(
                                location.toString(),
                                object : TypeToken<Location>() {}.type
                            )
                            locationBean.city
                        }
                        if (null != cityName && cityName.isNotBlank()) {
                            itemBinding.layoutHeader.tvTime.append("·$cityName")
                        }

                    }

                    itemBinding.layoutHeader.imgHeader.loadAvatar(data.commentUser?.avatar, 30)
                    itemBinding.layoutHeader.llUser.clickListener {
                        BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(
                            context,
                            data.userId.toString()
                        )
                    }
                    // Tapping the text opens the post details dialog. A callback code of 0 counts
                    // one more reply locally and rebinds this row, so the preview's count label
                    // updates without a reload.
                    itemBinding.tvContent.clickListener {
                        XPopup.Builder(context)
                            .enableDrag(false)
                            .asCustom(
                                PostDetailsDialog(
                                    context,
                                    mThreadId,
                                    data.id
                                ) { code ->
                                    if (code == 0) {
                                        data.replyCount += 1
                                        adapter.notifyItemChanged(modelPosition)
                                    }

                                }
                            )
                            .show()
                    }
                    // The preview list is shown only when lastThreeComments is a non-null,
                    // non-empty list. Its adapter is set up again on each bind that has replies.
                    itemBinding.recylcerReplies.visibleOrGone(data.lastThreeComments?.isEmpty() == false)
                    if (!data.lastThreeComments.isNullOrEmpty()) {
                        itemBinding.recylcerReplies.linear().setup {
                            addType<CommentReply> {
                                R.layout.item_reply_comment
                            }
                            onBind {
                                val itemModel: CommentReply = getModel<CommentReply>()
                                val itemBinding = getBinding<ItemReplyCommentBinding>()
                                // Each preview line is the replier's nickname plus a full-width
                                // colon in a smaller grey span, followed by the reply content in a
                                // larger dark span.
                                SpanUtils.with(itemBinding.tvReply)
                                    .append("${itemModel.user?.nickname}：")
                                    .setFontSize(12, true)
                                    .setForegroundColor(ColorUtils.string2Int("#858891"))
                                    .append(itemModel.content)
                                    .setFontSize(13, true)
                                    .setForegroundColor(ColorUtils.string2Int("#20222D"))
                                    .create()
                                // Only the last preview line shows the total reply count,
                                // formatted from data.replyCount. Example: with three previews,
                                // only position 2 shows it.
                                itemBinding.tvCommentNum.visibleOrGone(modelPosition == modelCount - 1)
                                itemBinding.tvCommentNum.text = StringUtils.format(
                                    getString(R.string.comment_num_des),
                                    data.replyCount
                                )

                                // Tapping a preview line or the count opens the same details
                                // dialog for the parent comment, not for the tapped reply.
                                arrayOf(itemBinding.root, itemBinding.tvCommentNum).addViewsClickListener {
                                    XPopup.Builder(context)
                                        .enableDrag(false)
                                        .asCustom(
                                            PostDetailsDialog(
                                                context,
                                                mThreadId,
                                                data.id
                                            ) { code ->
                                                if (code == 0) {
                                                    data.replyCount += 1
                                                    // The count is shown on the last preview reply,
                                                    // whichever one was tapped.
                                                    adapter.notifyItemChanged(modelCount - 1)
                                                }
                                            }
                                        )
                                        .show()
                                }

                            }
                        }.models = data.lastThreeComments
                    }
                    // A no-op listener makes the root clickable, so taps on empty parts of the row
                    // are consumed here and do nothing.
                    itemBinding.root.setOnClickListener {}

                    // With likeCount 3 the label reads "赞 3". With 0 or less it is the label
                    // alone. The icon follows isLiked.
                    itemBinding.tvLikeComment.text = if (data.likeCount > 0) "赞 ${data.likeCount}" else "赞"
                    itemBinding.tvLikeComment.setCompoundDrawablesWithIntrinsicBounds(
                        if (data.isLiked) R.drawable.icon_has_like else R.drawable.icon_like,
                        0, 0, 0
                    )
                    // Opens the publish dialog addressed to this comment's author. The callback
                    // updates the local model instead of reloading the list.
                    itemBinding.tvReplyComment.setOnClickListener {
                        if(isCloseReply){
                            ToastUtils.showShort(getString(R.string.close_reply_tips))
                            return@setOnClickListener
                        }
                        XPopup.Builder(context)
                            .enableDrag(false)
                            .asCustom(
                                PublishCommentDialog(
                                    context,
                                    mThreadId,
                                    data.id,
                                    data.commentUser!!.nickname,
                                    1
                                ) { newReply ->
                                    data.replyCount += 1
                                    // A null or empty preview list is replaced with a fresh
                                    // mutable list so that the new reply can be added.
                                    if (data.lastThreeComments.isNullOrEmpty()) {
                                        data.lastThreeComments = arrayListOf()
                                    }
                                    // The preview never grows past three entries. A fourth reply
                                    // only raises replyCount, and the count label on the last line
                                    // shows the new total.
                                    if (data.lastThreeComments.size < 3) {
                                        data.lastThreeComments.add(newReply as CommentReply)
                                    }
                                    adapter.notifyItemChanged(modelPosition)
                                    // The preview's visibility is set again right away, since the
                                    // rebind requested above happens later.
                                    itemBinding.recylcerReplies.visibleOrGone(!data.lastThreeComments.isNullOrEmpty())
                                    BBSEventPushManager.bbsPostAction(
                                        2,
                                        mThreadId,
                                        4
                                    )
                                }
                            )
                            .show()
                    }
                    // Sends the opposite of the current isLiked as the string "true" or "false".
                    // The UI changes only when a response arrives.
                    itemBinding.tvLikeComment.setOnClickListener {
                        val params = hashMapOf(
                            "postId" to model.id,
                            "data[attributes][isLiked]" to if (model.isLiked) "false" else "true"
                        )
                        AFApiCore.bbsPostRequest(
                            "api/v3/posts.update", params
                            , LifecyclePlainTextResult(
                                this@TopicCommentsFragment,
                                object : HttpX.IPlainTextResult {
                                    // A failed request leaves the row exactly as it was.
                                    override fun onError(code: Int, msg: String) {
                                    }

                                    // The raw JSON is wrapped in a map under "data" for
                                    // parseBBSData, which reports the typed result to the
                                    // callback.
                                    override fun onResult(json: String) {
                                        val params = mapOf(
                                            "data" to json
                                        )
                                        val type =
                                            object : TypeToken<ApiResult<ApiDataResult<TopicCommentData>>>() {}
                                        AFApiCore.parseBBSData<ApiDataResult<TopicCommentData>>(
                                            params,
                                            type
                                        ) { result, _: String ->
                                            if (result?.code == 200 && result.data != null) {
                                                val postD = result.data!!.data.attributes
                                                model.isLiked = postD!!.isLiked
                                                model.likeCount = postD.likeCount
                                                adapter.notifyItemChanged(layoutPosition)
                                            }
                                        }
                                    }
                                })
                        )
                        // This event is pushed on every tap, right after the request is sent,
                        // whatever its outcome.
                        BBSEventPushManager.bbsPostAction(2, mThreadId, 1)
                    }

                    // A comment can be deleted when the server allows it or when the logged-in
                    // user wrote it.
                    val isCanDelete =
                        data.canDelete || data.userId == UserManager.loginUser!!.bbsUser.userId

                    // The more button appears only when approving or deleting is possible for this
                    // comment.
                    itemBinding.layoutHeader.tvMore.visibleOrGone(data.canApprove || isCanDelete)
                    itemBinding.layoutHeader.tvMore.setOnClickListener {
                        // The approve option is offered only to users who may approve and only
                        // while the comment is still unapproved. The same delete rule as above is
                        // passed as the last flag.
                        ShowMoreOprationDialogUtil.showMoreOprationDialog(
                            context, null,
                            mThreadId,
                            data.id,
                            data.canApprove && data.isApproved == 0,
                            data.canDelete || data.userId == UserManager.loginUser!!.bbsUser.userId
                        ) { code ->
                            when (code) {
                                // Code 5 opens PublishCommentDialog with the whole comment model
                                // and rebinds the row when the dialog reports back.
                                5 ->
                                    XPopup.Builder(context)
                                        .enableDrag(false)
                                        .asCustom(
                                            PublishCommentDialog(
                                                context,
                                                3,
                                                model as TopicCommentData,
                                            ) {
                                                adapter.notifyItemChanged(modelPosition)
                                            }
                                        )
                                        .show()
                                // Code 6 drops the row from the local list without a reload. When
                                // that was the last row, a refresh runs so that the page-1 empty
                                // handling in requestDatas applies.
                                6 -> {
                                    binding.recyclerView.mutable.removeAt(modelPosition)
                                    adapter.notifyItemRemoved(modelPosition)
                                    if (binding.recyclerView.mutable.isEmpty()) {
                                        binding.refreshLayout.refresh()
                                    }
                                }
                            }
                        }
                    }
                } else if (model is CommentReply) {

                    // CommentReply rows reuse the comment layout. The lines below hide the parts a
                    // reply does not use.
                    val data = model

                    itemBinding.recylcerBanners.visibleOrGone(!data.images.isNullOrEmpty())
                    if (itemBinding.recylcerBanners.adapter == null) {
                        itemBinding.recylcerBanners.horizontal().dividerSpace(10.toPx()).setup {
                            addType<UpImage> {
                                R.layout.item_hometopic_banner_item
                            }
                            onBind {
                                val count =
                                    if (modelCount > 3) 3 else modelCount
                                val itemWidth =
                                    ((ScreenUtils.getScreenWidth() - 30.toPx() - 35.toPx() - 10.toPx() * (count - 1)) * 1.0f / count).toInt()
                                val itemBinding = getBinding<ItemHometopicBannerItemBinding>()
                                itemBinding.imgBanner.loadCorner(getModel<UpImage>().url)
                                itemBinding.imgBanner.layoutParams.width = itemWidth
                                itemBinding.root.setOnClickListener {
                                    //显示大图查看器
                                    XPopup.Builder(context)
                                        .asImageViewer(
                                            itemBinding.imgBanner,
                                            modelPosition,
                                            models!!.map { (it as UpImage).url },
                                            null,
                                            SmartGlideImageLoader(
                                                true,
                                                R.mipmap.icon_empty_2
                                            )
                                        )
                                        .show()
                                }
                            }
                        }.models = data.images
                    }
                    itemBinding.recylcerBanners.models =
                        if (!data.images.isNullOrEmpty()) data.images else emptyList()
                    // The text is reset here and then built by appending: the fixed prefix, the
                    // target's nickname in a colored span, a full-width colon and the HTML
                    // content. This order keeps appends from accumulating across rebinds.
                    itemBinding.tvContent.text = "回复"
                    // The colored name is commentUser's nickname when commentUser is present, and
                    // otherwise replyUser's.
                    val prefixText =  if(data.commentUser != null)  data.commentUser?.nickname  else  data.replyUser?.nickname
                    val prefixSpannableString = SpannableString(prefixText)
                    val colorSpan = ForegroundColorSpan(resources.getColor(R.color.color_F68821))
                    prefixSpannableString.setSpan(colorSpan, 0, prefixSpannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    itemBinding.tvContent.append(prefixSpannableString)
                    itemBinding.tvContent.append("："+Html.fromHtml(data.content))


                    itemBinding.layoutHeader.tvNick.text = data.user?.nickname
                    itemBinding.layoutHeader.tvTime.text =
                        DateTimeUtil.getTimeDescriptionByDate(data.createdAt)
                    // The more button and the nested preview list are hidden explicitly, because a
                    // recycled comment row may have left them visible.
                    itemBinding.layoutHeader.tvMore.gone()
                    itemBinding.recylcerReplies.gone()
                    itemBinding.layoutHeader.imgHeader.loadAvatar(data.user?.avatar, 30)

                    data.location?.let { location ->
                        val cityName: String? = if (location is Location) {
                            location.city
                        } else {
                            val locationBean = GsonUtils.fromJson<Location>(
                                location.toString(),
                                object : TypeToken<Location>() {}.type
                            )
                            locationBean.city
                        }

                        if (null != cityName && cityName.isNotBlank()) {
                            itemBinding.layoutHeader.tvTime.append("·$cityName")
                        }

                    }

                    itemBinding.tvLikeComment.text =
                        if (data.likeCount > 0) "赞 ${data.likeCount}" else "赞"
                    itemBinding.tvLikeComment.setCompoundDrawablesWithIntrinsicBounds(
                        if (data.isLiked) R.drawable.icon_has_like else R.drawable.icon_like,
                        0, 0, 0
                    )
                    // The dialog here cannot be closed by touching outside it. The last argument
                    // is 1 for the first row and 2 for any later row.
                    itemBinding.tvReplyComment.setOnClickListener {
                        if(isCloseReply){
                            ToastUtils.showShort(getString(R.string.close_reply_tips))
                            return@setOnClickListener
                        }
                        XPopup.Builder(context)
                            .enableDrag(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(
                                PublishCommentDialog(
                                    context,
                                    mThreadId,
                                    data.id,
                                    data.user!!.nickname,
                                    if (modelPosition == 0) 1 else 2,
                                ) {

                                    // The new reply is appended to the end of this list, and the
                                    // whole list then rebinds. Unlike the comment branch, no reply
                                    // count is changed.
                                    adapter.addModels(arrayListOf(it))
                                    adapter.notifyDataSetChanged()
                                }
                            )
                            .show()
                    }
                    // Same like toggle as for comments, but it pushes no event, and success copies
                    // likeCount before isLiked from the server's attributes.
                    itemBinding.tvLikeComment.setOnClickListener {

                        val params = hashMapOf(
                            "postId" to data.id,
                            "data[attributes][isLiked]" to if (data.isLiked) "false" else "true"
                        )
                        AFApiCore.bbsPostRequest(
                            "api/v3/posts.update",
                            params
                            ,
                            LifecyclePlainTextResult(
                                this@TopicCommentsFragment,
                                object : HttpX.IPlainTextResult {
                                    override fun onError(code: Int, msg: String) {
                                    }

                                    override fun onResult(json: String) {
                                        val params = mapOf(
                                            "data" to json
                                        )
                                        val type =
                                            object : TypeToken<ApiResult<ApiDataResult<CommentReply>>>() {}
                                        AFApiCore.parseBBSData<ApiDataResult<CommentReply>>(
                                            params,
                                            type
                                        ) { result, _: String ->
                                            if (result?.code == 200 && result.data != null) {
                                                val postD = result.data!!.data.attributes
                                                data.likeCount = postD!!.likeCount
                                                data.isLiked = postD.isLiked
                                                adapter.notifyItemChanged(layoutPosition)
                                            }
                                        }
                                    }
                                })
                        )
                    }
                }
            }
        }
        // index is the refresh layout's current page. It goes back to the first page on refresh
        // and advances on load-more, so one request function serves both.
        binding.refreshLayout.onRefresh {
            requestDatas(index)
        }
        // The first load uses the layout's starting index.
        requestDatas(binding.refreshLayout.index)
    }

    /**
     * The new sort is stored first, so the refresh that autoRefresh starts sends it from the first
     * page.
     */
    fun sortBy(sort: String) {
        mSort = sort
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Builds one of two requests according to mIsTransfer. Both report into the refresh layout
     * through addData, whose lambda says whether more pages exist, or through showEmpty.
     */
    private fun requestDatas(pageIndex: Int) {
        if(!mIsTransfer) {
            // The list request asks for mPerPage posts of this thread on the given page, with the
            // current sort and owner filter.
            val params = hashMapOf(
                "page" to pageIndex.toString(),
                "perPage" to mPerPage.toString(),
                "filter[thread]" to mThreadId,
                "sort" to mSort,
                "filter[owner]" to mType.toString(),
            )
            AFApiCore.bbsGetRequest(
                "api/v3/posts.list",
                params,
                LifecyclePlainTextResult2(
                    this@TopicCommentsFragment,
                    object : com.cyvitra.zybox.net.HttpX.IPlainTextResult {
                        override fun onResult(json: String) {
                            val data: BBSApiResult<TopicDetailCommentModel> =
                                GsonUtils.getGson().fromJson(
                                    json,
                                    object : TypeToken<BBSApiResult<TopicDetailCommentModel>>() {}.type
                                )
                            // Any non-empty page reports that more may follow, so paging ends only
                            // when a page comes back empty. Example with 45 comments: pages 1, 2
                            // and 3 return 20, 20 and 5 rows and each says more; page 4 is empty
                            // and ends loading.
                            if (data.data.pageData.isNotEmpty()) {
                                binding.refreshLayout.addData(data.data.pageData) { true }
                            } else {
                                // An empty first page shows the empty state. An empty later page
                                // only stops loading more.
                                if (pageIndex == 1) {
                                    binding.refreshLayout.showEmpty()
                                } else {
                                    binding.refreshLayout.addData(
                                        emptyList()
                                    ) { false }
                                }
                            }
                        }

                        // On any error an empty list is added with no more pages, which ends the
                        // refresh or load-more without changing the rows already shown.
                        override fun onError(code: Int, msg: String) {
                            binding.refreshLayout.addData(emptyList()) { false }
                        }
                    })
            )
        }else{
            // The detail request needs only mPostId. Paging and sorting do not apply to it.
            val params = hashMapOf(
                "postId" to mPostId
            )
            AFApiCore.bbsGetRequest(
                "api/v3/posts.detail",
                params,
                LifecyclePlainTextResult2(
                    this@TopicCommentsFragment,
                    object : com.cyvitra.zybox.net.HttpX.IPlainTextResult {
                        override fun onResult(json: String) {
                            val data: BBSApiResult<CommentDetail> =
                                GsonUtils.getGson().fromJson(
                                    json,
                                    object : TypeToken<BBSApiResult<CommentDetail>>() {}.type
                                )
                        // Success here means code 0. All of commentPosts is added at once with no
                        // more pages, so load-more never requests this post again.
                        if (data.code == 0) {
                                binding.refreshLayout.addData(data.data.commentPosts) { false }
                            } else {
                                // Any other code is treated like an empty result: the empty state
                                // on the first page, and otherwise just the end of loading.
                                if (pageIndex == 1) {
                                    binding.refreshLayout.showEmpty()
                                } else {
                                    binding.refreshLayout.addData(
                                        emptyList()
                                    ) { false }
                                }
                            }
                        }
                        override fun onError(code: Int, msg: String) {
                            binding.refreshLayout.addData(emptyList()) { false }
                        }
                    })
            )
        }
    }

    /**
     * The argument should be one of the two model classes registered in initFragment. A list with
     * no rows goes through addData so that the empty state is replaced by the new row. Otherwise
     * the item is inserted at the top and the whole list rebinds.
     */
    fun addComment(topicCommentData: Any) {
        val datas = binding.recyclerView.models
        if (datas.isNullOrEmpty()){
            binding.refreshLayout.addData(arrayListOf(topicCommentData), isEmpty = { false })
        }else{
            binding.recyclerView.mutable.add(0,topicCommentData)
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns the recycler that the outer ScrollableHelper queries. It is the same view whose
     * scrolling setCanRvScroll turns on and off.
     */
    override fun getScrollableView(): View {
        return binding.recyclerView
    }
}
