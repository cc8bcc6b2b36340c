/*
 * Lets the logged-in user bind a phone number with an SMS code, or start unbinding the number
 * already bound. The layout is chosen once at start from the mobile on UserManager.loginUser. When
 * no number is bound, the page requests a code from "api/user/bind_mobile/sms" and runs a
 * countdown on the send button. It then posts the phone and code to "api/user/bind_mobile/bind",
 * writes the number into the shared login user, broadcasts that user and a BindPhoneEvent with
 * code 0, and closes. When a number is bound, it requests an unbind SMS and opens
 * UnBindPhoneDialog. Any close without a mobile emits BindPhoneEvent with code 1.
 */
package com.cyvitra.zybox.ui.activity

import androidx.lifecycle.lifecycleScope
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.cyvitra.zybox.ktx.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityBindPhoneBinding
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.ktx.countDownCoroutines
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.hideChar
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BindPhoneEvent
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.dialog.UnBindPhoneDialog
import com.google.gson.reflect.TypeToken

/**
 * 绑定手机页面
 *
 */
class BindingPhoneActivity : BaseActivity<ActivityBindPhoneBinding>() {
    /**
     * Builds the UI first, then listens for UserInfo events. The listener ignores the event
     * payload and re-reads UserManager.loginUser, so the page closes only once the shared mobile
     * has become null or blank.
     */
    override fun initActivity() {
        initView()
        // 解绑后，更新个人信息后再关闭页面显示解绑状态
        receiveEvent<UserInfo> {
            val phone = UserManager.loginUser?.mobile
            if (phone.isNullOrBlank()) {
                ActivityUtils.finishActivity(this@BindingPhoneActivity, true)
            }
        }
    }

    private fun initView() {
        // Defaults to true both when the key is missing and when the intent has no extras; only an
        // explicit false hides the back arrow.
        val closable = intent.extras?.getBoolean("closable", true) ?: true
        binding.ivBack.visibleOrGone(closable)
        binding.ivBack.setOnClickListener {
            ActivityUtils.finishActivity(this, true)
        }

        val phone = UserManager.loginUser?.mobile
        // 已经绑定
        if (!phone.isNullOrBlank()) {
            val layout = binding.alreadyBindPhoneLayout
            layout.root.visible()
            layout.tvPhone.text = UserManager.loginUser?.mobile.hideChar()
            layout.tvDisconnectPhone.setOnClickListener {
                StatisticManager.myPageSettingBindMobileUnbindClick()
                // Sends the currently bound mobile. A result code of 0 counts as success and opens
                // the unbind dialog; any other code, or an unparsable body, toasts the server
                // message.
                coreRequest("api/user/unbind_mobile/sms",
                    hashMapOf("mobile" to UserManager.loginUser?.mobile)) { json: String? ->
                    val result = GsonUtils.getGson().fromJson<ApiResult<Any>>(json, object : TypeToken<ApiResult<Any>>() {}.type)
                    if (result?.code == 0) {
                        // 解绑手机号
                        createGeneralDialog(this@BindingPhoneActivity).apply {
                            asCustom(UnBindPhoneDialog(this@BindingPhoneActivity)).show()
                        }
                    } else {
                        ToastUtils.showShort(result?.message)
                    }
                }
            }
        } else {
            val layout = binding.unboundedPhoneLayout
            layout.root.visible()
            layout.tvSendCode.setOnClickListener {
                //检测手机号正确性
                if (!RegexUtils.isMobileExact(binding.unboundedPhoneLayout.etPhone.text)) {
                    ToastUtils.showShort("请输入正确的手机号")
                    return@setOnClickListener
                }
                AFApiCore.coreRequest("api/user/bind_mobile/sms", ParamsX.on().put("mobile", binding.unboundedPhoneLayout.etPhone.text).map(), LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                    override fun onResult(json: String?) {
                        val result = GsonUtils.getGson().fromJson<ApiResult<Any>>(json, object : TypeToken<ApiResult<Any>>() {}.type)
                        if (result?.code == 0) {
                            // Runs only after the server accepts the SMS request. One callback
                            // writes the remaining time into the button through the delay_time
                            // format. Another disables the button and reports success. The last
                            // restores the resend label and enables the button again.
                            countDownCoroutines(60, this@BindingPhoneActivity.lifecycleScope, { time ->
                                layout.tvSendCode.text = String.format(getString(R.string.delay_time), time)
                            }, {
                                layout.tvSendCode.isEnabled = false
                                ToastUtils.showShort("发送验证码成功")
                            }, {
                                layout.tvSendCode.text = getString(R.string.resend)
                                layout.tvSendCode.isEnabled = true
                            })
                        } else {
                            ToastUtils.showShort(result?.message)
                        }
                    }

                    // A transport failure only shows the message and leaves the button enabled, so
                    // the user can retry at once.
                    override fun onError(code: Int, message: String?) {
                        ToastUtils.showShort(message)
                    }
                }))


            }

