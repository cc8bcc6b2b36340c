/*
 * Shows a bottom sheet with a comment and its replies, which load() fetches into the recycler with
 * the comment as the first row. The reply button and each row open PublishCommentDialog through
 * reply(). After a reply is published, the callback is told and load() fetches the list again,
 * replacing the rows. The thread link closes the sheet before control goes back to the caller.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.text.Html
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogPostDetailsBinding
import com.cyvitra.zybox.databinding.ItemReplyCommentBinding
import com.cyvitra.zybox.ktx.bbsGetRequest
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.CommentDetail
import com.cyvitra.zybox.model.CommentReply
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/**
 * A comment with its replies (api/v3/posts.detail; the first entry is the comment itself). The
 * callback gets 0 after a reply was published and 1 when the user asks for the thread.
 */
class PostDetailsDialog(
    context: Context,
    private val threadId: String,
    private val postId: String,
    private val callback: (Int) -> Unit
) : BottomPopupView(context) {

    /**
     * Set in onCreate and read by load() and the row handlers, so neither may run before onCreate.
     */
    private lateinit var binding: DialogPostDetailsBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_post_details
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogPostDetailsBinding.bind(popupImplView)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvThread.setOnClickListener { dismissWith { callback(1) } }
        binding.tvReply.setOnClickListener {
            // The reply button answers the comment itself, which is row 0. If the list has not
            // loaded yet, the name is blank, but postId is still used as the target.
            val comment = binding.recycler.models?.firstOrNull() as CommentReply?
            reply(postId, comment?.user?.nickname.orEmpty(), PublishCommentDialog.TYPE_REPLY)
        }
        binding.recycler.linear().setup {
            addType<CommentReply>(R.layout.item_reply_comment)
            onBind {
                val item = getModel<CommentReply>()
                val itemBinding = getBinding<ItemReplyCommentBinding>()
                itemBinding.tvCommentNum.gone()
                itemBinding.tvReply.text = "${item.user?.nickname.orEmpty()}："
                // Html.fromHtml turns the reply's markup into styled text and appends it after the
                // nickname prefix.
                itemBinding.tvReply.append(Html.fromHtml(item.content.orEmpty()))
                itemBinding.root.setOnClickListener {
                    // Row 0 is the comment, so tapping it is a plain reply. Any later row is a
                    // reply to that reply and is addressed by its own id.
                    reply(
                        item.id, item.user?.nickname.orEmpty(),
                        if (modelPosition == 0) PublishCommentDialog.TYPE_REPLY else PublishCommentDialog.TYPE_REPLY_TO_REPLY
                    )
                }
            }
        }
        load()
    }

    private fun load() {
        bbsGetRequest("api/v3/posts.detail", hashMapOf("postId" to postId)) {
            val result = GsonUtils.getGson().fromJson<BBSApiResult<CommentDetail>>(
                it, object : TypeToken<BBSApiResult<CommentDetail>>() {}.type
            )
            // On a missing result or a non-zero code, the old rows stay. A load after publishing
            // replaces all rows at once.
            if (result?.code == 0) binding.recycler.models = result.data.commentPosts
        }
    }

    private fun reply(replyId: String, toName: String, type: Int) {
        XPopup.Builder(context)
            .enableDrag(false)
            .asCustom(PublishCommentDialog(context, threadId, replyId, toName, type) {
                callback(0)
                load()
            })
            .show()
    }
}
