/*
 * Every request goes through one path. Box and account posts go through post, which adds the login
 * token. Forum calls go through bbs, which adds the forum bearer token or refuses the call. All of
 * them end in send, which logs the request and the answer before handing the answer back. Image
 * uploads skip HttpX and use their own OkHttp client with the same bearer header. Tokens are read
 * from UserManager at call time, so a request made before login goes out without them.
 */
package com.cyvitra.zybox.net

import com.anfeng.libx.ErrorInfoX
import com.anfeng.libx.HttpX
import com.anfeng.libx.UiThreadX
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.GlobalConfig
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BBSUser
import com.cyvitra.zybox.util.AppUtil
import com.cyvitra.zybox.util.NetUtils
import com.cyvitra.zybox.util.PostFileCallback
import com.google.gson.reflect.TypeToken
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import java.io.File

/**
 * The services' HTTP entry: box, account (core), forum (BBS) and cloud-phone requests. Base URLs
 * come from [GlobalConfig]; answers arrive on the UI thread.
 */
object AFApiCore {
    /**
     * Built on the first upload only; multipart bodies go through this client instead of HttpX.
     */
    private val uploadClient by lazy { OkHttpClient() }

    fun boxRequest(api: String, params: Map<String, Any?>?, func: HttpX.IPlainTextResult) =
        post(GlobalConfig.BOX_URL + api, params, func)

    fun coreRequest(api: String, params: Map<String, Any?>?, func: HttpX.IPlainTextResult) =
        post(GlobalConfig.CORE_URL + api, params, func)

    fun bbsGetRequest(path: String, params: Map<String, Any?>?, func: HttpX.IPlainTextResult) =
        bbs(path, HttpX.get(GlobalConfig.BBS_URL + path).params(params), params, func)

    fun bbsPostRequest(path: String, params: Map<String, Any?>?, func: HttpX.IPlainTextResult) =
        bbsPostRequest(path, params, false, func)

    /** [isJson]: the parameters go as a JSON body instead of form fields. */
    fun bbsPostRequest(path: String, params: Map<String, Any?>?, isJson: Boolean, func: HttpX.IPlainTextResult) {
        val http = HttpX.post(GlobalConfig.BBS_URL + path)
        // With isJson, a null params map is sent as an empty JSON object; otherwise params go as
        // form fields. In both cases the raw params are what gets logged.
        bbs(path, if (isJson) http.json(GsonUtils.toJson(params ?: emptyMap<String, Any>())) else http.params(params), params, func)
    }

    /** Trades the account token for the forum token, so it is sent without one. */
    fun bbsPostTogetBBSTokenRequest(path: String, params: Map<String, Any?>?, func: HttpX.IPlainTextResult) =
        send(HttpX.post(GlobalConfig.BBS_URL + path).params(params), GlobalConfig.BBS_URL + path, params, func)

    /** Uploads a picture to the forum service; the answer's data is the stored image. */
    fun commonUploadImage(path: String?, callback: ApiServiceHub.IUploadImageResult) {
        val url = GlobalConfig.BBS_URL + "api/v3/attachments.create"
        val file = path?.let { File(it) }
        // A null path, or a path that is not a regular file, ends here with code -1 and no
        // request, and the callback runs on the caller's thread.
        if (file == null || !file.isFile) {
            callback.onResult(AFResponseFormat(-1, "图片不存在", null))
            return
        }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("type", "1")
            .addFormDataPart("file", file.name, file.asRequestBody())
            .build()
        val request = Request.Builder().url(url).post(body)
        // Without a forum token the upload still goes out, with no Authorization header.
        bbsToken()?.let { request.header("Authorization", "Bearer $it") }
        NetUtils.requestLogPrint(url, path)
        uploadClient.newCall(request.build()).enqueue(PostFileCallback(object : HttpX.IPlainTextResult {
            override fun onResult(result: String?) {
                NetUtils.responseLogPrint(url, result)
                callback.onResult(AFResponseFormat.parse(result))
            }

            override fun onError(code: Int, message: String?) {
                // Errors are posted to the UI thread explicitly before they reach callback.
                UiThreadX.run { callback.onResult(AFResponseFormat(code, message, null)) }
            }
        }, url))
    }

    /** Parses the text in params["data"] with [type]; the text itself comes along. */
    fun <T> parseBBSData(params: Map<String, String>, type: TypeToken<ApiResult<T>>, callback: (ApiResult<T>?, String) -> Unit) {
        val json = params["data"].orEmpty()
        // Text that Gson cannot parse gives a null result, but callback still receives the raw
        // text.
        val result: ApiResult<T>? = try {
            GsonUtils.getGson().fromJson(json, type.type)
        } catch (e: RuntimeException) {
            null
        }
        callback(result, json)
    }

    internal fun post(url: String, params: Map<String, Any?>?, func: HttpX.IPlainTextResult) {
        // Copies params so the caller's map is left untouched. putIfAbsent keeps a _token the
        // caller set itself, and with no login user no _token is added.
        val all = HashMap<String, Any?>(params ?: emptyMap())
        UserManager.getLoginUserToken()?.let { all.putIfAbsent("_token", it) }
        send(HttpX.post(url).params(all), url, all, func)
    }

    /** Forum paths other than the login-free ones need the forum token. */
    private fun bbs(path: String, http: HttpX, params: Map<String, Any?>?, func: HttpX.IPlainTextResult) {
        val token = bbsToken()
        // Example: with no forum token and a path not on the login-free list, the caller gets
        // error 401 and no network call is made.
        if (token == null && !AppUtil.checkBBSLoginFreeUrl(path)) {
            UiThreadX.run { func.onError(401, "请先登录") }
            return
        }
        token?.let { http.header("Authorization", "Bearer $it") }
        send(http, GlobalConfig.BBS_URL + path, params, func)
    }

    private fun bbsToken(): String? {
        val bbsUser: BBSUser? = UserManager.loginUser?.bbsUser
        // An empty token counts as none, so it fails the same login check as a missing one.
        return bbsUser?.accessToken?.takeIf { it.isNotEmpty() }
    }

    private fun send(http: HttpX, url: String, params: Map<String, Any?>?, func: HttpX.IPlainTextResult) {
        NetUtils.requestLogPrint(url, params)
        http.requestAsync(object : HttpX.IPlainTextResult {
            override fun onPlainTextResult(plainText: String?, json: JSONObject?, error: ErrorInfoX?) {
                // Logs the body, or the error message when there is no body.
                NetUtils.responseLogPrint(url, plainText ?: error?.message)
                func.onPlainTextResult(plainText, json, error)
            }

            // Errors are passed on without being logged.
            override fun onError(code: Int, message: String?) = func.onError(code, message)
        })
    }
}
