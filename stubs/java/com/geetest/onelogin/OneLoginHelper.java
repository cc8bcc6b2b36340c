// Stand-in for the Geetest OneLogin SDK (not served by any registry): only the members this project calls.
package com.geetest.onelogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-tap sign-in through the mobile operator. That service is not available here: no auth page
 * opens, and every token request is answered through the listener's onResult with an error
 * (status 500, errorCode -20200, metadata.error_data), never with a token.
 */
public final class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();
    private boolean initSuccess;
    private boolean privacyChecked;

    private OneLoginHelper() {
    }

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public OneLoginHelper setLogEnable(boolean enable) {
        return this;
    }

    public OneLoginHelper setLogEnable(boolean enable, String tag) {
        return this;
    }

    public OneLoginHelper setRequestTimeout(int preTokenTimeout, int requestTokenTimeout) {
        return this;
    }

    public OneLoginHelper init(Context context, String appId) {
        initSuccess = true;
        return this;
    }

    public void register(String businessId) {
    }

    public OneLoginHelper addOneLoginRegisterViewConfig(String id, AuthRegisterViewConfig config) {
        return this;
    }

    public void requestToken(OneLoginThemeConfig config, AbstractOneLoginListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", 500);
            result.put("errorCode", -20200);
            result.put("metadata", new JSONObject().put("error_data", "一键登录服务不可用"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
    }

    /** No auth page is ever shown, so there is none to close. */
    public void dismissAuthActivity() {
    }

    public boolean isPrivacyChecked() {
        return privacyChecked;
    }

    public OneLoginHelper setProtocolCheckState(boolean checked) {
        privacyChecked = checked;
        return this;
    }

    /** The operator network in use; none is known here, so the object is empty. */
    public JSONObject getCurrentNetworkInfo(Context context) {
        return new JSONObject();
    }
}
