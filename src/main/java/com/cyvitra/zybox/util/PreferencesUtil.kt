/*
 * Reads and writes strings in the private "box_preferences" file.
 */
package com.cyvitra.zybox.util

import android.content.Context

/** Text values in the app's own preferences file. */
object PreferencesUtil {
    private const val NAME = "box_preferences"

    fun getString(context: Context, key: String, def: String): String? =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, def)

    /**
     * apply() saves in the background, and reads made afterwards already see the new value.
     */
    fun put(context: Context, key: String, value: String) =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply()
}
