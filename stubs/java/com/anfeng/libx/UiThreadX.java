// Stand-in for the anfeng libx helpers (not served by any registry): only what this project uses.
package com.anfeng.libx;

import android.os.Handler;
import android.os.Looper;

/** Runs code on the UI thread. */
public final class UiThreadX {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UiThreadX() {
    }

    /** Runs at once when called on the UI thread, else posts to it. */
    public static void run(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    /** Runs on the UI thread after delayMillis milliseconds. */
    public static void runDelay(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
