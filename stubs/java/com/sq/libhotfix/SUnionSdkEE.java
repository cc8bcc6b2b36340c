// Stand-in for the hot-fix library (not served by any registry): only the members CrashHandler calls.
package com.sq.libhotfix;

import com.sq.libhotfix.download.SUnionSdkQQ;

/** The library's patch manager: SUnionSdkYY() gives the instance, SUnionSdkRR() drops the installed patch. */
public final class SUnionSdkEE {
    private static final SUnionSdkEE INSTANCE = new SUnionSdkEE();

    private SUnionSdkEE() {
    }

    public static SUnionSdkEE SUnionSdkYY() {
        return INSTANCE;
    }

    /** No patch is installed here (see FixInfo), so there is nothing to drop. */
    public void SUnionSdkRR() {
        SUnionSdkQQ.SUnionSdkWW("no hot-fix patch installed, nothing to clean");
    }
}
