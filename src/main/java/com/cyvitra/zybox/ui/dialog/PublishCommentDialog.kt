/*
 * A bottom popup that lets the user write a new comment, reply to a comment or to a reply, or edit
 * an existing comment, and posts the result to the forum API. onCreate wires everything in one
 * pass: it binds the layout, sets up the text field and its limit, adapts the layout for replies,
 * and hooks up the send button, the image picker and the picture strip. Each picked image is
 * uploaded first; its result goes into picListData for display and its id into uploadImages for
 * sending, and the two lists are kept in step by index. The send button is enabled only while
 * there is text or at least one picture, and a successful post closes the popup and passes a
 * mode-specific value to the caller's callback.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.ViewGroup
import com.anfeng.libx.UiThreadX
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemPublishPicItemBinding
import com.cyvitra.zybox.databinding.LayoutTopicPublishCommentBinding
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.ktx.horizontal
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.model.CommentReply
import com.cyvitra.zybox.model.TopicCommentData
import com.cyvitra.zybox.model.UpImage
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.ApiServiceHub
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.view.GlideEngine
import com.cyvitra.zybox.ui.view.ImageFileCompressEngine
import com.google.gson.JsonObject
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.core.BottomPopupView

/**
 * The constructor used decides the mode: the id-only one leaves mType at TYPE_PUBLISH, the
 * TopicCommentData one stores a comment to prefill, and the one with replyId and toName sets a
 * reply type.
 */
class PublishCommentDialog : BottomPopupView {
    /**
     * Sent as the request's "id" field in every mode; the constructors that take no id leave it
     * null.
     */
    private var mId: String? = null
    private var mReplyId: String? = null
    private var mToName: String? = null
    /**
     * Stays empty unless the type is TYPE_REPLY_TO_REPLY, in which case it holds replyId.
     */
    private var mCommentPostId: String = ""

    /**
     * 发布类型，默认发布
     */
    var mType: Int = TYPE_PUBLISH
    /**
     * Invoked after a successful post; the argument's type depends on mType, so callers must check
     * what they receive.
     */
    var mPublishCommentCallBack: ((Any) -> Unit)? = null
    private var mTopicCommentData: TopicCommentData? = null

    /**
     * Assigned in onCreate, so anything that touches it, dismiss included, must run only after
     * onCreate.
     */
    lateinit var binding: LayoutTopicPublishCommentBinding

    /**
     * 网络图片
     */
    var picListData: ArrayList<UpImage>? = null

    constructor(context: Context) : super(context)

    /**
     * Sets up a new comment on the item with this id, leaving mType at TYPE_PUBLISH.
     */
    constructor(
        context: Context,
        id: String,
        publishCommentCallBack: ((Any) -> Unit)?
    ) : this(context) {
        mId = id
        mPublishCommentCallBack = publishCommentCallBack
    }

    /**
     * The type is stored as given; onCreate prefills text and images only when it equals
     * TYPE_EDIT_COMMENT.
     */
    constructor(
        context: Context,
        type: Int,
        topicCommentData: TopicCommentData,
        publishCommentCallBack: ((Any) -> Unit)?
    ) : this(context) {
        mType = type // 编辑评论
        mTopicCommentData = topicCommentData
        mPublishCommentCallBack = publishCommentCallBack
    }

