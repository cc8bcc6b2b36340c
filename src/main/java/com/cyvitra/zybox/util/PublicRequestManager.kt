/*
 * PublicRequestManager is a set of fire-and-forget wrappers around shared box API calls. Each one
 * builds its parameters and passes a result handler to AFApiCore.boxRequest. Parsing and callback
 * dispatch happen inside the handler classes. Most handlers are wrapped in
 * LifecyclePlainTextResult so that results are tied to the caller's lifecycle owner. Each method
 * returns before the response arrives.
 */
package com.cyvitra.zybox.util

import androidx.lifecycle.LifecycleOwner

import com.anfeng.libx.HttpX
import com.cyvitra.zybox.ktx.toJsonArray
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.AccountInfoModel
import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.model.ListModel
import com.cyvitra.zybox.model.MyMsgEntity
import com.cyvitra.zybox.model.SignInInitModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX

/**
 * 项目内通用业务请求
 */
object PublicRequestManager {
    /**
     * 广告配置
     */
    fun requestAdvertData(
        lifecycleOwner: LifecycleOwner,
        type: Int,
        packageId: Int? = null,
        projectId: Int? = null,
        resultCallback: ((List<BannerModel>) -> Unit)? = null
    ) {
        // packageId and projectId are put into the map even when they are null.
        AFApiCore.boxRequest(
            "api/advert/get",
            hashMapOf("type" to type, "package_id" to packageId, "project_id" to projectId),
            LifecyclePlainTextResult(lifecycleOwner,
                AdvertDataResult(resultCallback)
            )
        )
    }

    /**
     * 请求账户信息
     */
    fun requestAccountInfo(
        lifecycleOwner: LifecycleOwner? = null,
        resultCallback: ((AccountInfoModel) -> Unit)?= null
    ) {
        // Unlike the other methods, the lifecycle owner is optional here.
        AFApiCore.boxRequest(
            "api/user/account/info",
            null,
            LifecyclePlainTextResult(lifecycleOwner,
                AccountInfoResult(resultCallback)
            )
        )
    }

    /**
     * 请求消息列表
     */
    fun requestMessageList(
        lifecycleOwner: LifecycleOwner,
        pageSize: Int,
        result: ((ListModel<MyMsgEntity>) -> Unit)? = null
    ) {
        // Logged-out users get no request, and the callback is never invoked.
        if (!UserManager.isLogin()){
            return
        }
        // Always asks for the first page; only the page size varies.
        AFApiCore.boxRequest(
            "api/user/message/list",
            hashMapOf("page" to 1, "page_size" to pageSize),
            LifecyclePlainTextResult(lifecycleOwner,
                MessageListResult(result)
            )
        )
    }


    /**
     * 设置消息已读
     */
    fun readMsg(lifecycleOwner: LifecycleOwner, ids: Array<Int>) {
        // The ids are sent as a JSON array; both handlers below are empty, so success and failure
        // are ignored.
        AFApiCore.boxRequest(
            "api/user/message/read",
            ParamsX.on().put("ids", ids.toJsonArray()).map(),
            LifecyclePlainTextResult(
                lifecycleOwner,
                object : HttpX.IPlainTextResult {
                    override fun onError(code: Int, message: String) {

                    }
                    override fun onResult(result: String) {

                    }
                })
        )
    }

    /**
     * 请求rid
     */
    fun requestBoxRid(sdkClickId: String = "") {
        // Not wrapped in LifecyclePlainTextResult, so BoxRidResult receives the response without
        // being bound to any lifecycle owner.
        AFApiCore.boxRequest(
            "api/relationship/get",
            hashMapOf("click_id" to sdkClickId),
            BoxRidResult()
        )
    }

    /**
     * 签到初始化
     */
    fun requestSignInit(lifecycleOwner: LifecycleOwner, resultCallback: ((SignInInitModel) -> Unit)? = null) {
        // Takes no parameters; the parsed model goes to the optional callback through
        // SignInInitResult.
        AFApiCore.boxRequest(
            "api/services/member/sign/init",
            null,
            LifecyclePlainTextResult(lifecycleOwner,
                SignInInitResult(resultCallback)
            )
        )
    }
}
