package com.cyvitra.zybox.util

import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.LogUtils
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class PostFileCallback(val base: HttpX.IPlainTextResult?, val url:String) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // A request that got no answer (timeout, no connection) is reported as code -1.
        base?.onError(-1, e.message)
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            // Body is read here, the result is delivered on the UI thread
            val body = response.body?.string()
            UiThreadX.run {
                try {
                    base?.onResult(body)
                } catch (ex: Exception) {
                    // If onResult throws, the error is reported as code -1 with the exception
                    // message, so onError may follow a partly handled result.
                    base?.onError(-1, ex.message)
                    LogUtils.e("AFApiCore Result:${url}", ex.getLocalizedMessage())
                }
            }
        } else {
            // Non-2xx responses report the HTTP status code and message, and no result is
            // delivered.
            response.close()
            base?.onError(response.code, response.message)
        }

    }

}
