/*
 * Bottom sheet confirming deletion of the logged-in account, with a tip that the account cannot be
 * recovered. It requires a logged-in user and branches on whether that user is real-name verified.
 * Verified users get a next-step button that opens LogoutVerifyAccountDialog to collect their name
 * and ID number. Other users get a confirm button that posts the reset request directly with no
 * parameters and toasts the server's plain-text reply. The reply is delivered through a wrapper
 * tied to the context's lifecycle.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.text.Layout
import androidx.lifecycle.LifecycleOwner
import com.anfeng.libx.ErrorInfoX
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogLogoutAccountLayoutBinding
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import org.json.JSONObject

class LogoutAccountDialog(context: Context) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_logout_account_layout
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogLogoutAccountLayoutBinding.bind(popupImplView)
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        // Two gray, centered lead-in segments followed by a red warning; each color call styles
        // the segment appended just before it.
        SpanUtils.with(binding.tvTips)
            .appendLine("请确认是否要注销该账号")
            .setForegroundColor(ColorUtils.string2Int("#858892"))
            .setHorizontalAlign(Layout.Alignment.ALIGN_CENTER)
            .append("注销后你将")
            .setForegroundColor(ColorUtils.string2Int("#858892"))
            .append("不能找回该账号（含游戏登录账号）")
            .setForegroundColor(ColorUtils.string2Int("#EF502F"))
            .create()
        val loginUser = UserManager.getLoginUser()!!
        if (loginUser.isReal) {
            binding.tvSubmit.text = StringUtils.getString(R.string.next_step)
            binding.tvSubmit.setOnClickListener {
                // The verification dialog is built only after this sheet has finished dismissing,
                // so the two never show at once.
                dismissWith {
                    XPopup.Builder(context)
                        .asCustom(LogoutVerifyAccountDialog(context))
                        .show()
                }
            }
        } else {
            binding.tvSubmit.text = StringUtils.getString(R.string.confirm_logout)
            binding.tvSubmit.setOnClickListener {
                // The context must implement LifecycleOwner for this cast to succeed.
                val owner = context as LifecycleOwner
                val result = object : HttpX.IPlainTextResult {
                    override fun onPlainTextResult(plainText: String?, json: JSONObject?, error: ErrorInfoX?) {
                        ToastUtils.showShort(plainText)
                    }
                }
                // Same endpoint the verification dialog posts to, here with no name or ID. This
                // sheet stays open after the request.
                AFApiCore.coreRequest("api/user/reset_account/request", null, LifecyclePlainTextResult(owner, result))
            }
        }
    }
}
