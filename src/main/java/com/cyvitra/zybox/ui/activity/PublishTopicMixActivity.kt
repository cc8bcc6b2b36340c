package com.cyvitra.zybox.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.databinding.ActivityPublishTopicBinding
import com.cyvitra.zybox.ktx.createDialog
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSCategoryModel
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.model.UpImage
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.dialog.SelectCategoryDialog
import com.cyvitra.zybox.ui.dialog.TopicPicsOprationDialog
import com.cyvitra.zybox.ui.view.GlideEngine
import com.cyvitra.zybox.ui.view.ImageFileCompressEngine
import com.drake.channel.sendEvent
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Writes a post. The extra "json" is the board to post in (a BBSCategoryModel) or the thread to
 * edit (a BbsThreadModel.BbsThreadItem, recognised by its threadId).
 */
class PublishTopicMixActivity : BaseActivity<ActivityPublishTopicBinding>() {

    companion object {
        /** Gets the thread the screen last opened publishes (one publish screen is open at a time). */
        internal var onPublished: ((BbsThreadModel.BbsThreadItem) -> Unit)? = null

        fun startPublishTopicMixActivity(
            context: Context?,
            json: String,
            onPublished: ((BbsThreadModel.BbsThreadItem) -> Unit)? = null
        ) {
            this.onPublished = onPublished
            context?.startActivity(Intent(context, PublishTopicMixActivity::class.java).putExtra("json", json))
        }
    }

    override fun initActivity() {
        val json = intent.getStringExtra("json")
        if (json.isNullOrBlank()) {
            onPublished = null
            initPublishForm("发布帖子", null)
        } else if (JsonParser.parseString(json).asJsonObject.has("threadId")) {
            val thread = GsonUtils.fromJson(json, BbsThreadModel.BbsThreadItem::class.java)
            initPublishForm("编辑帖子", null, thread.parentCategoryName, thread.threadId)
            binding.etTitle.setText(thread.title.orEmpty())
            binding.etContent.setText(HtmlCompat.fromHtml(thread.content.text.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
        } else {
            initPublishForm("发布帖子", GsonUtils.fromJson(json, BBSCategoryModel::class.java))
        }
    }
}

/** At most this many pictures go with a post. */
private const val MAX_PICS = 9

/**
 * The post form of both publish screens: the board (picked in SelectCategoryDialog, or named by
 * [categoryName] when editing thread [threadId]), a title, the text and pictures. Publishing creates
 * the thread (or updates the edited one), tells the boards (Channel event) and the opener, and closes.
 */
internal fun BaseActivity<ActivityPublishTopicBinding>.initPublishForm(
    title: String,
    category: BBSCategoryModel?,
    categoryName: String? = category?.name,
    threadId: Int? = null
) {
    var board = category
    binding.ivBack.setOnClickListener { finish() }
    binding.tvTitle.text = title
    categoryName?.let { binding.tvCategory.text = it }
    binding.tvCategory.setOnClickListener {
        createDialog().asCustom(SelectCategoryDialog(this, board) { picked ->
            board = picked
            binding.tvCategory.text = if (picked.parentName.isNullOrBlank()) picked.name else "${picked.parentName} · ${picked.name}"
        }).show()
    }
    binding.ivAddPic.setOnClickListener { pickPictures(-1) }
    binding.tvPublish.setOnClickListener {
        when {
            board == null && categoryName == null -> ToastUtils.showShort("请选择版块")
            binding.etContent.text.isNullOrBlank() -> ToastUtils.showShort("请输入内容")
            else -> {
                val params = hashMapOf<String, Any?>("title" to binding.etTitle.text.toString(), "content" to binding.etContent.text.toString())
                if (threadId != null) params["id"] = threadId.toString() else params["categoryId"] = board!!.categoryId.toString()
                for (i in 0 until binding.llPics.childCount - 1) params["images[$i]"] = binding.llPics.getChildAt(i).tag
                showLoadingDialog()
                AFApiCore.bbsPostRequest(
                    if (threadId == null) "api/v3/thread.create" else "api/v3/thread.update",
                    params,
                    LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                        override fun onResult(result: String?) {
                            dismissLoadingDialog()
                            val answer = runCatching {
                                GsonUtils.getGson().fromJson<BBSApiResult<BbsThreadModel.BbsThreadItem>>(
                                    result, object : TypeToken<BBSApiResult<BbsThreadModel.BbsThreadItem>>() {}.type
                                )
                            }.getOrNull()
                            if (answer?.code != 0) return ToastUtils.showShort(answer?.message ?: "发布失败")
                            ToastUtils.showShort("发布成功")
                            sendEvent(answer.data)
                            PublishTopicMixActivity.onPublished?.invoke(answer.data)
                            PublishTopicMixActivity.onPublished = null
                            finish()
                        }

                        override fun onError(code: Int, message: String?) {
                            dismissLoadingDialog()
                            ToastUtils.showShort(message)
                        }
                    })
                )
            }
        }
    }
}

/** Opens the gallery for pictures to add, or for the one to put at [at] in place of the one there. */
private fun BaseActivity<ActivityPublishTopicBinding>.pickPictures(at: Int) {
    PictureSelector.create(this)
        .openGallery(SelectMimeType.ofImage())
        .setImageEngine(GlideEngine.createGlideEngine())
        .setMaxSelectNum(if (at < 0) MAX_PICS - (binding.llPics.childCount - 1) else 1)
        .setCompressEngine(ImageFileCompressEngine())
        .forResult(PublishPicsResultCallback(this, at))
}

/** Uploads each picked picture; a stored one is shown in the form at [at] (replacing) or at the end. */
class PublishPicsResultCallback(
    private val activity: BaseActivity<ActivityPublishTopicBinding>,
    private val at: Int
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        result.forEach { media ->
            val path = media.compressPath?.takeIf { media.isCompressed } ?: media.realPath
            AFApiCore.commonUploadImage(path) {
                val image: UpImage? = if (it.isSuccess) it.data() else null
                if (image == null) ToastUtils.showShort(it.display()) else activity.showPicture(image.url, at)
            }
        }
    }

    override fun onCancel() {}
}

/** A tap on a picture offers to change (pick another in its place) or remove it. */
private fun BaseActivity<ActivityPublishTopicBinding>.showPicture(url: String, at: Int) {
    val pics = binding.llPics
    val view = ImageView(this).apply {
        tag = url
        scaleType = ImageView.ScaleType.CENTER_CROP
        layoutParams = LinearLayout.LayoutParams(72.toPx(), 72.toPx()).apply { marginEnd = 8.toPx() }
        load(url)
    }
    if (at in 0 until pics.childCount - 1) pics.removeViewAt(at)
    pics.addView(view, if (at in 0 until pics.childCount) at else pics.childCount - 1)
    view.setOnClickListener {
        createDialog().asCustom(TopicPicsOprationDialog(this) { id ->
            if (id == TopicPicsOprationDialog.ID_DELETE_PIC) pics.removeView(view) else pickPictures(pics.indexOfChild(view))
            binding.ivAddPic.visibleOrGone(pics.childCount - 1 < MAX_PICS)
        }).show()
    }
    binding.ivAddPic.visibleOrGone(pics.childCount - 1 < MAX_PICS)
}
