package com.cyvitra.zybox.ui.activity

import android.os.Bundle
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.util.CloudAppUtil
import com.cyvitra.zybox.yunphone.manager.CloudAppManager
import com.cyvitra.zybox.yunphone.model.CloudPhoneMachine
import com.cyvitra.zybox.yunphone.ui.view.CloudLoadingView
import com.sq.sdk.cloudgame.CloudSdk
import com.sq.sdk.cloudgame.ui.CloudPlayerActivity

/**
 * The cloud player: the cloud SDK's player screen started with the launch arguments
 * CloudAppUtil.launchCloudGame builds. The machine becomes the one being played
 * (CloudAppManager.launchData) until the launch fails or the session stops; CloudLoadingView shows
 * until the stream comes. A failed launch is shown and closes the screen; upload and install
 * answers are shown.
 */
class CloudAppContainerActivity : CloudPlayerActivity() {

    private val onLaunchFailed: (Int, String?) -> Unit = { _, message ->
        CloudAppManager.launchData = null
        message.showToast()
        finish()
    }

    private val onResult: (String?, Boolean, String?) -> Unit = { _, success, message ->
        (if (success) "上传成功" else "上传失败：$message").showToast()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(CloudLoadingView(this).apply { notifyStartLoading() })
        val extras = intent.extras ?: Bundle()
        CloudAppManager.launchData = CloudPhoneMachine(
            end_ts = extras.getLong("endTime"), facilities_id = "", running_status = 0, start_ts = 0L,
            user_phone_id = extras.getString("userPhoneId").orEmpty(), is_high = extras.getInt("is_high"),
            screenshot = null, `package` = extras.getString("pkgName").orEmpty(),
            direction = extras.getString("orientation").orEmpty(), item_type = extras.getInt("type"),
            source = extras.getInt("source_mode"), name = extras.getString("phoneName").orEmpty(), screen = extras.getInt("screen")
        )
        CloudAppUtil.registerListener {
            it.onLaunchFailed = onLaunchFailed
            it.onUploadResult = onResult
            it.onInstallUrlResult = onResult
            it.onStopped = { CloudAppManager.launchData = null }
        }
        CloudSdk.getInstance().launch(this, intent.extras)
    }

    override fun onDestroy() {
        super.onDestroy()
        CloudAppUtil.registerListener {
            if (it.onLaunchFailed === onLaunchFailed) {
                it.onLaunchFailed = null
                it.onUploadResult = null
                it.onInstallUrlResult = null
            }
        }
    }
}
