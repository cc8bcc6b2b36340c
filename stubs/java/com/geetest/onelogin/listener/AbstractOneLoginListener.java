// Stand-in for the Geetest OneLogin SDK (not served by any registry): only the members this project calls.
package com.geetest.onelogin.listener;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.geetest.onelogin.view.GTContainerWithLifecycle;
import com.geetest.onelogin.view.GTGifView;
import com.geetest.onelogin.view.GTVideoView;
import com.geetest.onelogin.view.LoadingImageView;

import org.json.JSONObject;

/** Hears from a token request: the outcome in onResult, and events of the auth page. */
public abstract class AbstractOneLoginListener {
    /** The outcome: "status" 200 with "process_id", "token", "authcode", or an error. */
    public abstract void onResult(JSONObject jsonObject);

    public void onAuthActivityViewInit(TextView tvTitle, TextView tvNumber, TextView tvSwitchAccount, TextView tvLogin,
                                       TextView tvSlogan, TextView tvPrivacy, CheckBox checkBox, RelativeLayout rvCheckBox,
                                       RelativeLayout rvTitle, RelativeLayout rvSecondRoot, RelativeLayout rvMainLayout,
                                       LinearLayout lvPrivacy, RelativeLayout rvLogin, RelativeLayout rvSwitchAccount,
                                       ImageView ivBack, ImageView ivLogo, LoadingImageView ivLoading, GTGifView gifLoading,
                                       GTContainerWithLifecycle bgContainer, GTVideoView vdoViBackground,
                                       ImageView imageBackground, FrameLayout flRoot) {
    }

    public void onLoginButtonClick() {
    }

    public void onPrivacyClick(String name, String url) {
    }
}
