package com.cyvitra.zybox.ui.dialog

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogUnbindPhoneBinding
import com.cyvitra.zybox.ktx.hideChar
import com.cyvitra.zybox.manager.UserManager
import com.lxj.xpopup.core.CenterPopupView

/**
 * Opened after the unbind SMS went to the bound mobile: takes the code. The project holds no
 * request that completes an unbind, so confirming only says so; the phone stays bound.
 */
class UnBindPhoneDialog(activity: Activity) : CenterPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_unbind_phone
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogUnbindPhoneBinding.bind(popupImplView)
        binding.tvPhone.text = "验证码已发送至 ${UserManager.loginUser?.mobile.hideChar()}"
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            if (binding.etCode.text.isNullOrBlank()) {
                ToastUtils.showShort("请输入验证码")
            } else {
                ToastUtils.showShort("暂不支持自助解绑，请联系客服")
            }
        }
    }
}
