package com.bytedance.hume.readapk;

import android.content.Context;

/**
 * Stand-in for the Hume channel SDK, which no package registry serves. The real one reads a
 * channel written into the APK's signing block; this build carries none, so there is no channel.
 */
public final class HumeSDK {
    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        return "";
    }
}