    /**
     * Delegates to the id constructor first, then records who is being replied to and the reply
     * type.
     */
    constructor(
        context: Context,
        id: String,
        replyId: String,
        toName: String,
        type: Int,
        publishCommentCallBack: ((Any) -> Unit)?
    ) : this(context, id, publishCommentCallBack) {
        mReplyId = replyId
        mToName = toName
        mType = type
        if (type == TYPE_REPLY_TO_REPLY) {
            mCommentPostId = replyId
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_topic_publish_comment
    }

    /**
     * Runs when the popup is built; every listener is attached here, and the lists must exist
     * before the picker and picture strip use them.
     */
    override fun onCreate() {
        super.onCreate()

        binding = LayoutTopicPublishCommentBinding.bind(popupImplView)

        // Both lists are created fresh on each onCreate and stay aligned by index: entry i of
        // uploadImages holds the id of picListData entry i.
        uploadImages = ArrayList<UploadImage>() // 发送的图片
        picListData = ArrayList<UpImage>()

        // Editing with no comment has nothing to show, so the popup closes before any view is
        // configured.
        if (mType == TYPE_EDIT_COMMENT && mTopicCommentData == null) {
            dismiss()
            return
        }

        // The limit and counter use the default 130 here; the reply branch below raises the limit
        // and hides the counter.
        binding.etContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxInputLength))
        binding.tvWordCount.setText("0/$maxInputLength")
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Kept in a field so the send handler and setPublishState read the latest text;
                // typing five characters, for example, shows 5/130 and enables sending.
                publishContent = s.toString()
                binding.tvWordCount.setText("${s?.length}/$maxInputLength")
                UiThreadX.run {
                    setPublishState()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Replies carry no images: the counter, picker button and picture strip are hidden, and
        // the field gets a fixed height of 170.toPx().
        if (mType == TYPE_REPLY || mType == TYPE_REPLY_TO_REPLY) {
            maxInputLength = 9999
            // Set again because the filter installed above still holds the old 130 limit.
            binding.etContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxInputLength))
            binding.etContent.layoutParams.height = 170.toPx()
            binding.etContent.requestLayout()
            goneViews(binding.tvWordCount, binding.ivScanPic, binding.recyclerPics)
            binding.tvTop.setText("回复：$mToName")
        }

        binding.tvPublishComment.setOnClickListener {
            // Disabled at once so a second tap cannot send the request twice. It is re-enabled
            // only when the request fails; the popup closes only once it succeeds, so a failed
            // send keeps the typed text for another try.
            binding.tvPublishComment.isEnabled = false
            // Replies add commentPostId, replyId and isComment to the common content, id and
            // attachments; every other mode, editing included, sends only those three.
            val params = when (mType) {
                TYPE_REPLY, TYPE_REPLY_TO_REPLY -> {
                    mapOf(
                        "content" to publishContent,
                        "id" to mId,
                        "commentPostId" to mCommentPostId, // 回复主帖时为空，回复回复时为主帖评论的ID
                        "replyId" to mReplyId,
                        "isComment" to "true",  // 两个回复都要传
                        "attachments" to uploadImages
                    )
                }

                else -> {
                    mapOf(
                        "content" to publishContent,
                        "id" to mId,
                        "attachments" to uploadImages
                    )
                }
            }

            // Posts to api/v3/posts.create in every mode; on failure the handler turns the button
            // back on and shows result.display() as a toast.
            AFApiCore.bbsPostRequest(
                "api/v3/posts.create",
                params,
                true,
                LifecyclePlainTextResult2(this@PublishCommentDialog, HttpX.IPlainTextResult { result ->
                    if (result.isSuccess) {
                        // dismiss is called before the callback runs.
                        dismiss()
                        run {
                            // Publish passes the new id as a String, or "" when it is missing or not
                            // a primitive; both reply types pass the new reply. Editing passes true.
                            when (mType) {
                                // If the body cannot be read as a CommentReply, no callback is
                                // made at all.
                                TYPE_REPLY, TYPE_REPLY_TO_REPLY -> result.jsonData<CommentReply>()?.let { mPublishCommentCallBack?.invoke(it) }

                                TYPE_PUBLISH -> {
                                    val jsonData = result.jsonData<JsonObject>()
                                    mPublishCommentCallBack?.invoke(
                                        jsonData?.get("id")?.takeIf { it.isJsonPrimitive }?.asString
                                            ?: ""
                                    )
                                }

                                else -> {
                                    mPublishCommentCallBack?.invoke(true)
                                }
                            }
                        }

                    } else {
                        UiThreadX.run { binding.tvPublishComment.isEnabled = true }
                        ToastUtils.showShort(result.display())
                    }
                })
            )
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // Opens the gallery for a single image, with GIFs excluded and a compression engine
        // applied.
        binding.ivScanPic.setOnClickListener {
            PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(ImageFileCompressEngine())
                .isDirectReturnSingle(true)
                .isPreviewVideo(false)//是否可播放视频
                .isGif(false)
                .isPreviewAudio(false)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // Single selection with direct return makes the first entry the chosen
                        // image.
                        val localMedia = result[0]
                        // Prefers the compressed file, then the available path, then the raw path.
                        val path =
                            localMedia.compressPath ?: localMedia.availablePath ?: localMedia.path
                        // The image is uploaded at once; only a successful upload that returns
                        // data adds it, so a failed upload leaves both lists unchanged and shows
                        // no message.
                        AFApiCore.commonUploadImage(
                            path,
                            ApiServiceHub.IUploadImageResult {
                                if (it.isSuccess) {
                                    val data: UpImage? = it.data()
                                    if (data != null) {
                                        picListData?.add(data)
                                        // Added together with picListData so both lists keep the
                                        // same index.
                                        uploadImages?.add(UploadImage(data.id))
                                        binding.recyclerPics.bindingAdapter.notifyDataSetChanged()
                                        setPicListHeight()
                                        setPublishState()
                                    }
                                }
                            })
                    }

                    override fun onCancel() {}
                })
        }

        binding.recyclerPics.run {
            // A horizontal strip with 8.toPx() gaps; its models are picListData itself, and each
            // change to that list is followed by a notify call.
            horizontal().dividerSpace(8.toPx()).setup {
                // 当前选中的图片位置，-1 表示未选中
                var selectedPosition = -1
                addType<UpImage>(R.layout.item_publish_pic_item)
                // selectedPosition is declared in the setup block, so all items share one
                // selection; only the selected picture gets the highlighted dashed frame and a
                // visible close button.
                onBind {
                    val viewBinding = getBinding<ItemPublishPicItemBinding>()
                    viewBinding.root.layoutParams.run {
                        width = 140.toPx()
                        height = 140.toPx()
                    }
                    if (modelPosition == selectedPosition) {
                        viewBinding.imgBanner.setBackgroundResource(R.drawable.shape_bg_selectpic_dash)
                    } else {
                        viewBinding.imgBanner.setBackgroundResource(R.drawable.shape_bg_selectpic_trans_dash)
                    }
                    viewBinding.tvClose.visibleOrGone(modelPosition == selectedPosition)
                    viewBinding.imgBanner.loadCorner(getModel<UpImage>().url)
                    viewBinding.tvClose.setOnClickListener {
                        selectedPosition = -1
                        // Removing the same index from both lists keeps them aligned; closing
                        // position 1 of three pictures drops the second entry of each. The
                        // selection is reset because positions shift.
                        picListData?.removeAt(modelPosition)
                        uploadImages?.removeAt(modelPosition)
                        this@setup.notifyDataSetChanged()
                        setPicListHeight()
                        setPublishState()
                    }
                    // Tapping another picture selects it; tapping the selected one again does
                    // nothing, so removal is the only way to clear the selection.
                    viewBinding.root.setOnClickListener {
                        if (modelPosition != selectedPosition) {
                            selectedPosition = modelPosition
                            this@setup.notifyDataSetChanged()
                        }
                    }
                }
            }.models = picListData
        }

        // Posted so it runs after layout, when tvWordCount has a measured height for
        // setPicListHeight, and after the edit prefill below.
        binding.recyclerPics.post {
            setPicListHeight()
            setPublishState()
        }

        // Edit mode sets the title, the HTML content as styled text and the existing images;
        // setText fires the watcher, so the counter and publishContent follow.
        if (mType == TYPE_EDIT_COMMENT) {
            binding.tvTop.setText("编辑评论")
            binding.etContent.setText(Html.fromHtml(mTopicCommentData?.content))
            binding.etContent.setSelection(binding.etContent.text.length)
            // 编辑评论时存在的图片
            if (!mTopicCommentData?.images.isNullOrEmpty()) {
                mTopicCommentData?.let { data ->
                    data.images?.forEach { image ->
                        picListData?.add(image)
                        // Existing images enter both lists like uploaded ones, so they are sent as
                        // attachments again unless removed.
                        uploadImages?.add(
                            UploadImage(image.id)
                        )
                    }
                }
            }
        }

        // Opens the keyboard on the text field as soon as the popup is built.
        KeyboardUtils.showSoftInput(binding.etContent)
    }

    /**
     * Sending is allowed when there is text or at least one picture; the button's fill and text
     * colours follow that enabled state.
     */
    private fun setPublishState() {
        binding.tvPublishComment.isEnabled = !publishContent.isNullOrEmpty() || !picListData.isNullOrEmpty()
        binding.tvPublishComment.setSolid(resources.getColor(if (binding.tvPublishComment.isEnabled) R.color.main_color else R.color.color_F8F9FF))
        binding.tvPublishComment.setTextColor(resources.getColor(if (binding.tvPublishComment.isEnabled) R.color.color_20222D else R.color.color_C8C9D0))
    }

    /**
     * Without pictures the field is 170.toPx() minus the counter's height, so the two share a
     * fixed space; if 170.toPx() is 510 and the counter is 45 tall, the field is 465. With
     * pictures it wraps its content.
     */
    private fun setPicListHeight() {
        binding.etContent.layoutParams.height =
            if (picListData.isNullOrEmpty()) (170.toPx() - binding.tvWordCount.height) else ViewGroup.LayoutParams.WRAP_CONTENT
        binding.etContent.requestLayout()
    }

    override fun dismiss() {
        // Every close path runs through here and hides the keyboard: the close button, a
        // successful post and the edit check in onCreate.
        KeyboardUtils.hideSoftInput(binding.etContent)
        super.dismiss()
    }

    companion object {
        /**
         * TYPE_REPLY and TYPE_REPLY_TO_REPLY share the reply layout and request fields and differ
         * only in commentPostId.
         */
        const val TYPE_PUBLISH = 0        // 发布
        const val TYPE_REPLY = 1        // 回复
        const val TYPE_REPLY_TO_REPLY = 2  // 回复回复
        const val TYPE_EDIT_COMMENT = 3  // 编辑评论
    }

    /**
     * Null until the first text change; null or empty counts as no text in setPublishState.
     */
    private var publishContent: String? = null

    // 最大输入限制一般为 130，回复时为 9999
    private var maxInputLength = 130

    /**
     * One picture as sent in attachments: its server id plus a type that defaults to
     * "attachments".
     */
    data class UploadImage(var id:Int, var type:String = "attachments")

    /**
     * Sent as the attachments parameter; null until onCreate creates it.
     */
    var uploadImages : ArrayList<UploadImage>? = null
}
