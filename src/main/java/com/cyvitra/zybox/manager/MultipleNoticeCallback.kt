/*
 * Chains queued notice popups: each dismissal removes the notice just shown and asks NoticeManager
 * to show the next one, and each show logs exposure for the head notice.
 */
package com.cyvitra.zybox.manager

import androidx.fragment.app.FragmentActivity
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.NoticeModel
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class MultipleNoticeCallback(
    private val data: MutableList<NoticeModel>,
    private val activity: FragmentActivity
) : SimpleCallback() {

    override fun onDismiss(basePopupView: BasePopupView) {
        if (data.size > 1) {
            data.removeFirst()
            NoticeManager.showMultipleNotice(activity, data)
        } else {
            // After the last notice closes, type 7 is shown only while it is still in the record;
            // showNotice removes it when it sends the request, so the fallback can request it at
            // most once per refresh.
            if (NoticeManager.noticeRequestRecord!!.contains(7)) {
                NoticeManager.showNotice(activity, 7)
            }
        }
    }

    override fun onShow(popupView: BasePopupView) {
        StatisticManager.pageEventStatistic("homepage_ad_exposure", data.first())
    }
}
