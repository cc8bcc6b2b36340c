// Stand-in for the JPush push SDK (not served by any registry): only the members this project calls.
package cn.jpush.android.api;

/** A push notification, as handed to the app's JPushMessageReceiver. */
public class NotificationMessage {
    /** The notification's custom extras, JSON text, or null. */
    public String notificationExtras;
}
