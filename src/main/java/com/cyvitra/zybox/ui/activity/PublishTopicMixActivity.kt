package com.cyvitra.zybox.ui.activity

import android.content.Context
import android.content.Intent
import androidx.core.text.HtmlCompat
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.databinding.ActivityPublishTopicBinding
import com.cyvitra.zybox.ktx.createDialog
import com.cyvitra.zybox.model.BBSCategoryModel
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.dialog.SelectCategoryDialog
import com.google.gson.JsonParser

/**
 * Writes a post. The extra "json" is the board to post in (a BBSCategoryModel) or the thread to
 * edit (a BbsThreadModel.BbsThreadItem, recognised by its threadId).
 */
class PublishTopicMixActivity : BaseActivity<ActivityPublishTopicBinding>() {

    companion object {
        /** [onPublished] would get the published thread; nothing here publishes, so it is not called. */
        fun startPublishTopicMixActivity(
            context: Context?,
            json: String,
            onPublished: ((BbsThreadModel.BbsThreadItem) -> Unit)? = null
        ) {
            context?.startActivity(Intent(context, PublishTopicMixActivity::class.java).putExtra("json", json))
        }
    }

    override fun initActivity() {
        val json = intent.getStringExtra("json")
        if (json.isNullOrBlank()) {
            initPublishForm("发布帖子", null)
        } else if (JsonParser.parseString(json).asJsonObject.has("threadId")) {
            val thread = GsonUtils.fromJson(json, BbsThreadModel.BbsThreadItem::class.java)
            initPublishForm("编辑帖子", null, thread.parentCategoryName)
            binding.etTitle.setText(thread.title.orEmpty())
            binding.etContent.setText(HtmlCompat.fromHtml(thread.content.text.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
        } else {
            initPublishForm("发布帖子", GsonUtils.fromJson(json, BBSCategoryModel::class.java))
        }
    }
}

/**
 * The post form of both publish screens: the board (picked in SelectCategoryDialog, or named by
 * [categoryName] when editing), a title and the text. No request that creates or updates a thread
 * exists in the tree, so a checked form is not sent.
 */
internal fun BaseActivity<ActivityPublishTopicBinding>.initPublishForm(
    title: String,
    category: BBSCategoryModel?,
    categoryName: String? = category?.name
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
    binding.tvPublish.setOnClickListener {
        when {
            board == null && categoryName == null -> ToastUtils.showShort("请选择版块")
            binding.etContent.text.isNullOrBlank() -> ToastUtils.showShort("请输入内容")
            else -> ToastUtils.showShort("发布服务暂不可用")
        }
    }
}
