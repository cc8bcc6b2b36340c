/*
 * Runs the app's sign-in flows and passes every outcome to UserManager. quickLogin sets up the
 * OneLogin one-tap page with custom top and bottom views, takes the carrier token from its result
 * and trades it with the server. tokenLogin, mobileLogin and login post credentials through
 * AFApiCore and parse an ApiResult<UserInfo> from the response. On success each stores the user
 * with setLoginUser; on failure each clears it with setLoginUser(null), and mobileLogin and login
 * also broadcast a LoginFailEvent. getBBSToken adds a forum user to an existing UserInfo without a
 * login notification, and openUserLogin opens LoginActivity only when it is not already open.
 */
package com.cyvitra.zybox.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.anfeng.libx.HttpX
import com.anfeng.libx.encrypt.EncryptX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.sendEvent
import com.geetest.onelogin.OneLoginHelper
import com.geetest.onelogin.config.AuthRegisterViewConfig
import com.geetest.onelogin.config.OneLoginThemeConfig
import com.geetest.onelogin.listener.AbstractOneLoginListener
import com.geetest.onelogin.view.GTContainerWithLifecycle
import com.geetest.onelogin.view.GTGifView
import com.geetest.onelogin.view.GTVideoView
import com.geetest.onelogin.view.LoadingImageView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemOneLoginBottomBinding
import com.cyvitra.zybox.databinding.ItemOneLoginTopBinding
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.toDip
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSUser
import com.cyvitra.zybox.model.LoginFailEvent
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.AnFengParameter
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.activity.LoginActivity
import com.cyvitra.zybox.ui.dialog.LoginPrivacyCheckDialog
import com.cyvitra.zybox.util.AppUtil
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

