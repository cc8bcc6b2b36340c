package com.cyvitra.zybox.yunphone.manager

import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.util.CloudAppUtil
import com.cyvitra.zybox.yunphone.model.YunPhoneParameter

/** Entry to the cloud-phone service: the box login it needs and its configuration. */
object YunPhoneRequestManager {

    /** Type of the cloud-phone configuration (1 is the cloud hang-up service). */
    private const val CONFIG_TYPE_PHONE = 2

    /**
     * The cloud phone is used with the box account: without a login the login screen opens and
     * callback gets false with the reason; with one, callback gets true, and the configuration is
     * fetched when it is not known yet.
     */
    fun loginYunPhone(owner: LifecycleOwner, callback: (success: Boolean, message: String?) -> Unit) {
        if (!UserManager.isLogin()) {
            ActivityUtils.getTopActivity()?.let { LoginManager.openUserLogin(it) }
            callback(false, "请先登录")
            return
        }
        if (YunPhoneParameter.yunPhoneConfig == null) requestYunPhoneConfig(owner)
        callback(true, null)
    }

    /** Fetches the cloud-phone configuration into YunPhoneParameter.yunPhoneConfig. */
    fun requestYunPhoneConfig(owner: LifecycleOwner) {
        CloudAppUtil.requestCloudPhoneConfig(owner, CONFIG_TYPE_PHONE) {
            YunPhoneParameter.yunPhoneConfig = it
        }
    }
}
