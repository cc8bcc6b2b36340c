// Stand-in for the JPush push SDK (not served by any registry): only the members this project calls.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Push service entry. There is no push service here: registration takes no effect, no alias or
 * number is sent, and no notification ever arrives.
 */
public final class JPushInterface {
    private static final String TAG = "JPush";
    private static boolean debug;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        if (debug) Log.d(TAG, "push service not available; nothing is registered");
    }

    public static void setChannel(Context context, String channel) {
    }

    public static void setBadgeNumber(Context context, int num) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void setMobileNumber(Context context, int sequence, String mobileNumber) {
    }
}
