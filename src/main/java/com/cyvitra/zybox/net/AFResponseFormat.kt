package com.cyvitra.zybox.net

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * A parsed answer envelope: code (0 is success), message and data. The forum service spells the
 * keys with a capital (Code, Message, Data); both spellings are read.
 */
class AFResponseFormat(val code: Int, val message: String?, val dataJson: JsonElement?) {

    val isSuccess get() = code == 0

    inline fun <reified T> jsonData(): T? = data()

    inline fun <reified T> data(): T? = dataJson?.takeUnless { it.isJsonNull }?.let {
        try {
            GsonUtils.getGson().fromJson<T>(it, object : com.google.gson.reflect.TypeToken<T>() {}.type)
        } catch (e: RuntimeException) {
            null
        }
    }

    /** The text to show the user. */
    fun display(): String = if (message.isNullOrBlank()) "请求失败($code)" else message

    companion object {
        /** A body that is not an envelope gives code -1. */
        fun parse(text: String?): AFResponseFormat = try {
            val json = JsonParser.parseString(text).asJsonObject
            val code = (json.get("code") ?: json.get("Code"))?.asInt ?: -1
            val message = (json.get("message") ?: json.get("Message"))?.takeIf { it.isJsonPrimitive }?.asString
            AFResponseFormat(code, message, json.get("data") ?: json.get("Data"))
        } catch (e: RuntimeException) {
            AFResponseFormat(-1, null, null)
        }
    }
}
