// Stand-in for the anfeng libx helpers (not served by any registry): only what this project uses.
package com.anfeng.libx;

import android.util.Log;

/** Writes to the Android log. */
public final class Logger {
    private Logger() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
