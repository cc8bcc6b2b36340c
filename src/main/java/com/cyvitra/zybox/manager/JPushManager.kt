/*
 * Wraps the JPush SDK. It sets up push with debug mode outside production and the channel from app
 * metadata, reports the logged-in user's ucid and mobile number, and handles opened notifications.
 * Their JSON extras are parsed and passed to SchemeManager. A go_cloud scheme first logs in to the
 * cloud phone.
 */
package com.cyvitra.zybox.manager

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.cyvitra.zybox.BoxApp
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.util.AppUtil
import com.cyvitra.zybox.yunphone.manager.YunPhoneRequestManager
import org.json.JSONException
import org.json.JSONObject

object JPushManager {
    const val PUSH_TAG = "PUSH_TAG"

    /**
     * 初始化极光推送
     */
    fun init(context: Context) {
        //非线上环境开启调试模式
        JPushInterface.setDebugMode(!AppUtil.isOnlineEnv())
        // Init runs before the channel and badge calls. The channel value comes from the
        // "channel_value" metadata entry.
        JPushInterface.init(context)
        JPushInterface.setChannel(context, MetaDataUtils.getMetaDataInApp("channel_value"))
        //清除角标
        JPushInterface.setBadgeNumber(BoxApp.appContext, 0)
    }

    /**
     *  提交用户信息到极光服务器
     */
    fun userInfoReport(user: UserInfo) {
        //将ucid set 到登录用户Alias
        JPushInterface.setAlias(BoxApp.appContext, 0, user.ucid)
        // The ucid alias and the mobile number are set in separate calls from the same user
        // object.
        JPushInterface.setMobileNumber(BoxApp.appContext, 0, user.mobile)
    }

    //消息打开Scheme操作 每次处理消息小红点
    fun startMessageScheme(lifecycleOwner: LifecycleOwner, notificationExtras: String?) {
        // The badge is cleared before parsing, so even an empty or broken payload clears it.
        JPushInterface.setBadgeNumber(BoxApp.appContext, 0)
        //处理具体的消息
        if (!notificationExtras.isNullOrBlank()) {
            try {
                val jsonObject = JSONObject(notificationExtras)
                // Missing keys fall back to defaults. {"scheme":"x"} opens with an empty title,
                // openMethod 1, webUiType 1 and the top bar shown.
                val scheme = jsonObject.optString("scheme", "")
                val title = jsonObject.optString("title", "")
                val openMethod = jsonObject.optInt("openMethod", 1)
                val webUiType = jsonObject.optInt("webUiType", 1)
                val isShowTopBar = jsonObject.optBoolean("isShowTopBar", true)
                // A missing or blank scheme ends handling without opening anything.
                if (scheme.isNullOrBlank()) return
                if (scheme.contains("go_cloud")) {
                    // A go_cloud scheme opens only after a successful cloud phone login. A failed
                    // login drops the notification.
                    YunPhoneRequestManager.loginYunPhone(lifecycleOwner) { status, _ ->
                        if (status) {
                            SchemeManager.open(scheme, title, openMethod, webUiType, isShowTopBar)
                        }
                    }
                } else {
                    SchemeManager.open(scheme, title, openMethod, webUiType, isShowTopBar)
                }
            } catch (e: JSONException) {
                // Only the JSONObject constructor can throw here. Malformed extras such as "abc"
                // are logged and nothing opens.
                LogUtils.eTag(PUSH_TAG, "回调消息Json转换失败")
            }
        }
    }

}
