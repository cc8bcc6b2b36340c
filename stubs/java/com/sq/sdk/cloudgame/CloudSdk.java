// Stand-in for the cloud-game SDK (not served by any registry): only what this project uses.
package com.sq.sdk.cloudgame;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

/**
 * The cloud-game (cloud phone) SDK. No streaming service is reachable here: a launch answers
 * onLaunchFailed, and uploads and install links answer failure, through the callback given to init.
 */
public final class CloudSdk {
    /** Code of onLaunchFailed: the service is not available. */
    public static final int ERROR_UNAVAILABLE = -1;
    private static final String UNAVAILABLE = "云游戏服务不可用";
    private static final CloudSdk INSTANCE = new CloudSdk();
    private final Handler main = new Handler(Looper.getMainLooper());
    private CloudSdkCallback callback;

    private CloudSdk() {
    }

    public static CloudSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, CloudSdkCallback callback) {
        this.callback = callback;
    }

    /** Starts a cloud game with the launch arguments (see CloudAppUtil.launchCloudGame). */
    public void launch(Activity activity, Bundle arguments) {
        answer(c -> c.onLaunchFailed(ERROR_UNAVAILABLE, UNAVAILABLE));
    }

    /** Uploads local APKs to the cloud phone: action (e.g. "INSTALL"), package name to APK path. */
    public void requestUploadApps(String action, Map<String, String> apps) {
        for (String packageName : apps.keySet()) {
            answer(c -> c.onUploadResult(packageName, false, UNAVAILABLE));
        }
    }

    /** Has the cloud phone download and install the APK at url. */
    public void sendInstallUrlsToCloud(String url) {
        answer(c -> c.onInstallUrlResult(url, false, UNAVAILABLE));
    }

    /** Ends the session shown by the activity, and closes it. */
    public void stop(Activity activity) {
        activity.finish();
        answer(CloudSdkCallback::onStopped);
    }

    private void answer(Answer answer) {
        CloudSdkCallback target = callback;
        if (target == null) {
            Log.w("CloudSdk", "no callback registered (CloudSdk.init)");
            return;
        }
        main.post(() -> answer.to(target));
    }

    private interface Answer {
        void to(CloudSdkCallback callback);
    }
}
