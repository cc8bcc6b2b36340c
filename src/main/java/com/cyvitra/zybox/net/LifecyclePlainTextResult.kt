package com.cyvitra.zybox.net

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.anfeng.libx.ErrorInfoX
import com.anfeng.libx.HttpX
import org.json.JSONObject

/** Hands the answer on to [callback] only while [owner] (if any) is not destroyed. */
open class LifecyclePlainTextResult(
    private val owner: LifecycleOwner?,
    private val callback: HttpX.IPlainTextResult
) : HttpX.IPlainTextResult {

    private val alive get() = owner == null || owner.lifecycle.currentState != Lifecycle.State.DESTROYED

    override fun onPlainTextResult(plainText: String?, json: JSONObject?, error: ErrorInfoX?) {
        if (alive) callback.onPlainTextResult(plainText, json, error)
    }

    override fun onResult(result: String?) {
        if (alive) callback.onResult(result)
    }

    override fun onError(code: Int, message: String?) {
        if (alive) callback.onError(code, message)
    }
}

/** The same guard for the forum callback type. */
class LifecyclePlainTextResult2(owner: LifecycleOwner, callback: com.cyvitra.zybox.net.HttpX.IPlainTextResult) :
    LifecyclePlainTextResult(owner, callback), com.cyvitra.zybox.net.HttpX.IPlainTextResult
