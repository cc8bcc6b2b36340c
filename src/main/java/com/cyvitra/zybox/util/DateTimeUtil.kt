package com.cyvitra.zybox.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateTimeUtil {
    private val patterns = arrayOf("yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")

    fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(date)

    /**
     * How long ago [date] was: 刚刚, x分钟前, x小时前, x天前, or the day itself after a month. The
     * date is a formatted time or Unix seconds; text that is neither comes back unchanged.
     */
    fun getTimeDescriptionByDate(date: String?): String {
        if (date.isNullOrBlank()) return ""
        val time = parse(date) ?: return date
        val minutes = (System.currentTimeMillis() - time.time) / 60_000
        return when {
            minutes < 1 -> "刚刚"
            minutes < 60 -> "${minutes}分钟前"
            minutes < 24 * 60 -> "${minutes / 60}小时前"
            minutes < 30 * 24 * 60 -> "${minutes / (24 * 60)}天前"
            else -> formatDate(time, "yyyy-MM-dd")
        }
    }

    private fun parse(date: String): Date? {
        date.toLongOrNull()?.let { return Date(it * 1000) }
        for (pattern in patterns) {
            try {
                return SimpleDateFormat(pattern, Locale.CHINA).parse(date)
            } catch (e: ParseException) {
            }
        }
        return null
    }
}
