package com.bytedance.applog;

import android.content.Context;

/**
 * Stand-in for the AppLog analytics SDK, which no package registry serves. It takes the calls the
 * app makes and keeps the configuration, but collects and sends nothing.
 */
public final class AppLog {
    private static IOaidObserver oaidObserver;

    private AppLog() {
    }

    public static void setOaidObserver(IOaidObserver observer) {
        oaidObserver = observer;
    }

    public static void init(Context context, InitConfig initConfig) {
        if (initConfig.getLogger() != null) {
            initConfig.getLogger().log("analytics stand-in: app " + initConfig.getAid() + ", channel "
                    + initConfig.getChannel() + "; nothing is sent", null);
        }
    }
}
