/*
 * Shows a web page behind a splash image, and on first launch puts a privacy dialog in front of
 * it. On a fresh install PrivacyDialogFragment is shown, and its onInGame callback stores the seen
 * flag, asks for storage and phone-state permissions, then calls setUp and checkUpdate; later
 * launches call those two straight from onCreate. setUp configures the WebView and waits for the
 * OAID lookup to end before loadUrl builds the query from Parameter and PhoneUtil values.
 * checkUpdate runs asynchronously and may lay an update dialog over the page. Back presses go to
 * the dialogs first, then to WebView history, then to a double-press exit.
 */
package com.draravo.chuanqi2m;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.draravo.chuanqi2m.constant.NetParameterKeys;
import com.draravo.chuanqi2m.model.UpdateModel;
import com.draravo.chuanqi2m.ui.CheckPermissionActivity;
import com.draravo.chuanqi2m.ui.PrivacyDialogFragment;
import com.draravo.chuanqi2m.ui.UpdateDialogFragment;
import com.draravo.chuanqi2m.utils.HttpX;
import com.draravo.chuanqi2m.utils.PhoneUtil;
import com.draravo.chuanqi2m.utils.WebViewUtil;
import com.draravo.chuanqi2m.utils.oaid.DeviceID;
import com.draravo.chuanqi2m.utils.oaid.IGetter;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends Activity implements PrivacyDialogFragment.IFirstIn {
    private static final String KEY_FIRST_IN = "key_first_in";
    private SharedPreferences spf;
    private PrivacyDialogFragment privacyDialogFragment;
    private UpdateDialogFragment updateDialogFragment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView imageView;
    private WebView webview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so the retailer that loadUrl reads is already filled from the manifest and
        // the APK comment.
        Parameter.get().init(this);
        setContentView(R.layout.activity_main);
        spf = getSharedPreferences(getPackageName() + "_0", Context.MODE_PRIVATE);
        // The default true means a new install or cleared data shows the privacy dialog and defers
        // setUp until onInGame.
        if (spf.getBoolean(KEY_FIRST_IN, true)) {
            getFragmentManager().beginTransaction().add(R.id.container, privacyDialogFragment = new PrivacyDialogFragment()).show(privacyDialogFragment).commit();
        } else {
            setUp();
            checkUpdate();
        }
    }

    @Override
    public void onInGame() {
        // The flag is saved before permissions are asked, so a denial does not bring the dialog
        // back on the next launch.
        spf.edit().putBoolean(KEY_FIRST_IN, false).apply();
        CheckPermissionActivity.request(this, new CheckPermissionActivity.RequestResult(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE}) {
            @Override
            protected void onResult(boolean granted, String[] permissions) {
                setUp();
                checkUpdate();
            }
        });
    }

    private void checkUpdate() {
        // Both callbacks hand their UI work to the main-looper handler rather than touching views
        // directly.
        HttpX.get("https://api.gamebox.example/h5box/version.json").requestAsync(new HttpX.IPlainTextResult() {
            @Override
            public void onResult(String s) {
                UpdateModel updateModel = UpdateModel.newModel(s);
                if (updateModel == null) return;
                // Only a strictly newer remote code shows the dialog: with VERSION_CODE 2, a
                // remote version of 3 shows it, while 2 or 1 does nothing.
                if (updateModel.version > BuildConfig.VERSION_CODE) {
                    // The answer may come after the activity has stopped or gone: the dialog is
                    // added without the state check then, and dropped once it is destroyed.
                    handler.post(() -> getFragmentManager().beginTransaction().add(R.id.container, updateDialogFragment = UpdateDialogFragment.newInstance(updateModel)).show(updateDialogFragment).commitAllowingStateLoss());
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The page is set up before the check starts; a failed check sets it up only if not.
                handler.post(() -> {
                    if (webview == null) setUp();
                });
            }
        });
    }

    private void setUp() {
        // Runs before the OAID lookup starts, so it always comes before loadUrl reads PhoneUtil's
        // static identifiers.
        PhoneUtil.initAfter(this);
        imageView = findViewById(R.id.iv_splash);
        WebViewUtil.setUp(webview = findViewById(R.id.webview));
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The enabled state serves as a once-only flag, because onPageFinished fires for
                // every finished page; the first one fades the splash out over 500 ms and then
                // removes it from layout.
                if (imageView.isEnabled()) {
                    imageView.setEnabled(false);
                    imageView.animate().alpha(0.0F).setDuration(500L).start();
                    imageView.postDelayed(() -> imageView.setVisibility(View.GONE), 500L);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The helper's answer tells the WebView whether the URL was handled elsewhere
                // (true) or should load in place (false).
                return WebViewUtil.parseScheme(view.getContext(), url);
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
        });
        // The page loads only once the lookup ends. On success the OAID is stored before loadUrl
        // reads it and analytics start; on error the query keeps Parameter's empty default OAID.
        DeviceID.getOAID(this, new IGetter() {
            @Override
            public void onOAIDGetComplete(String oaid) {
                Parameter.get().setOaid(oaid);
                initTeaLog();
                loadUrl();
            }

            @Override
            public void onOAIDGetError(Exception error) {
                loadUrl();
            }
        });
    }

    private void initTeaLog(){
        // Runs only after an OAID was found; SDK output and the OAID the SDK observes are both
        // logged under the TeaLog tag.
        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", "2mcq");
        config.setUriConfig(0);
        config.setEnablePlay(true);
        config.setLogger((s, t) -> Log.d("TeaLog", s, t));
        AppLog.setOaidObserver(oaid -> Log.d("TeaLog", "oaid=" + oaid.id));
        config.setAbEnable(false);
        config.setAutoStart(true);
        AppLog.init(this, config);
    }

    private void loadUrl() {
        // HashMap iteration order is unspecified, so the pairs reach the query in no fixed order.
        // Each value is appended through its string form, and a trailing ampersand follows the
        // last pair.
        Map<String, Object> parameters = new HashMap<>();
        final Parameter parameter = Parameter.get();
        parameters.put(NetParameterKeys.TIMESTAMP, System.currentTimeMillis());
        parameters.put(NetParameterKeys.RID, parameter.getRetailer());
        parameters.put(NetParameterKeys.OAID, parameter.getOaid());
        parameters.put(NetParameterKeys.DEVICE_ID, PhoneUtil.device_id);
        parameters.put(NetParameterKeys.ANDROID_ID, PhoneUtil.android_id);
        parameters.put(NetParameterKeys.IMEI, PhoneUtil.imei);
        parameters.put(NetParameterKeys.IMEI2, PhoneUtil.imei2);
        parameters.put(NetParameterKeys.OS, "0");
        parameters.put(NetParameterKeys.APP_VERSION, PhoneUtil.app_version);
        parameters.put(NetParameterKeys.VERSION, BuildConfig.VERSION_CODE);
        parameters.put(NetParameterKeys.PACKAGE, getPackageName());
        // DEVICE_UUID carries the same IMEI value that is sent under the IMEI key.
        parameters.put(NetParameterKeys.DEVICE_UUID, PhoneUtil.imei);
        parameters.put(NetParameterKeys.SESSION_UUID, PhoneUtil.session_uuid);
        parameters.put(NetParameterKeys.APP_UUID, PhoneUtil.app_uuid);
        StringBuilder builder = new StringBuilder();
        builder.append("https://api.gamebox.example/h5box/20220704/?");
        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        final String url = builder.toString();
        Log.i("cqbox", url);
        webview.loadUrl(url);
    }

    /**
     * Time of the press that last showed the exit hint; because it starts at 0, the first press
     * never exits.
     */
    private long lastTime;

    @Override
    public void onBackPressed() {
        // Each dialog can consume the press by returning true before the WebView sees it.
        if (privacyDialogFragment != null && privacyDialogFragment.onBackPressed())
            return;
        if (updateDialogFragment != null && updateDialogFragment.onBackPressed())
            return;
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            long now = System.currentTimeMillis();
            // Example: a press at 10000 ms stores lastTime and a press at 11500 ms exits, while a
            // press at 12500 ms would show the hint again and restart the window.
            if (now - lastTime <= 2000L) {
                finish();
            } else {
                lastTime = now;
                Toast.makeText(this, "再次点击返回退出应用", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
