// Stand-in for XPopup (com.lxj.xpopup, not served by any registry): only the members this project calls.
package com.lxj.xpopup.core;

import android.content.Context;
import androidx.annotation.NonNull;
import com.lxj.xpopup.util.XPopupUtils;

/** A popup in the middle of the screen, at most 80% of its width. */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        return (int) (XPopupUtils.getAppWidth(getContext()) * 0.8f);
    }
}
