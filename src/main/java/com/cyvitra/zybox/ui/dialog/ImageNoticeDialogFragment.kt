/*
 * Shows a notice image in a dialog that back presses and outside touches cannot dismiss. Tapping
 * the image records a click, reports the advert package, opens the notice's link and closes the
 * dialog, while the close button only closes it. The notice travels in the fragment arguments and
 * is read back in onViewCreated.
 */
package com.cyvitra.zybox.ui.dialog

import android.os.Bundle
import android.view.View
import com.cyvitra.zybox.databinding.DialogImageNoticeBinding
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.manager.AdvertReportManager
import com.cyvitra.zybox.manager.StatisticManager
import com.cyvitra.zybox.model.NoticeModel
import com.cyvitra.zybox.ui.activity.WebActivity
import com.cyvitra.zybox.ui.base.BaseDialogFragment

class ImageNoticeDialogFragment() : BaseDialogFragment<DialogImageNoticeBinding>() {

    /**
     * Storing the model as a Serializable argument lets the no-argument constructor used on
     * recreation still find it.
     */
    constructor(noticeModel: NoticeModel) : this() {
        arguments = Bundle().apply {
            putSerializable(KEY_NOTICE, noticeModel)
        }
    }

    companion object {
        const val KEY_NOTICE = "KEY_NOTICE"
    }

    private lateinit var noticeModel: NoticeModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts fully transparent and fades in over 250 ms.
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(250).start()

        isCancelable = false

        noticeModel = requireArguments().getSerializable(KEY_NOTICE) as NoticeModel
        // The target width is the screen width less 12 units converted by toPx.
        binding.image.load(noticeModel.image, resources.displayMetrics.widthPixels - 12.toPx(view.context))

        binding.image.setOnClickListener {
            StatisticManager.noticeClick(noticeModel.id)
            AdvertReportManager.report(noticeModel.pkgId)
            WebActivity.loadUrl(requireActivity(), noticeModel.url)
            dismiss()
        }

        binding.close.setOnClickListener { dismiss() }
    }
}
