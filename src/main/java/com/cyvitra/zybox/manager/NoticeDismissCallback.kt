/*
 * Chains notice popups: each dismissal removes the head of the shared list and has NoticeManager
 * show the rest, and after the last one closes, notice 7 follows if it was recorded. Each show
 * logs an exposure for the current head.
 */
package com.cyvitra.zybox.manager

import androidx.fragment.app.FragmentActivity

import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.NoticeModel
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class NoticeDismissCallback(private val data: MutableList<NoticeModel>, private val activity: FragmentActivity) :
    SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView?) {
        if (data.size > 1) {
            data.removeFirst()
            NoticeManager.showMultipleNotice(activity, data)
        } else if (NoticeManager.noticeRequestRecord!!.contains(7)) {
            NoticeManager.showNotice(activity, 7)
        }
    }

    override fun onShow(popupView: BasePopupView?) {
        StatisticManager.pageEventStatistic(
            "homepage_ad_exposure",
            data.first()
        )
    }

}
