// Stand-in for the anfeng lib helpers (not served by any registry): only what this project uses.
package com.anfeng.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Installed apps. */
public final class ApkUtils {
    private ApkUtils() {
    }

    /** Whether the app with this package name is installed. */
    public static boolean isAnZhuang(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
