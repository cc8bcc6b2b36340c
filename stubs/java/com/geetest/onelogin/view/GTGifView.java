// Stand-in for the Geetest OneLogin SDK (not served by any registry): only the members this project calls.
package com.geetest.onelogin.view;

import android.content.Context;
import android.view.View;

/** A view of the auth page (which never opens here). */
public class GTGifView extends View {
    public GTGifView(Context context) {
        super(context);
    }
}
