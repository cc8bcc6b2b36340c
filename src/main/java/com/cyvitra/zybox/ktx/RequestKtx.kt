/*
 * Lifecycle-bound request helpers. Each one turns the caller's error and success lambdas into a
 * LifecyclePlainTextResult through result(), then passes it to the matching AFApiCore call: box,
 * core, forum GET, or a POST to the cloud-phone base URL. The error lambda defaults to doing
 * nothing, except in yunPhoneRequest, where it must be given.
 */
package com.cyvitra.zybox.ktx

import androidx.lifecycle.LifecycleOwner
import com.anfeng.libx.HttpX
import com.cyvitra.zybox.GlobalConfig
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult

/** The answer text goes to [success], a failed request to [error], both only while the owner lives. */
private fun LifecycleOwner.result(error: (Int, String?) -> Unit, success: (String) -> Unit) =
    LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
        // A null body reaches success as an empty string, so success never sees null.
        override fun onResult(result: String?) = success(result.orEmpty())

        override fun onError(code: Int, message: String?) = error(code, message)
    })

/**
 * When error is left out, a failed request is silently dropped.
 */
fun LifecycleOwner.boxRequest(
    path: String,
    params: Map<String, Any?>? = null,
    error: (code: Int, msg: String?) -> Unit = { _, _ -> },
    success: (String) -> Unit
) = AFApiCore.boxRequest(path, params, result(error, success))

fun LifecycleOwner.coreRequest(
    path: String,
    params: Map<String, Any?>? = null,
    error: (code: Int, msg: String?) -> Unit = { _, _ -> },
    success: (String) -> Unit
) = AFApiCore.coreRequest(path, params, result(error, success))

/**
 * This is a plain function for Java callers. It compiles to the same JVM signature as the
 * owner.coreRequest extension, so it needs its own JVM name, coreRequestOf. Unlike the extension,
 * params has no default here.
 */
@JvmName("coreRequestOf")
fun coreRequest(
    owner: LifecycleOwner,
    path: String,
    params: Map<String, Any?>?,
    errorDo: (code: Int, msg: String?) -> Unit = { _, _ -> },
    success: (String) -> Unit
) = owner.coreRequest(path, params, errorDo, success)

fun LifecycleOwner.bbsGetRequest(
    path: String,
    params: Map<String, Any?>? = null,
    error: (code: Int, msg: String?) -> Unit = { _, _ -> },
    success: (String) -> Unit
) = AFApiCore.bbsGetRequest(path, params, result(error, success))

/** A request to the cloud-phone service. */
fun LifecycleOwner.yunPhoneRequest(
    path: String,
    params: Map<String, Any?>? = null,
    error: (code: Int, msg: String?) -> Unit,
    success: (String) -> Unit
) = AFApiCore.post(GlobalConfig.YUN_URL + path, params, result(error, success))
