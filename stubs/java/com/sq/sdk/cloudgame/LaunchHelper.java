// Stand-in for the cloud-game SDK (not served by any registry): only what this project uses.
package com.sq.sdk.cloudgame;

/** Launch helpers. */
public final class LaunchHelper {
    private LaunchHelper() {
    }

    /** The saved screenshot of a cloud phone's screen; nothing is streamed here, so there is none (""). */
    public static String getScreenshotPicturePath(String userPhoneId) {
        return "";
    }
}
