// Stand-in for the hot-fix library (not served by any registry): only the members CrashHandler calls.
package com.sq.libhotfix;

/** The installed hot-fix patch. No patch is ever installed here: version code 0, nothing listed. */
public final class FixInfo {
    private FixInfo() {
    }

    public static String getSdkVersion() {
        return "";
    }

    public static int getSdkVersionCode() {
        return 0;
    }

    public static String getSdkFixVersion() {
        return "";
    }

    public static int getSdkFixVersionCode() {
        return 0;
    }

    public static String[] getSdkFixJniLibs() {
        return new String[0];
    }

    public static String getSdkFixJar() {
        return "";
    }

    public static String[] getSdkSkinActivityList() {
        return new String[0];
    }
}
