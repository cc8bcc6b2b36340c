package com.cyvitra.zybox.ui.dialog

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogTopicpicsOprationBinding
import com.cyvitra.zybox.databinding.ItemMoreOpration2Binding
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.util.PublicBBSRequestManagerDeleteThreadCallback
import com.cyvitra.zybox.util.PublicBBSRequestManagerSwitchReplyCallback
import com.cyvitra.zybox.ui.dialog.TopicPicsOprationDialog.OprationItem
import com.lxj.xpopup.core.BottomPopupView

/**
 * The moderation menu of a thread (postId null) or of a comment. Only the actions the user may do
 * are listed; the chosen code goes to the callback: thread 2 edit, 3 delete, 8 essence, 9 stick,
 * 10 hot, 11 sink; comment 5 edit, 6 delete. A thread's delete and flags are sent to the forum
 * first (api/v3/threads.operate) and reach the callback once it agrees; the rest only the callers apply.
 */
class MoreOprationDialog(
    context: Context,
    private val ability: BbsThreadModel.Ability?,
    private val threadId: String,
    private val postId: String?,
    canApprove: Boolean,
    private val canDelete: Boolean,
    private val isTop: Boolean,
    private val isEssence: Boolean,
    private val isHot: Boolean,
    private val isSink: Boolean,
    private val callback: ((status: Int) -> Unit)?
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_topicpics_opration
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogTopicpicsOprationBinding.bind(popupImplView)
        binding.tvCancel.setOnClickListener { dismiss() }
        val items = arrayListOf<OprationItem>()
        if (postId == null) {
            val manage = ability?.canEssence == true || ability?.canStick == true
            if (ability?.canEdit == true) items.add(OprationItem(2, 0, "编辑"))
            if (ability?.canDelete == true) items.add(OprationItem(3, 0, "删除"))
            if (ability?.canEssence == true) items.add(OprationItem(8, 0, if (isEssence) "取消精华" else "加精华"))
            if (ability?.canStick == true) items.add(OprationItem(9, 0, if (isTop) "取消置顶" else "置顶"))
            if (manage) items.add(OprationItem(10, 0, if (isHot) "取消热门" else "加热门"))
            if (manage) items.add(OprationItem(11, 0, if (isSink) "取消沉底" else "沉底"))
        } else if (canDelete) {
            items.add(OprationItem(5, 0, "编辑"))
            items.add(OprationItem(6, 0, "删除"))
        }
        binding.recycler.options(items) { item ->
            val done: (Boolean) -> Unit = { ok ->
                if (ok) {
                    dismiss()
                    callback?.invoke(item.id)
                }
            }
            val flag = mapOf(3 to "isDeleted", 8 to "isEssence", 9 to "isSticky", 10 to "isHot", 11 to "isSink")[item.id]
            if (postId != null || flag == null) return@options done(true)
            val on = when (item.id) { 8 -> !isEssence; 9 -> !isTop; 10 -> !isHot; 11 -> !isSink; else -> true }
            AFApiCore.bbsPostRequest(
                "api/v3/threads.operate", mapOf("id" to threadId, flag to on.toString()),
                LifecyclePlainTextResult(this@MoreOprationDialog,
                    if (item.id == 3) PublicBBSRequestManagerDeleteThreadCallback(done) else PublicBBSRequestManagerSwitchReplyCallback(done))
            )
        }
    }
}

/** The rows of an options popup (dialog_topicpics_opration): each option's title; a tap goes to [onPick]. */
internal fun RecyclerView.options(items: List<OprationItem>, onPick: (OprationItem) -> Unit) {
    linear().setup {
        addType<OprationItem>(R.layout.item_more_opration2)
        onBind {
            val option = getModel<OprationItem>()
            getBinding<ItemMoreOpration2Binding>().tvTitle.text = option.title
            itemView.setOnClickListener { onPick(option) }
        }
    }.models = items
}
