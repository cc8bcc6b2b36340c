// Stand-in for the Umeng share SDK (not served by any registry): only the members this project uses.
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share, from a drawable resource. */
public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
