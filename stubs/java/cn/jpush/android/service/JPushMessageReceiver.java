// Stand-in for the JPush push SDK (not served by any registry): only the members this project calls.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

/**
 * The app's receiver of push events, declared in its manifest. With no push service here, the one
 * event is a notification the user opened: the intent {@value #ACTION_NOTIFICATION_OPENED} with
 * the notification's extras (JSON text) in {@value #EXTRA_EXTRA}, as the device would hand it on.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            NotificationMessage message = new NotificationMessage();
            message.notificationExtras = intent.getStringExtra(EXTRA_EXTRA);
            onNotifyMessageOpened(context, message);
        }
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
