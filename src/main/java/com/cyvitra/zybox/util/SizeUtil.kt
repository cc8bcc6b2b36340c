/*
 * Formats byte counts for display and converts dp to pixels.
 */
package com.cyvitra.zybox.util

import android.content.Context
import java.util.Locale

object SizeUtil {
    /** e.g. 1536 gives "1.50KB". */
    fun formatFileSize(size: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB")
        var value = size.toDouble()
        var unit = 0
        // Stops at GB, so 2 TB shows as "2048.00GB".
        while (value >= 1024 && unit < units.lastIndex) {
            value /= 1024
            unit++
        }
        return if (unit == 0) "${size}B" else String.format(Locale.US, "%.2f%s", value, units[unit])
    }

    /**
     * Adding 0.5 rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives 28.
     */
    fun dip2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
