/*
 * Asks for confirmation before reposting a thread and shows its title, or its rendered content
 * when the title is blank. Confirming disables the button and posts the share request, and the
 * lifecycle-bound result enables it again. On success it shows a toast, closes the popup and calls
 * onDone. On failure it shows the server's message and keeps the popup open for another try.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.text.Html
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCommonSurecancelBinding
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.util.ThreadContentReplaceUtil
import com.lxj.xpopup.core.CenterPopupView

/**
 * Reposts a thread (api/v3/thread.share); onDone runs only after the forum accepted it, so the
 * caller can raise the counts.
 */
class TransferThreadDialog(
    context: Context,
    private val thread: BbsThreadModel.BbsThreadItem,
    private val onDone: () -> Unit
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_common_surecancel
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogCommonSurecancelBinding.bind(popupImplView)
        binding.tvTiptop.text = "转发帖子"
        // A null or whitespace-only title falls back to the content, which
        // ThreadContentReplaceUtil rewrites and Html.fromHtml renders.
        binding.tvMessage.text = thread.title?.takeIf { it.isNotBlank() }
            ?: Html.fromHtml(ThreadContentReplaceUtil.threadContentReplace(thread.content.text))
        binding.tvSure.text = "转发"
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvSure.setOnClickListener {
            // Disabled so that a second tap cannot send a duplicate share while the request runs.
            binding.tvSure.isEnabled = false
            AFApiCore.bbsPostRequest(
                "api/v3/thread.share",
                hashMapOf("threadId" to thread.threadId.toString()),
                LifecyclePlainTextResult2(this, HttpX.IPlainTextResult {
                    binding.tvSure.isEnabled = true
                    if (it.isSuccess) {
                        ToastUtils.showShort("转发成功")
                        dismiss()
                        onDone()
                    } else {
                        ToastUtils.showShort(it.display())
                    }
                })
            )
        }
    }
}
