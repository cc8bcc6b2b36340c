/*
 * Decodes request answers into an ApiResult envelope using a Gson type token, then passes non-null
 * data from code-0 answers to each subclass's onData. Most subclasses hand the data to an optional
 * callback. The account and box-rid results first store it in GlobalParameter and then post an
 * event. Answers with another code, without data, or that do not parse reach no hook.
 */
package com.cyvitra.zybox.util

import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.model.AccountInfoModel
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.model.BoxRidModel
import com.cyvitra.zybox.model.BoxRidRefreshEvent
import com.cyvitra.zybox.model.ListModel
import com.cyvitra.zybox.model.MyMsgEntity
import com.cyvitra.zybox.model.SignInInitModel
import com.drake.channel.sendEvent
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/** The answers of PublicRequestManager's requests: data of an envelope with code 0 goes on. */
abstract class DataResult<T>(private val type: Type) : HttpX.IPlainTextResult {
    abstract fun onData(data: T)

    override fun onResult(result: String?) {
        // The type must describe ApiResult of the data type, as each subclass's TypeToken does,
        // because T is erased at run time.
        val apiResult = GsonUtils.fromJson<ApiResult<T?>>(result, type)
        // takeIf keeps data only when code is 0. For example, code 1 with data, or code 0 with
        // null data, never reaches onData.
        apiResult?.data?.takeIf { apiResult.code == 0 }?.let { onData(it) }
    }
}

class AdvertDataResult(private val cb: ((List<BannerModel>) -> Unit)?) :
    DataResult<List<BannerModel>>(object : TypeToken<ApiResult<List<BannerModel>?>>() {}.type) {
    override fun onData(data: List<BannerModel>) {
        cb?.invoke(data)
    }
}

/** Keeps the account as GlobalParameter.mineModel and announces it. */
class AccountInfoResult(private val cb: ((AccountInfoModel) -> Unit)?) :
    DataResult<AccountInfoModel>(object : TypeToken<ApiResult<AccountInfoModel?>>() {}.type) {
    override fun onData(data: AccountInfoModel) {
        // The account is stored before the event is sent, so receivers that read
        // GlobalParameter.mineModel see the new account.
        GlobalParameter.mineModel = data
        sendEvent(data)
        cb?.invoke(data)
    }
}

class MessageListResult(private val cb: ((ListModel<MyMsgEntity>) -> Unit)?) :
    DataResult<ListModel<MyMsgEntity>>(object : TypeToken<ApiResult<ListModel<MyMsgEntity>?>>() {}.type) {
    override fun onData(data: ListModel<MyMsgEntity>) {
        cb?.invoke(data)
    }
}

/** Keeps the box's relationship id as GlobalParameter.boxRid and announces it. */
class BoxRidResult : DataResult<BoxRidModel>(object : TypeToken<ApiResult<BoxRidModel?>>() {}.type) {
    override fun onData(data: BoxRidModel) {
        GlobalParameter.boxRid = data.box_rid.orEmpty()
        sendEvent(BoxRidRefreshEvent())
    }
}

class SignInInitResult(private val cb: ((SignInInitModel) -> Unit)?) :
    DataResult<SignInInitModel>(object : TypeToken<ApiResult<SignInInitModel?>>() {}.type) {
    override fun onData(data: SignInInitModel) {
        cb?.invoke(data)
    }
}