object LoginManager {
    /**
     * Sets up the SDK on first use, builds the theme, adds two extra views and requests a token,
     * which onResult then sends to api/account/onekey/login. _error defaults to a no-op and may
     * receive one of three pairs: the SDK errorCode with its error_data, the server code with its
     * message, or -1 with an exception message.
     */
    fun quickLogin(context: Activity, _error: (Int, String?) -> Unit = { code, msg -> }) {
        // doInit
        if (!OneLoginHelper.with().isInitSuccess) {
            // This block runs only while the SDK reports that it has not set up successfully, so
            // later calls reuse the earlier setup. Logging is on outside the online environment,
            // and both request timeouts are 8000.
            OneLoginHelper.with()
                .setLogEnable(!AppUtil.isOnlineEnv())
                .setRequestTimeout(8000, 8000)
                .init(context, "YOUR_ONELOGIN_APP_ID")
                .register("")
        }

        // Wraps the caller's callback so that every failure path also clears the stored login
        // user.
        val error = { code: Int, msg: String? ->
            _error(code, msg)
            UserManager.setLoginUser(null)
        }

        // The back icon and both alternate-login links call this. It closes the auth page and then
        // reports -20301 with an empty message through error, which also clears the user.
        val doQuit = {
            OneLoginHelper.with().dismissAuthActivity()
            error(-20301, "")
        }

        // The privacy row and the login button both take the screen width in dip minus 30, so a
        // 360 dip screen gives 330. The checkbox starts unchecked, and the unchecked case is
        // handled by the dialog in onLoginButtonClick.
        val builder = OneLoginThemeConfig.Builder()
            .setLogoImgView("", 0, 0, true, 0, 0, 0)
            .setAuthNavLayout(0, 0, true, true)
            .setSwitchView("", 0, 0, true, 0, 0, 0)
            .setNumberView(ColorUtils.getColor(R.color.text_black), 33, 203, 0, 0)
            .setSloganView(ColorUtils.getColor(R.color.text_gray), 12, 253, 0, 0)
            .setPrivacyLayout(
                context.resources.displayMetrics.widthPixels.toDip(context) - 30,
                373,
                0,
                0,
                false
            )
            .setPrivacyCheckBox("ic_check_def", "ic_check_sel", false, 14, 14, 4, 10)
            .setPrivacyClauseView(
                ColorUtils.getColor(R.color.text_black),
                ColorUtils.getColor(R.color.main_color),
                12
            )
            .setPrivacyClauseText(
                "用户协议条款",
                AnFengParameter.get().protocolUrl,
                "用户隐私条款",
                AnFengParameter.get().privacyUrl,
                null,
                null
            )
            .setPrivacyAddFrenchQuotes(true)
            .setPrivacyUnCheckedToastText(false, "")
            .setLogBtnLayout(
                "shape_btn_yellow",
                "shape_btn_yellow",
                context.resources.displayMetrics.widthPixels.toDip(context) - 30,
                50,
                415,
                0,
                0
            )
            .setLogBtnTextView("立即登录", ColorUtils.getColor(R.color.default_button_color), 16)

        // The back icon in the top view leaves the one-tap flow through doQuit.
        val topBinding = ItemOneLoginTopBinding.inflate(context.layoutInflater)
        topBinding.ivBack.setOnClickListener { doQuit() }

        val bottomBinding = ItemOneLoginBottomBinding.inflate(context.layoutInflater)
        // Each link closes the one-tap page and opens LoginActivity. The mobile link passes
        // loginType 1 and the normal link the default 0. Each relies on the view's context being
        // an Activity for the cast.
        bottomBinding.tvMobileLogin.setOnClickListener { v ->
            doQuit()
            openUserLogin(v.context as Activity, 1)
        }
        bottomBinding.tvNormalLogin.setOnClickListener { v ->
            doQuit()
            openUserLogin(v.context as Activity)
        }

        // setMargins changes the same params instance that is already assigned, so the top offset
        // still applies. At 490, that offset places the bottom view below the login button, which
        // starts at 415 and is 50 tall.
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        bottomBinding.root.layoutParams = params
        params.setMargins(0, 490.toPx(context), 0, 0)

        // These configs are registered below under the keys "top" and "bottom", and each wraps one
        // inflated binding root.
        val topViewConfig = AuthRegisterViewConfig.Builder()
            .setView(topBinding.root)
            .build()
        val bottomViewConfig = AuthRegisterViewConfig.Builder()
            .setView(bottomBinding.root)
            .build()

        // Stays null until the SDK builds the auth page views. After that, the privacy dialog uses
        // it to repeat the login-button tap.
        var mRvLogin: RelativeLayout? = null
        OneLoginHelper.with()
            .setLogEnable(!AppUtil.isOnlineEnv(), "OneLogin")
            .addOneLoginRegisterViewConfig("top", topViewConfig)
            .addOneLoginRegisterViewConfig("bottom", bottomViewConfig)
            .requestToken(builder.build(), object : AbstractOneLoginListener() {
                override fun onAuthActivityViewInit(
                    tvTitle: TextView?,
                    tvNumber: TextView?,
                    tvSwitchAccount: TextView?,
                    tvLogin: TextView?,
                    tvSlogan: TextView?,
                    tvPrivacy: TextView?,
                    checkBox: CheckBox?,
                    rvCheckBox: RelativeLayout?,
                    rvTitle: RelativeLayout?,
                    rvSecondRoot: RelativeLayout?,
                    rvMainLayout: RelativeLayout?,
                    lvPrivacy: LinearLayout?,
                    rvLogin: RelativeLayout?,
                    rvSwitchAccount: RelativeLayout?,
                    ivBack: ImageView?,
                    ivLogo: ImageView?,
                    ivLoading: LoadingImageView?,
                    gifLoading: GTGifView?,
                    bgContainer: GTContainerWithLifecycle?,
                    vdoViBackground: GTVideoView?,
                    imageBackground: ImageView?,
                    flRoot: FrameLayout?
                ) {
                    // Only the login button container is kept from the views the SDK passes in.
                    mRvLogin = rvLogin
                }

                // When privacy is unchecked and a top activity exists, this shows
                // LoginPrivacyCheckDialog with the operatorType from the current network info.
                // Confirming marks the protocol as checked and clicks the stored rvLogin, so the
                // tap runs again with the box checked. When privacy is already checked, this
                // method does nothing.
                override fun onLoginButtonClick() {
                    val topActivity = ActivityUtils.getTopActivity()
                    if (!OneLoginHelper.with().isPrivacyChecked && topActivity != null) {
                        val networkInfo = OneLoginHelper.with().getCurrentNetworkInfo(context)
                        val operatorType = networkInfo.optString("operatorType")

                        topActivity.createGeneralDialog().hasNavigationBar(false)
                            .asCustom(LoginPrivacyCheckDialog(topActivity, operatorType) {
                                OneLoginHelper.with().setProtocolCheckState(true)
                                mRvLogin?.callOnClick()
                            })
                            .show()
                    }
                }

                // A tap on a clause link goes to SchemeManager.open with that clause's URL, such
                // as protocolUrl or privacyUrl set in the theme.
                override fun onPrivacyClick(name: String?, url: String) {
                    SchemeManager.open(url)
                }

                // Any status other than 200 is a failure. optInt gives errorCode 0 when it is
                // absent, and error_data falls back to "" when metadata or the field is missing.
                // On status 200, process_id and token are required, since getString throws and the
                // catch below turns that into -1. authcode is optional.
                override fun onResult(jsonObject: JSONObject) {
                    try {
                        val status = jsonObject.getInt("status")
                        val errorCode = jsonObject.optInt("errorCode")
                        if (status != 200) {
                            val metadata = JsonUtils.getJSONObject(jsonObject, "metadata", null)
                            val errorData = metadata?.let { JsonUtils.getString(it, "error_data", "") } ?: ""
                            error(errorCode, errorData)
                            return
                        }

                        val processId = jsonObject.getString("process_id")
                        val token = jsonObject.getString("token")
                        val authCode = jsonObject.optString("authcode")

                        // This request trades the carrier token for an app session. On a transport
                        // error, the auth page closes before error runs.
                        AFApiCore.coreRequest("api/account/onekey/login", ParamsX.on().put("process_id", processId).put("token", token).put("authcode", authCode).map(), object : HttpX.IPlainTextResult {
                            override fun onError(code: Int, msg: String?) {
                                OneLoginHelper.with().dismissAuthActivity()
                                error(code, msg)
                            }

                            // On code 0, this finishes LoginActivity when the caller's context is
                            // one and then stores the user. Any other code goes to error. In both
                            // cases, the auth page is dismissed last.
                            override fun onResult(response: String?) {
                                val type = object : TypeToken<ApiResult<UserInfo>>() {}.type
                                val apiResult = GsonUtils.getGson().fromJson<ApiResult<UserInfo>>(response, type)
                                if (apiResult.code == 0) {
                                    // 登录页自身发起的一键登录，成功后关闭登录页
                                    if (context is LoginActivity)
                                        ActivityUtils.finishActivity(context)

                                    val user = apiResult.data
                                    UserManager.setLoginUser(user)
                                } else {
                                    error(apiResult.code, apiResult.message)
                                }

                                OneLoginHelper.with().dismissAuthActivity()
                            }
                        })
                    } catch (ex: Exception) {
                        // Any exception thrown while reading the SDK result or starting the
                        // request reaches the caller as -1 with its message.
                        error(-1, ex.message)
                    }
                }
            })
    }

