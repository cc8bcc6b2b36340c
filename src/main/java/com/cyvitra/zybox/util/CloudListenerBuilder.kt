/*
 * Forwards the cloud-game SDK's callback interface to optional Kotlin lambdas. A
 * CloudListenerBuilder holds one nullable handler per event, and CloudAppCallback passes each SDK
 * call to the matching handler.
 */
package com.cyvitra.zybox.util

import com.sq.sdk.cloudgame.CloudSdkCallback

/** What to do on the cloud-game SDK's answers (set through CloudAppUtil.registerListener). */
class CloudListenerBuilder {
    /**
     * Each handler is null until set, and an unset handler turns its SDK event into a no-op.
     */
    var onLaunchFailed: ((code: Int, message: String?) -> Unit)? = null
    var onUploadResult: ((packageName: String?, success: Boolean, message: String?) -> Unit)? = null
    var onInstallUrlResult: ((url: String?, success: Boolean, message: String?) -> Unit)? = null
    var onStopped: (() -> Unit)? = null
}

/** The cloud-game SDK's callback; hands every answer to [listener]. */
class CloudAppCallback(private val listener: CloudListenerBuilder) : CloudSdkCallback {
    override fun onLaunchFailed(code: Int, message: String?) {
        // Handlers are read when the event fires, so a handler assigned after construction still
        // gets later events.
        listener.onLaunchFailed?.invoke(code, message)
    }

    override fun onUploadResult(packageName: String?, success: Boolean, message: String?) {
        listener.onUploadResult?.invoke(packageName, success, message)
    }

    override fun onInstallUrlResult(url: String?, success: Boolean, message: String?) {
        listener.onInstallUrlResult?.invoke(url, success, message)
    }

    override fun onStopped() {
        listener.onStopped?.invoke()
    }
}
