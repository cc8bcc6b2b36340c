package com.cyvitra.zybox.net

import com.anfeng.libx.HttpX

/** Parses the answer and routes it to [onSuccess] (code 0) or [onFail]; a failed request goes to [onFail]. */
abstract class AFPlainTextResult : HttpX.IPlainTextResult {
    abstract fun onSuccess(format: AFResponseFormat)

    abstract fun onFail(format: AFResponseFormat)

    override fun onResult(result: String?) {
        val format = AFResponseFormat.parse(result)
        if (format.isSuccess) onSuccess(format) else onFail(format)
    }

    override fun onError(code: Int, message: String?) = onFail(AFResponseFormat(code, message, null))
}
