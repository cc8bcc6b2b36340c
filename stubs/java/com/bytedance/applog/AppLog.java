package com.bytedance.applog;

import android.content.Context;

/**
 * Stand-in for the AppLog analytics SDK, which no package registry serves. It takes the calls the
 * app makes, logs its start through the configured logger, and collects and sends nothing.
 */
public final class AppLog {
    private AppLog() {
    }

    /** The stand-in reads no OAID, so the observer is never called. */
    public static void setOaidObserver(IOaidObserver observer) {
    }

    public static void init(Context context, InitConfig initConfig) {
        if (initConfig.getLogger() != null) {
            initConfig.getLogger().log("analytics stand-in: app " + initConfig.getAid() + ", channel "
                    + initConfig.getChannel() + "; nothing is sent", null);
        }
    }
}
