/*
 * Receives the WeChat SDK's callbacks after a payment, passes the result to the rest of the app
 * and closes. onCreate and onNewIntent hand the launching intent to the IWXAPI, which calls back
 * onReq or onResp on this activity. For a pay response, onResp posts a WxPayEvent with the error
 * code and text on LiveBus, logs the outcome and finishes.
 */
package com.cyvitra.zybox.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvitra.zybox.model.WxPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import real.droid.livebus.LiveBus;

/**
 * 微信支付
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    private static final String TAG = "debug";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "WXEntryActivity --- onCreate");

        // onNewIntent reuses this api, so it depends on onCreate having run first.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);

    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Log.d(TAG, "WXEntryActivity --- onNewIntent");

        // Replaces the stored intent so that getIntent returns the new one, not the intent the
        // activity was created with.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    //请求回调
    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(TAG, "WXEntryActivity --- onReq");

    }

    //发送到微信请求的响应结果
    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses are handled; any other response type leaves the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Posted before the switch, so listeners get every pay result, including codes the
            // switch does not list.
            LiveBus.get(WxPayEvent.class).setValue(new WxPayEvent(baseResp.errCode, baseResp.errStr));

            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Log.d(TAG, "onResp: resp.errCode = 0   支付成功");

                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:   //-2
                    Log.d(TAG, "onResp: resp.errCode = -2  用户取消");
                    break;

                case BaseResp.ErrCode.ERR_COMM:   //-1
                    Log.d(TAG, "onResp: resp.errCode = -1  支付错误");

                    break;
            }
            // Runs for every pay result, whichever error code came back.
            finish();//支付结束返回原界面
        }
    }
}
