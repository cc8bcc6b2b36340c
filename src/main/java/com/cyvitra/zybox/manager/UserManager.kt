package com.cyvitra.zybox.manager

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.util.PublicRequestManager
import com.drake.channel.sendEvent

/**
 * The signed-in user, kept across starts. Every change of the user (set, cleared, logged out) is
 * announced as a [LoginEvent] on the Channel bus, unless asked otherwise.
 */
object UserManager {
    private const val KEY_USER = "login_user"
    private const val KEY_CACHE_USER = "cache_user"

    private var user: UserInfo? = read(KEY_USER)

    @get:JvmName("loginUserValue")
    val loginUser: UserInfo?
        get() = user

    @get:JvmName("isLoginValue")
    val isLogin: Boolean
        get() = user != null

    /** The last user who signed in, kept after logout to prefill the login form. */
    val cacheUserInfo: UserInfo?
        get() = read(KEY_CACHE_USER)

    fun getLoginUser() = user

    fun isLogin() = user != null

    fun getLoginUserToken() = user?.token

    /** Stores the user (null: signed out), asks for a signed-in user's account, and announces it. */
    fun setLoginUser(user: UserInfo?) {
        setLoginUserWithoutNotify(user)
        if (user != null) {
            JPushManager.userInfoReport(user)
            PublicRequestManager.requestAccountInfo()
            WebSocketManager.getInstance().start()
        } else {
            WebSocketManager.getInstance().stop()
        }
        sendEvent(LoginEvent(user != null, user))
    }

    /** Stores the user without announcing it; signing out also drops the account shown for the last one. */
    fun setLoginUserWithoutNotify(user: UserInfo?) {
        this.user = user
        if (user == null) {
            GlobalParameter.mineModel = null
            SPStaticUtils.remove(KEY_USER)
        } else {
            val json = GsonUtils.toJson(user)
            SPStaticUtils.put(KEY_USER, json)
            SPStaticUtils.put(KEY_CACHE_USER, json)
        }
    }

    @JvmOverloads
    fun logout(notify: Boolean = true) {
        setLoginUserWithoutNotify(null)
        WebSocketManager.getInstance().stop()
        if (notify) sendEvent(LoginEvent(false, null))
    }

    private fun read(key: String): UserInfo? =
        SPStaticUtils.getString(key).takeIf { it.isNotEmpty() }?.let { GsonUtils.fromJson(it, UserInfo::class.java) }
}
