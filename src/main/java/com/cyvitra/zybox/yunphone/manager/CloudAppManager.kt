package com.cyvitra.zybox.yunphone.manager

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.EventConstant
import com.cyvitra.zybox.util.CloudAppUtil
import com.cyvitra.zybox.yunphone.model.CloudPhoneMachine
import java.io.File

/** The cloud phones of the user: buying one, the one being played, their screenshots. */
object CloudAppManager {

    /** The cloud phone being played now, null when none. */
    var launchData: CloudPhoneMachine? = null

    /**
     * Buys a cloud phone (type 2; 1 is cloud hang-up), or renews the one given by userPhoneId.
     * from tells where the purchase started (2 the cloud-phone page, 8 the other entries) and is
     * counted. A purchase needs a login; without one the login screen opens.
     */
    fun buyCloudPhone(from: Int, type: Int = 2, userPhoneId: String? = null) {
        if (!UserManager.isLogin()) {
            ActivityUtils.getTopActivity()?.let { LoginManager.openUserLogin(it) }
            return
        }
        StatisticManager.pageEventStatistic(EventConstant.CLOUDPHONE_ADD_CLICK, mapOf("from" to from, "type" to type))
        CloudAppUtil.buyCloudPhone(type, userPhoneId)
    }

    /**
     * Checks the screenshots saved on this device before the list shows them: a machine whose
     * screenshot file is missing gets none (the list then shows the server's picture). done runs
     * after that while the activity is still there.
     */
    fun preScreenshotIntercept(activity: Activity, machines: List<CloudPhoneMachine>?, done: () -> Unit) {
        machines?.forEach { machine ->
            if (machine.newScreenshot?.let { File(it).isFile } != true) machine.newScreenshot = null
        }
        if (!activity.isFinishing && !activity.isDestroyed) done()
    }
}
