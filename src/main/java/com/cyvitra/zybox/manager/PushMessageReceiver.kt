package com.cyvitra.zybox.manager

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

/** The push SDK calls this when the user opens a notification: its extras go to JPushManager. */
class PushMessageReceiver : JPushMessageReceiver() {
    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) =
        JPushManager.startMessageScheme(ProcessLifecycleOwner.get(), message.notificationExtras)
}
