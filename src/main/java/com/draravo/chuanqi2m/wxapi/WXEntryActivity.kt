/*
 * Receives the intent WeChat sends back to the app, lets the WeChat SDK's handleIntent turn it
 * into onReq or onResp calls on this activity, and passes only login (SendAuth) responses on to
 * WeChatManager. Requests from WeChat are ignored.
 */
package com.draravo.chuanqi2m.wxapi

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cyvitra.zybox.manager.WeChatManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** WeChat's answer to a login the box asked for (WeChatManager.loginWeChat) comes here and goes on to WeChatManager. */
class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, WeChatManager.APP_ID).handleIntent(intent, this)
        // The screen shows nothing of its own, so it closes as soon as the intent has been handed
        // over.
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // Other response types are dropped.
        if (resp is SendAuth.Resp) WeChatManager.onLogin(resp)
    }
}
