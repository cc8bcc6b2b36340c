/*
 * Wraps Umeng's MobclickAgent. Every helper ends in record, which flattens an optional data object
 * through Gson into a map, adds the non-null extras and sends the result with onEventObject.
 * pageStart and pageClose share pageStarts to measure how long a page was shown. A duration event
 * is only sent when pageClose follows a pageStart for the same name.
 */
package com.cyvitra.zybox.manager.event

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.model.EventConstant
import com.cyvitra.zybox.model.OrderCreateResult
import com.google.gson.JsonObject
import com.umeng.analytics.MobclickAgent
import android.os.SystemClock

/**
 * Analytics (Umeng). An event's data object is reported as its JSON fields, plus the given
 * extras.
 */
object StatisticManager {
    /**
     * Page name to start time from elapsedRealtime, so wall-clock changes do not skew durations.
     * An entry lives only from pageStart to the matching pageClose.
     */
    private val pageStarts = HashMap<String, Long>()

    fun pageEventStatistic(name: String, data: Any? = null) = record(name, data)

    fun pageEventStatisticWithPosition(name: String, data: Any?, position: Int) = record(name, data, "position" to position)

    fun pageEventStatisticWithTip(name: String, data: Any?, tip: String) = record(name, data, "tip" to tip)

    fun pageStart(name: String) {
        // Calling pageStart twice for one name keeps only the later time.
        pageStarts[name] = SystemClock.elapsedRealtime()
        MobclickAgent.onPageStart(name)
    }

    /** Ends the page and reports it with the time it was shown (ms). */
    fun pageClose(name: String, map: Any? = null) {
        MobclickAgent.onPageEnd(name)
        // Without a matching start, Umeng is still told the page ended but no event is recorded.
        // The removal also stops a second pageClose from reporting again. Example: start at 10000
        // ms and close at 13500 ms gives a duration of 3500.
        val start = pageStarts.remove(name) ?: return
        record(name, map, "duration" to SystemClock.elapsedRealtime() - start)
    }

    /**
     * The banner's fields become the event's attributes, sent under the given name.
     */
    fun bannerExposure(item: BannerModel, name: String) = record(name, item)

    fun appClose() = record(EventConstant.EVENT_APP_STOP)

    fun quickLoginClick() = record(EventConstant.QUICK_LOGIN_CLICK)

    fun mobilePhoneNumberLoginClick(user: String) = record(EventConstant.MOBILE_PHONE_NUMBER_LOGIN_CLICK, null, "user" to user)

    fun accountLoginClick(user: String) = record(EventConstant.ACCOUNT_LOGIN_CLICK, null, "user" to user)

    fun noticeClick(id: Int) = record(EventConstant.NOTICE_CLICK, null, "id" to id)

    fun homepageBannerClick(id: Int) = record(EventConstant.HOMEPAGE_BANNER_CLICK, null, "id" to id)

    fun homepagePopularGameCopyClick(id: Int, name: String?) =
        record(EventConstant.HOMEPAGE_POPULAR_GAME_COPY_CLICK, null, "id" to id, "name" to name)

    fun playPageBannerClick(id: Int) = record(EventConstant.PLAY_PAGE_BANNER_CLICK, null, "id" to id)

    fun playPageGameListCopyClick(id: Int, name: String?) =
        record(EventConstant.PLAY_PAGE_GAME_LIST_COPY_CLICK, null, "id" to id, "name" to name)

    fun rechargePaymentMethodClick(type: Int) = record(EventConstant.RECHARGE_PAYMENT_METHOD_CLICK, null, "type" to type)

    fun rechargeConfirmClick() = record(EventConstant.RECHARGE_CONFIRM_CLICK)

    fun rechargeFailExposure() = record(EventConstant.RECHARGE_FAIL_EXPOSURE)

    /**
     * The order's fields are sent along with pay_channel and pay_name. An order field with either
     * of those keys is overwritten, because extras are added last.
     */
    fun cloudPageSureBuyClick(order: OrderCreateResult, payChannel: Int, payName: String) =
        record(EventConstant.CLOUDPHONE_CHARGEPAGE_SURELICK, order, "pay_channel" to payChannel, "pay_name" to payName)

    fun myPageSettingNicknameClick() = record(EventConstant.MY_PAGE_SETTING_NICKNAME_CLICK)

    fun myPageSettingModifyNickNameClick() = record(EventConstant.MY_PAGE_SETTING_MODIFY_NICKNAME_CLICK)

    fun myPageSettingBindMobileClick() = record(EventConstant.MY_PAGE_SETTING_BIND_MOBILE_CLICK)

    fun myPageSettingBindMobileConfirmClick() = record(EventConstant.MY_PAGE_SETTING_BIND_MOBILE_CONFIRM_CLICK)

    fun myPageSettingBindMobileUnbindClick() = record(EventConstant.MY_PAGE_SETTING_BIND_MOBILE_UNBIND_CLICK)

    fun myPageSettingCertificationClick() = record(EventConstant.MY_PAGE_SETTING_CERTIFICATION_CLICK)

    fun myPageSettingCertificationConfirmClick() = record(EventConstant.MY_PAGE_SETTING_CERTIFICATION_CONFIRM_CLICK)

    internal fun record(name: String, data: Any? = null, vararg extras: Pair<String, Any?>) {
        // Example: data {id:5, tags:["a"]} gives id → "5" and tags → the text ["a"]. Primitives
        // become their string form, and arrays and objects become their JSON text. Data that does
        // not serialise to a JSON object adds no fields.
        val map = HashMap<String, Any>()
        (data?.let { GsonUtils.getGson().toJsonTree(it) } as? JsonObject)?.entrySet()?.forEach { (key, value) ->
            map[key] = if (value.isJsonPrimitive) value.asString else value.toString()
        }
        // Extras go in after the data fields, so on a shared key the extra wins. Null extras are
        // skipped because the map holds no nulls.
        extras.forEach { (key, value) -> if (value != null) map[key] = value }
        // Utils.getApp() supplies the application context, so record needs no Context from its
        // callers.
        MobclickAgent.onEventObject(Utils.getApp(), name, map)
    }
}
