package com.cyvitra.zybox.ui.activity

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.manager.StatisticManager
import com.cyvitra.zybox.model.CloudAppListModel
import com.cyvitra.zybox.net.AFResponseFormat
import com.cyvitra.zybox.util.CloudAppUtil

/**
 * Click handler for a trial-play item: records the click, then asks the server for a machine
 * before launching the cloud game for this model.
 */
class MountPhoneTryClickListener(private val model: CloudAppListModel, private val activity: MountPhoneTryGamesActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        //统计埋点
        StatisticManager.pageEventStatistic("mountphone_tryplay_click", model)
        // Both launch callbacks below close this dialog.
        activity.showLoadingDialog()

        // The launch runs from the last callback once the server has added the machine; a failed
        // request or a refusal closes the dialog and shows the returned message.
        val failed = { _: Int, msg: String? ->
            activity.dismissLoadingDialog()
            ToastUtils.showShort(msg)
        }
        activity.boxRequest("api/user/yun/add_machine", hashMapOf("type" to 1, "package_id" to model.package_id), failed) { json ->
            val answer = AFResponseFormat.parse(json)
            if (!answer.isSuccess) return@boxRequest failed(answer.code, answer.message)
            // The last callback is passed as a trailing lambda; the parameter before it keeps its default
            CloudAppUtil.launchMountCloudGame(activity, model.project_id, model.package_id, model.pkg, model.direction, { activity.dismissLoadingDialog() }) {
                activity.dismissLoadingDialog()
            }
        }
    }

}
