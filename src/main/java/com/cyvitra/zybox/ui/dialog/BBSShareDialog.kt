package com.cyvitra.zybox.ui.dialog

import android.app.Activity
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogTopicpicsOprationBinding
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.ui.activity.PublishTopicMixActivity
import com.cyvitra.zybox.ui.dialog.TopicPicsOprationDialog.OprationItem
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/**
 * The menu of a thread row: repost, and for the author edit, close/open replies and delete.
 * onUpdate gets the changed thread; onDelete(true) and onCloseReply(true) tell the caller to drop
 * the row or flip isCloseReply (no forum request for these two is part of the project).
 */
class BBSShareDialog(
    private val activity: Activity,
    private val item: BbsThreadModel.BbsThreadItem,
    private val onUpdate: (BbsThreadModel.BbsThreadItem) -> Unit,
    private val onDelete: (Boolean) -> Unit,
    private val onCloseReply: (Boolean) -> Unit
) : BottomPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_topicpics_opration
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogTopicpicsOprationBinding.bind(popupImplView)
        binding.tvCancel.setOnClickListener { dismiss() }
        val items = arrayListOf(OprationItem(1, 0, "转发"))
        if (item.ability?.canEdit == true) {
            items.add(OprationItem(2, 0, "编辑"))
            items.add(OprationItem(4, 0, if (item.isCloseReply) "开启回复" else "关闭回复"))
        }
        if (item.ability?.canDelete == true) items.add(OprationItem(3, 0, "删除"))
        binding.recycler.options(items) {
            dismiss()
            onSelect(it.id)
        }
    }

    private fun onSelect(id: Int) {
        when (id) {
            1 -> XPopup.Builder(activity).enableDrag(false).asCustom(TransferThreadDialog(activity, item) {
                item.repostCount++
                item.postCount++
                onUpdate(item)
            }).show()
            2 -> PublishTopicMixActivity.startPublishTopicMixActivity(activity, GsonUtils.toJson(item)) { onUpdate(it) }
            3 -> XPopup.Builder(activity).asCustom(SureCancelDialog(activity, message = "确定删除这个帖子吗？") {
                if (it == SureCancelDialog.TYPE_SURE) onDelete(true)
            }).show()
            4 -> onCloseReply(true)
        }
    }
}
