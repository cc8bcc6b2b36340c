/*
 * Reuses the shared sure/cancel layout as the daily sign-in prompt, with texts chosen by
 * model.isSignToday. Only 0 reads as not signed; any other value reads as signed. Close only
 * dismisses, while the confirm button closes the popup first and then starts SignEveryActivity.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCommonSurecancelBinding
import com.cyvitra.zybox.model.SignInInitModel
import com.cyvitra.zybox.ui.activity.SignEveryActivity
import com.lxj.xpopup.core.CenterPopupView

/**
 * Today's sign-in state (isSignToday 0: not signed yet); the button opens the daily sign-in page.
 */
class SignInDialog(context: Context, private val model: SignInInitModel) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_common_surecancel
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogCommonSurecancelBinding.bind(popupImplView)
        binding.tvTiptop.text = "每日签到"
        binding.tvMessage.text = if (model.isSignToday == 0) "今日还未签到，签到领取礼包" else "今日已签到"
        binding.tvCancel.text = "关闭"
        binding.tvSure.text = if (model.isSignToday == 0) "去签到" else "查看"
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvSure.setOnClickListener {
            // dismissWith holds back the page start until the popup has finished closing.
            dismissWith { ActivityUtils.startActivity(SignEveryActivity::class.java) }
        }
    }
}
