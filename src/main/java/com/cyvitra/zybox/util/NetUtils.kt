/*
 * Builds a JSON object for request and response logs and prints it with LogUtils.json at debug
 * level under TAG. Payloads are turned into generic Gson objects so they nest as structured data
 * rather than a quoted string. Any exception, such as an unparsable response body, is caught and
 * replaced by an error log line.
 */
package com.cyvitra.zybox.util

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import org.json.JSONObject

object NetUtils {

    const val TAG = "AF_URL"

    /**
     * 返回的日志打印
     */
    fun responseLogPrint(url: String?, data: String?) {
        try {
            val params = JSONObject()
            params.put("des", "返回日志")
            if (url.isNullOrBlank().not()) {
                params.put("返回url", url)
            }
            if (data.isNullOrBlank().not()) {
                params.put("data", GsonUtils.fromJson(data, Any::class.java))
            }
            LogUtils.json(Log.DEBUG, TAG, params)
        } catch (e: Exception) {
            LogUtils.eTag(TAG, "返回gson解析异常")
        }
    }

    /**
     * 请求的日志打印
     */
    fun requestLogPrint(url: String?, data: Any?) {
        try {
            val params = JSONObject()
            params.put("des", "请求日志")
            if (url.isNullOrBlank().not()) {
                params.put("请求url", url)
            }
            if (ObjectUtils.isNotEmpty(data)) {
                // Serialising and then parsing again turns any object into Gson's generic maps and
                // lists.
                val temp = GsonUtils.toJson(data)
                params.put("data", GsonUtils.fromJson(temp, Any::class.java))
            }
            LogUtils.json(Log.DEBUG, TAG, params)
        } catch (e: Exception) {
            LogUtils.eTag(TAG, "请求gson解析异常")
        }
    }

}
