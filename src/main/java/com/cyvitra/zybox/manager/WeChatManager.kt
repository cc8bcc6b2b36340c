package com.cyvitra.zybox.manager

import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.Utils
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.model.WeChatBindEvent
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.drake.channel.sendEvent
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

/** WeChat binding of the account (used for cash-outs). */
object WeChatManager {
    const val APP_ID = "YOUR_WECHAT_APP_ID"

    /** Asks the account service whether a WeChat account is bound; false when it cannot tell. */
    fun checkBind(owner: LifecycleOwner, callback: (Boolean) -> Unit) {
        owner.coreRequest("api/user/wechat/bind_status", error = { _, _ -> callback(false) }) {
            callback(JSONObject(it).optJSONObject("data")?.optBoolean("is_bind") == true)
        }
    }

    /**
     * Asks WeChat to authorise the binding; its answer comes back to the app's WeChat entry. Without
     * WeChat the binding fails at once ([WeChatBindEvent] false).
     */
    fun loginWeChat() {
        val api = WXAPIFactory.createWXAPI(Utils.getApp(), APP_ID)
        val sent = api.isWXAppInstalled && api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "bind"
        })
        if (!sent) sendEvent(WeChatBindEvent(false))
    }

    /** WeChat's answer to [loginWeChat]: a granted login binds the account through the server; the outcome goes out as [WeChatBindEvent]. */
    fun onLogin(resp: SendAuth.Resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            AFApiCore.coreRequest("api/user/wechat/bind", mapOf("code" to resp.code), HttpX.IPlainTextResult { sendEvent(WeChatBindEvent(it.isSuccess)) })
        } else {
            sendEvent(WeChatBindEvent(false))
        }
    }
}
