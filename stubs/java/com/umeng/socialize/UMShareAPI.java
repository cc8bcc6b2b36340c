// Stand-in for the Umeng share SDK (not served by any registry): only the members this project uses.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** The share service. None is available here, so no share screen ever answers through activity results. */
public final class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
