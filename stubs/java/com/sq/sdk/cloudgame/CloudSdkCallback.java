// Stand-in for the cloud-game SDK (not served by any registry): only what this project uses.
package com.sq.sdk.cloudgame;

/** Hears from the cloud-game SDK (registered with CloudSdk.init); all answers come on the UI thread. */
public interface CloudSdkCallback {
    /** A launch did not start a stream. */
    default void onLaunchFailed(int code, String message) {
    }

    /** The outcome of uploading one app (requestUploadApps). */
    default void onUploadResult(String packageName, boolean success, String message) {
    }

    /** The outcome of sendInstallUrlsToCloud. */
    default void onInstallUrlResult(String url, boolean success, String message) {
    }

    /** A session was ended with stop. */
    default void onStopped() {
    }
}
