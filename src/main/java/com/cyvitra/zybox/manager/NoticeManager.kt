/*
 * Fetches and shows notice popups for each home tab type, keeping a per-refresh record so that
 * each type is requested at most once. showNotice checks login and guide state, may first show a
 * sign-in dialog and then call itself again, and finally removes the type from noticeRequestRecord
 * before calling the notice API. refreshNoticeRequest must run before any request can go out,
 * because a null or empty record blocks them all. After each dismissal, MultipleNoticeCallback
 * calls showMultipleNotice again with the shortened list.
 */
package com.cyvitra.zybox.manager

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.model.NoticeModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.dialog.SignInDialog
import com.cyvitra.zybox.ui.view.GuideUtils
import com.cyvitra.zybox.util.PublicRequestManager
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

object NoticeManager {

    /**
     * 尚未请求过的公告类型，请求后即移除，以此来确保公告弹窗不会循环弹出
     */
    internal var noticeRequestRecord: MutableList<Int>? = null

    /**
     * 更新或初始化各类公告请求状态
     */
    fun refreshNoticeRequest() {
        // Types 2, 1, 4, 5 and 6 match the tab tags in getRequestNoticeType, and 7 is its
        // fallback; resetting the list lets each type be requested once more.
        noticeRequestRecord = mutableListOf(2, 1, 4, 5, 6, 7)
    }

    /**
     * 获取并展示公告
     * @param activity 目标
     * @param type 公告类型
     * @param isSignIn 是否展示签到
     */
    fun showNotice(activity: FragmentActivity, type: Int, isSignIn: Boolean = false) {
        //未登录不必展示公告
        if (!UserManager.isLogin()) {
            return
        }

        //引导未展示时不展示福利公告
        if (!GuideUtils.isGuideShow() && type == 2) {
            // Type 2 is the tab tagged 福利, and its notice waits until the guide has been shown.
            return
        }
        //引导已展示且需要签到时，今日未签到则先展示签到弹窗，关闭后再展示公告
        if (GuideUtils.isGuideShow() && isSignIn) {
            // The callback calls showNotice again without isSignIn, so the second pass skips this
            // branch and reaches the request below, whether or not the dialog was shown.
            PublicRequestManager.requestSignInit(activity) { model ->
                if (model != null && model.isSignToday == 0 && ActivityUtils.isActivityAlive(activity)) {
                    val context: Context = activity
                    context.createGeneralDialog()
                        .setPopupCallback(object : SimpleCallback() {
                            override fun onDismiss(popupView: BasePopupView) {
                                showNotice(activity, type)
                            }
                        })
                        .asCustom(SignInDialog(context, model))
                        .show()
                } else {
                    showNotice(activity, type)
                }
            }
            return
        }
        // With a null or empty record nothing is requested or logged, for example before
        // refreshNoticeRequest has run or after all six types have been used.
        if (!noticeRequestRecord.isNullOrEmpty()) {
            //判断此类型公告是否已经请求过，若已经请求过则不再请求
            if (noticeRequestRecord!!.remove(type)) {
                AFApiCore.boxRequest(
                    "api/notice/more",
                    hashMapOf("type" to type),
                    LifecyclePlainTextResult(
                        activity, NoticeResultCallback(activity)
                    )
                )
            } else {
                LogUtils.iTag("NoticeManager", "此公告不满足展示条件，公告类型：${type}")
            }
        }
    }

    fun showMultipleNotice(activity: FragmentActivity, data: MutableList<NoticeModel>?) {
        if (!data.isNullOrEmpty()) {
            // Only the head notice's image is loaded, and the full list is handed to the target
            // along with it.
            Glide.with(activity)
                .load(data.first().image)
                .into(MultipleNoticeImageTarget(activity, data))
        }
    }

    /**
     * 根据view的tag获取公告类型
     */
    fun getRequestNoticeType(view: View?): Int {
        // A null view or an unknown tag yields 7; for example, the tag 交易 gives 5, while a view
        // with no tag gives 7.
        return when (view?.getTag(R.id.home_tab_name)) {
            "福利" -> 2
            "游戏" -> 1
            "云手机" -> 4
            "交易" -> 5
            "我的" -> 6
            else -> 7
        }
    }
}
