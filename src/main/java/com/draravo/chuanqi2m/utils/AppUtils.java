/*
 * Sets a dialog window's width from a dip value, converted to pixels by SizeUtil.dip2px, and keeps
 * the window's other layout attributes.
 */
package com.draravo.chuanqi2m.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class AppUtils {
    public static void dialogWindow(Context context, Dialog dialog, int withDip) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = SizeUtil.dip2px(context, withDip);
        window.setAttributes(layoutParams);
    }
}
