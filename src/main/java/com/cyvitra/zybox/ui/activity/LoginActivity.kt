/*
 * Runs the login screen, which offers one-tap phone login, account and password login, and phone
 * and SMS-code login. initActivity reads the companion field loginType to choose which form to
 * build. The switch button flips isNormalLogin and rebuilds the form. Each form build replaces
 * btnLogin's listener, so only the form shown last can send a login. The password and SMS paths
 * need privacy consent, given either by the tick box or through LoginPrivacyCheckDialog. Success
 * closes the screen through the LoginEvent receiver, and finish reports a cancel when no user is
 * logged in.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SpanUtils
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityLoginBinding
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.ifNullOrBlank
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.AFPlainTextResult
import com.cyvitra.zybox.net.AFResponseFormat
import com.cyvitra.zybox.net.AnFengParameter
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.dialog.LoginPrivacyCheckDialog

/**
 *des：登录
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    /**
     * Toggled by tapping tvPrivacy and forced to true by both execute methods; while false, a
     * login tap shows the consent dialog instead of logging in.
     */
    private var isAgreePrivacyPolicy = false

    /**
     * Starts true and is changed only by the switch button; initLoginType does not update it.
     */
    private var isNormalLogin = true

    /**
     * 初始化组件
     */
    override fun initActivity() {
        // Cleared in onDestroy, so this shared flag is true from init until this instance is
        // destroyed.
        has_open_login = true

        binding.ivBack.setOnClickListener { finish() }

        // A failed LoginEvent only closes the loading dialog and leaves the form open; a
        // successful one calls finish, which then sees a logged-in user and does not report a
        // cancel.
        receiveEvent<LoginEvent> {
            dismissLoadingDialog()//关闭加载弹框
            if (it.success) {//登录成功
                finish()
            }
        }

        //获取登录方式
        loginType = intent.getIntExtra(KEY_LOGIN_TYPE, NORMAL_LOGIN)
        // loginType lives in the companion object, so all instances share it, and onNewIntent
        // overwrites it.
        initLoginType()

        binding.tvLoginSwitch.setOnClickListener {
            this.isNormalLogin = !this.isNormalLogin
            if (this.isNormalLogin) {
                //账号密码登录
                normalLogin()
            } else {
                //手机号验证码登录
                mobileLogin()
            }
        }

        // 设置协议部分文字点击和颜色变化
        SpanUtils.with(binding.tvPrivacy)
            .append("登录即同意")
            .append("《用户协议条款》")
            .setClickSpan(-671404, false) {
                // The URL is read from AnFengParameter when the link is clicked, not when the span
                // is built.
                SchemeManager.open(AnFengParameter.get().protocolUrl)
            }
            .append("和")
            .append("《用户隐私条款》")
            .setClickSpan(-671404, false) {
                SchemeManager.open(AnFengParameter.get().privacyUrl)
            }
            .create()
        // Tapping the text outside the links toggles consent and redraws the check icon.
        binding.tvPrivacy.setOnClickListener {
            updatePrivacyState(!isAgreePrivacyPolicy)
        }

        //本机号码一键登录
        binding.tvQuickLogin.setOnClickListener {
            //一键登录点击埋点
            StatisticManager.quickLoginClick()
            login()
        }
        // One-tap login starts as soon as the screen initializes, whichever form loginType chose;
        // the button only starts it again.
        login()
    }

    //更新协议勾选状态
    private fun updatePrivacyState(isAgree: Boolean) {
        this.isAgreePrivacyPolicy = isAgree
        // Bounds must be set by hand because setCompoundDrawables draws with the drawable's
        // current bounds, unlike the WithIntrinsicBounds variant.
        val checkDrawable = ResourceUtils.getDrawable(if (isAgree) R.drawable.ic_check_sel else R.drawable.ic_check_def)
        checkDrawable.setBounds(0, 0, checkDrawable.intrinsicWidth, checkDrawable.intrinsicHeight)
        binding.tvPrivacy.setCompoundDrawables(checkDrawable, null, null, null)
    }

    /**
     * 本机号码一键登录
     */
    private fun login() {
        showLoadingDialog()
        LoginManager.quickLogin(this) { code, msg ->
            dismissLoadingDialog()
            // Codes -20301 and -20302 show no toast. Any other negative code shows msg, or the
            // mobile-network hint when msg is blank. For example, code -1 with a blank msg shows
            // the hint. A non-negative code shows msg as it is.
            if (code != -20301 && code != -20302) {
                (if (code < 0) msg.ifNullOrBlank("一键登录失败，请检查是否开启移动网络") else msg).showToast()
            }
        }
    }

    /**
     * 倒计时
     */
    fun countDown(count: Int, progress: (Int) -> Unit) {
        // Calls progress with count, then posts count - 1 on tvVerifyCode one second later, and
        // stops after progress(0). With COUNTDOWN_MAX 60 that is 61 calls, from 60 down to 0, over
        // about 60 seconds.
        if (count >= 0) {
            progress(count)
            binding.tvVerifyCode.postDelayed({
                countDown(count - 1, progress)
            }, 1000)
        }
    }

    private fun mobileLogin() {
        binding.tvLoginSwitch.text = "账号密码登录"
        binding.tvLoginType.text = "手机号登录"
        binding.tvName.hint = "请输入手机号"
        binding.tvName.setText("")
        binding.tvPwd.hint = "请输入验证码"
        binding.tvPwd.setText("")
        binding.tvVerifyCode.visibility = View.VISIBLE
        //设置手机号码
        val cacheUserInfo = UserManager.cacheUserInfo
        // The phone field is prefilled only when a cached user has a non-empty mobile number.
        if (cacheUserInfo != null) {
            if (cacheUserInfo.mobile.isNotEmpty()) {
                binding.tvName.setText(cacheUserInfo.mobile)
            }
        }

        binding.tvVerifyCode.setOnClickListener {
            val userName = binding.tvName.text.toString()
            if (userName.isEmpty()) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Disabled until the request fails or the countdown ends, so repeated taps cannot
            // send several code requests.
            binding.tvVerifyCode.isEnabled = false
            // 请求验证码接口
            AFApiCore.coreRequest(
                "api/account/mobile/sms_login",
                ParamsX.on().put("mobile", userName).map(),
                LifecyclePlainTextResult(this, object : AFPlainTextResult() {
                    override fun onSuccess(format: AFResponseFormat) {
                        // Each tick shows the label with the seconds left; at 0 the button is
                        // enabled again and the number is dropped.
                        countDown(COUNTDOWN_MAX) { progress ->
                            // 计时中，展示倒计时进度
                            binding.tvVerifyCode.text = "重新获取$progress"
                            // 倒计时结束，可重新获取
                            if (progress == 0) {
                                binding.tvVerifyCode.isEnabled = true
                                binding.tvVerifyCode.text = "重新获取"
                            }
                        }
                    }

                    override fun onFail(format: AFResponseFormat) {
                        // A failed request enables the button right away so the user can ask
                        // again.
                        binding.tvVerifyCode.isEnabled = true
                        binding.tvVerifyCode.text = "获   取"
                    }
                })
            )
        }

        // This replaces the account-login listener set by normalLogin, so the button now sends an
        // SMS-code login.
        binding.btnLogin.setOnClickListener {
            val userName = binding.tvName.text.toString()
            val userPwd = binding.tvPwd.text.toString()

            //手机号码登录埋点
            StatisticManager.mobilePhoneNumberLoginClick(userName)

            if (userName.trim().isEmpty() || userPwd.trim().isEmpty()) {
                "手机号或者验证码不能为空".showToast()
                return@setOnClickListener
            }
            // The dialog's callback runs the same login, and executeMobileLogin then ticks
            // consent.
            if (!isAgreePrivacyPolicy) {//未同意隐私政策
                this@LoginActivity.createGeneralDialog()
                    .asCustom(LoginPrivacyCheckDialog(this@LoginActivity) { executeMobileLogin(userName, userPwd) })
                    .show()
            } else {
                executeMobileLogin(userName, userPwd)
            }
        }
    }

    private fun executeMobileLogin(userName: String, userPwd: String) {
        // Ticking consent here means later attempts on either form skip the dialog.
        updatePrivacyState(true)
        showLoadingDialog()
        // The callback ignores the code and shows a failure toast whenever it runs; closing after
        // success comes only from the LoginEvent receiver.
        LoginManager.mobileLogin(userName, userPwd) { _, msg ->
            dismissLoadingDialog()
            "登录失败：$msg".showToast()
        }
    }

    /**
     * 切换成账号密码登录
     */
    private fun normalLogin() {
        binding.tvLoginSwitch.text = "手机号登录"
        binding.tvLoginType.text = "账号登录"
        binding.tvName.hint = "请输入用户名"
        binding.tvName.setText("")
        binding.tvPwd.hint = "请输入密码"
        binding.tvPwd.setText("")
        binding.tvVerifyCode.visibility = View.GONE
        val cacheUserInfo = UserManager.cacheUserInfo
        if (cacheUserInfo != null) {
            // The uid is prefilled whenever a cached user exists, without the empty check used for
            // the mobile number.
            binding.tvName.setText(cacheUserInfo.uid)
        }
        //登录
        binding.btnLogin.setOnClickListener {
            val userName = binding.tvName.text.toString()
            val userPwd = binding.tvPwd.text.toString()

            //点击账号密码登录埋点
            StatisticManager.accountLoginClick(userName)

            if (userName.trim().isEmpty() || userPwd.trim().isEmpty()) {
                "账号或者密码不能为空".showToast()
                return@setOnClickListener
            }
            if (!isAgreePrivacyPolicy) {//未同意隐私政策
                this@LoginActivity.createGeneralDialog()
                    .asCustom(LoginPrivacyCheckDialog(this@LoginActivity) { executeNormalLogin(userName, userPwd) })
                    .show()
            } else {
                executeNormalLogin(userName, userPwd)
            }
        }
    }

    /**
     * Same steps as executeMobileLogin, but it sends the account and password through
     * LoginManager.login.
     */
    private fun executeNormalLogin(userName: String, userPwd: String) {
        updatePrivacyState(true)
        showLoadingDialog()
        LoginManager.login(userName, userPwd) { _, msg ->
            dismissLoadingDialog()
            "登录失败：$msg".showToast()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Rebuilding the form clears both fields, so a new intent throws away any typed input.
        if (ObjectUtils.isNotEmpty(intent)) {
            loginType = intent.getIntExtra(KEY_LOGIN_TYPE, NORMAL_LOGIN)
            initLoginType()
        }
    }

    private fun initLoginType() {
        if (loginType == NORMAL_LOGIN) {
            normalLogin()
        } else {
            mobileLogin()
        }
    }

    /**
     * Runs for every close, including back, the back icon and success; only a close without a
     * logged-in user reports -1 with the cancel message.
     */
    override fun finish() {
        super.finish()
        if (!UserManager.isLogin) {
            LoginManager.onFailNotify(-1, "取消登录")
        }
    }

    override fun onResume() {
        super.onResume()
        // Closes any loading dialog still showing when the screen comes back to the front.
        dismissLoadingDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        has_open_login = false
    }

    companion object {
        const val KEY_LOGIN_TYPE = "key_login_type"

        const val NORMAL_LOGIN = 0

        const val MOBILE_LOGIN = 1

        /**
         * initLoginType picks the mobile form for any value other than NORMAL_LOGIN, including
         * null.
         */
        var loginType: Int? = 0

        const val COUNTDOWN_MAX = 60

        //是否已经打开登录
        var has_open_login = false
    }

}
