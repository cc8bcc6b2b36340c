/*
 * Centered popup showing a notice image the caller passes in. Tapping the image logs a click
 * statistic, reports the package id, routes on the model's button_type, then dismisses. The close
 * button logs a close statistic and dismisses. The secondary constructor must be used: both
 * handlers read the lateinit model, which only that constructor sets.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogImageNoticeBinding
import com.cyvitra.zybox.manager.AdvertReportManager
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.NoticeModel
import com.cyvitra.zybox.util.AppUtil
import com.lxj.xpopup.core.CenterPopupView

/**
 * ImageNoticeDialog
 * @property mContext Context
 * @property noticeModel NoticeModel
 * @property drawable Drawable?
 * @constructor
 */
class ImageNoticeDialog(private val mContext: Context) : CenterPopupView(mContext) {

    private lateinit var noticeModel: NoticeModel
    private var drawable: Drawable? = null

    constructor(mContext: Context, model: NoticeModel, drawable: Drawable) : this(mContext) {
        this.noticeModel = model
        this.drawable = drawable
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_image_notice
    }

    override fun onCreate() {
        super.onCreate()

        val binding = DialogImageNoticeBinding.bind(popupImplView)

        binding.image.setImageDrawable(drawable)
        binding.image.setOnClickListener {
            StatisticManager.pageEventStatistic("homepage_ad_click", noticeModel)
            AdvertReportManager.report(noticeModel.package_id)
            // Type 1 starts a game download only when the context is a LifecycleOwner. Type 2
            // opens the url with default arguments, and type 3 opens it passing null and 0. Any
            // other value skips routing.
            when (noticeModel.button_type) {
                1 -> {//跳转应用下载
                    if (mContext is LifecycleOwner) {
                        AppUtil.downloadGameByEvent(noticeModel.`package`)
                    }
                }
                2 -> {//跳转链接
                    SchemeManager.open(noticeModel.url)
                }
                3 -> {
                    SchemeManager.open(noticeModel.url, null, 0)
                }
            }
            // Reached for every button_type, including unmatched ones, so a tap always closes the
            // popup.
            dismiss()
        }

        binding.close.setOnClickListener {
            StatisticManager.pageEventStatistic("homepage_ad_close", noticeModel)
            dismiss()
        }
    }
}
