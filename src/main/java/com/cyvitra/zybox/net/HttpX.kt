package com.cyvitra.zybox.net

/**
 * Callback type of the forum (BBS) requests. It is the anfeng callback, so one value can be handed
 * to AFApiCore, and it may also be written as a one-lambda form that gets the parsed envelope.
 */
object HttpX {
    interface IPlainTextResult : com.anfeng.libx.HttpX.IPlainTextResult

    /** A callback whose text answer (or error) arrives parsed as an [AFResponseFormat]. */
    fun IPlainTextResult(block: (AFResponseFormat) -> Unit): IPlainTextResult = object : IPlainTextResult {
        override fun onResult(result: String?) = block(AFResponseFormat.parse(result))

        override fun onError(code: Int, message: String?) = block(AFResponseFormat(code, message, null))
    }
}