    /**
     * Signs in again with the saved token. A null or empty token reports false at once, without a
     * network call.
     */
    fun tokenLogin(result: ((Boolean) -> Unit)? = null) {
        val token = UserManager.getLoginUserToken()
        if (token.isNullOrEmpty()) {
            result?.invoke(false)
            return
        }
        // A transport error reports false and clears the user.
        AFApiCore.coreRequest("api/account/token/login", ParamsX.on().put("token", token).map(), object : HttpX.IPlainTextResult {
            override fun onError(code: Int, msg: String?) {
                result?.invoke(false)
                UserManager.setLoginUser(null)
            }

            override fun onResult(response: String?) {
                val type = object : TypeToken<ApiResult<UserInfo>>() {}.type
                val apiResult = GsonUtils.getGson().fromJson<ApiResult<UserInfo>>(response, type)
                // A null parse result counts as a failure, the same as a nonzero code. Success
                // stores the user and reports true.
                if (apiResult != null && apiResult.code == 0) {
                    val user = apiResult.data
                    UserManager.setLoginUser(user)
                    result?.invoke(true)
                } else {
                    result?.invoke(false)
                    UserManager.setLoginUser(null)
                }
            }
        })
    }

    /**
     * Posts the app token as _token to the forum login endpoint. On any failure, it shows a toast
     * with the message and reports false, leaving the stored user as it was.
     */
    fun getBBSToken(userInfo: UserInfo, result: (Boolean) -> Unit = {}) {
        val params = hashMapOf("_token" to userInfo.token)
        AFApiCore.bbsPostTogetBBSTokenRequest("api/v3/users/token.login", params, object : HttpX.IPlainTextResult {
            override fun onError(code: Int, msg: String?) {
                LogUtils.e("getBBSToken error code=$code,msg=$msg")
                ToastUtils.showShort(msg)
                result(false)
            }

            override fun onResult(response: String?) {

                val tokenType = object : TypeToken<BBSApiResult<BBSUser>>() {}.type
                val apiResult = GsonUtils.getGson().fromJson<BBSApiResult<BBSUser>>(response, tokenType)
                if (apiResult.code == 0) {
                    LogUtils.e("getBBSToken success")
                    val bbsUser = apiResult.data
                    // 直接保存bbsUser，不触发登录通知
                    userInfo.bbsUser = bbsUser
                    UserManager.setLoginUserWithoutNotify(userInfo)
                    result(true)
                } else {
                    LogUtils.e("getBBSToken error respinse=$response")
                    ToastUtils.showShort(apiResult.message)
                    result(false)
                }
            }

        })
    }

