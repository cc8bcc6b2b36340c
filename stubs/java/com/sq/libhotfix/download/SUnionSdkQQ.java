// Stand-in for the hot-fix library (not served by any registry): only the members CrashHandler calls.
package com.sq.libhotfix.download;

import android.util.Log;

/** The library's log: SUnionSdkEE debug, SUnionSdkWW warning, SUnionSdkRR error; the parts are joined. */
public final class SUnionSdkQQ {
    private static final String TAG = "libhotfix";

    private SUnionSdkQQ() {
    }

    public static void SUnionSdkEE(Object... msg) {
        Log.d(TAG, join(msg));
    }

    public static void SUnionSdkWW(Object... msg) {
        Log.w(TAG, join(msg));
    }

    public static void SUnionSdkRR(Object... msg) {
        Log.e(TAG, join(msg));
    }

    private static String join(Object[] msg) {
        StringBuilder sb = new StringBuilder();
        for (Object o : msg) sb.append(o);
        return sb.toString();
    }
}
