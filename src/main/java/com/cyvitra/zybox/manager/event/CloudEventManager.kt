package com.cyvitra.zybox.manager.event

/** Cloud-phone events, reported through [StatisticManager]. */
object CloudEventManager {
    /** Apps installed on a cloud phone. */
    fun cloudPhoneUpdateApp(type: Int, userPhoneId: String?, packageName: String, appName: String) = StatisticManager.record(
        "cloudphone_update_app", null, "type" to type, "user_phone_id" to userPhoneId, "package_name" to packageName, "app_name" to appName
    )
}