    /**
     * Signs in with a phone number and a verification code. Failures reach the error callback,
     * broadcast a LoginFailEvent and clear the user. Success only stores the user and does not
     * call the callback.
     */
    fun mobileLogin(phone: String, code: String, error: (Int, String?) -> Unit = { code, msg -> }) {
        AFApiCore.coreRequest("api/account/mobile/login", ParamsX.on().put("mobile", phone).put("code", code).map(), object : HttpX.IPlainTextResult {
            override fun onError(code: Int, msg: String?) {
                error(code, msg)

                onFailNotify(code, msg)
                UserManager.setLoginUser(null)
            }

            override fun onResult(response: String?) {
                val type = object : TypeToken<ApiResult<UserInfo>>() {}.type
                val apiResult = GsonUtils.getGson().fromJson<ApiResult<UserInfo>>(response, type)
                if (apiResult.code == 0) {
                    val user = apiResult.data
                    UserManager.setLoginUser(user)
                } else {
                    // A server rejection goes through onError, so it gets the same callback and
                    // event as a transport error.
                    onError(apiResult.code, apiResult.message)
                    UserManager.setLoginUser(null)
                }
            }
        })
    }

    fun login(userName: String, password: String, error: (Int, String?) -> Unit = { code, msg -> }) {
        // The password is sent as its MD5 digest from EncryptX, not as entered. Everything else
        // works as in mobileLogin.
        AFApiCore.coreRequest("api/account/user/login", ParamsX.on().put("username", userName).put("password", EncryptX.md5().encode(password)).map(), object : HttpX.IPlainTextResult {
            override fun onError(code: Int, msg: String?) {
                error(code, msg)

                onFailNotify(code, msg)
                UserManager.setLoginUser(null)
            }

            override fun onResult(response: String?) {
                val type = object : TypeToken<ApiResult<UserInfo>>() {}.type
                val apiResult = GsonUtils.getGson().fromJson<ApiResult<UserInfo>>(response, type)
                if (apiResult.code == 0) {
                    val user = apiResult.data
                    UserManager.setLoginUser(user)
                } else {
                    onError(apiResult.code, apiResult.message)
                    UserManager.setLoginUser(null)
                }
            }
        })
    }

    /**
     * Broadcasts the failure through the channel library's sendEvent. mobileLogin and login are
     * the only callers here.
     */
    fun onFailNotify(code: Int, msg: String?) = sendEvent(LoginFailEvent(code, msg))

    /**
     * The has_open_login guard keeps a second LoginActivity from being stacked. loginType goes out
     * under "key_login_type": 0 by default, and 1 from the mobile link in quickLogin.
     */
    fun openUserLogin(context: Context, loginType: Int = 0) {
        if (LoginActivity.has_open_login)
            return
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("key_login_type", loginType)
        context.startActivity(intent)
    }
}