            layout.tvConfirmBind.setOnClickListener {
                StatisticManager.myPageSettingBindMobileConfirmClick()
                //检测手机号正确性
                if (!RegexUtils.isMobileExact(binding.unboundedPhoneLayout.etPhone.text) || binding.unboundedPhoneLayout.etCode.text.isNullOrBlank()) {
                    ToastUtils.showShort("请输入正确的手机号和验证码")
                    return@setOnClickListener
                }
                // Both onResult and onError dismiss this dialog, so every way the request can end
                // hides it.
                showLoadingDialog()
                AFApiCore.coreRequest("api/user/bind_mobile/bind", ParamsX.on()
                    .put("mobile", binding.unboundedPhoneLayout.etPhone.text)
                    .put("code", binding.unboundedPhoneLayout.etCode.text).map(), LifecyclePlainTextResult(this@BindingPhoneActivity, object : HttpX.IPlainTextResult {
                    override fun onResult(json: String?) {
                        dismissLoadingDialog()
                        val result = GsonUtils.getGson().fromJson<ApiResult<Any>>(json, object : TypeToken<ApiResult<Any>>() {}.type)
                        if (result?.code == 0) {
                            // The typed number is stored on the shared user before the events go
                            // out, so receivers see the new mobile. It also means finish() below
                            // finds a non-empty mobile and skips the code-1 event.
                            UserManager.loginUser?.mobile = binding.unboundedPhoneLayout.etPhone.text.toString()
                            UserManager.loginUser?.sendEvent()
                            BindPhoneEvent(0, "", ParamsX.on()
                                .put("mobile", UserManager.loginUser!!.mobile).map()).sendEvent()
                            ToastUtils.showShort("绑定手机号成功")
                            ActivityUtils.finishActivity(this@BindingPhoneActivity, true)
                        } else {
                            ToastUtils.showShort(result?.message)
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        dismissLoadingDialog()
                        ToastUtils.showShort("绑定手机号失败")
                    }

                }))

            }

            // Opens the customer-service link only when boxConfig has a non-blank customer_url,
            // hiding the keyboard first.
            layout.tvService.setOnClickListener {
                GlobalParameter.boxConfig?.customer_url
                    ?.let { url ->
                        if (url.isNotBlank()) {
                            KeyboardUtils.hideSoftInput(this)
                            SchemeManager.open(url)
                        }
                    }
            }
        }
    }

    /**
     * Every close path runs through here: the back arrow, a successful bind, and the UserInfo
     * listener. For example, if the user leaves without binding, the mobile is null, so
     * BindPhoneEvent(1) is sent with mobile "". After a successful bind, the mobile is set and the
     * method returns early. The check uses isNullOrEmpty, so a mobile made only of spaces also
     * returns early.
     */
    override fun finish() {
        super.finish()
        val phone = UserManager.loginUser?.mobile
        if (!phone.isNullOrEmpty()) return
        ParamsX.on().put("mobile", "").map().apply {
            BindPhoneEvent(1, "", this).sendEvent()
        }
    }

}
