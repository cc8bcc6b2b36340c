/*
 * Converts density-independent pixels to screen pixels, rounding half up.
 */
package com.draravo.chuanqi2m.utils;

import android.content.Context;

public class SizeUtil {
    public static int dip2px(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
