// Stand-in for XPopup (com.lxj.xpopup, not served by any registry): only the members this project calls.
package com.lxj.xpopup.util;

import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/** Loads with Glide, at full size when [highQuality], showing [errImg] on failure. */
public class SmartGlideImageLoader implements XPopupImageLoader {
    private final boolean highQuality;
    private final int errImg;

    public SmartGlideImageLoader(boolean highQuality, int errImg) {
        this.highQuality = highQuality;
        this.errImg = errImg;
    }

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        if (highQuality) {
            Glide.with(imageView).load(uri).error(errImg).override(Target.SIZE_ORIGINAL).into(imageView);
        } else {
            Glide.with(imageView).load(uri).error(errImg).into(imageView);
        }
    }
}
