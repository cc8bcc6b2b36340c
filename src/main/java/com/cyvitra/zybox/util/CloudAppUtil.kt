/*
 * Collects the app-side helpers for cloud phones and cloud hang-up machines: launching a game
 * session in CloudAppContainerActivity, fetching tokens and configs from the core API, opening the
 * purchase screen, and turning machine fields into display text and icon resources. Launch data
 * flows from a CloudPhoneMachine plus optional overrides into a Bundle. launchCloudGame either
 * starts the container straight away or, for unactivated type 2 machines, first adds installed
 * package names fetched from the box API. launchMountCloudGame chains a sub-account list request,
 * a selection dialog and a machine status request, then hands the first free machine to
 * launchCloudGame. The object holds one shared listener builder and one cached token keyed by
 * device id and type, both process-wide; most replies are parsed with Gson into ApiResult and used
 * only when code is 0, except in launchMountCloudGame, which uses them without checking code.
 */
package com.cyvitra.zybox.util

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CloudDeviceModel
import com.cyvitra.zybox.model.CloudPhoneBuyModel
import com.cyvitra.zybox.model.CloudPhoneConfig
import com.cyvitra.zybox.model.CloudPhoneMachine
import com.cyvitra.zybox.model.CloudTokenEntity
import com.cyvitra.zybox.model.SubAccountModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.activity.BuyCloudPhoneActivity
import com.cyvitra.zybox.ui.activity.CloudAppContainerActivity
import com.cyvitra.zybox.ui.dialog.CloudPlayTipDialog
import com.cyvitra.zybox.yunphone.ui.dialog.SelectSubAccountDialog
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import org.json.JSONObject

object CloudAppUtil {
    //云机缓存临时Token
    var cloudToken: CloudTokenEntity? = null

    // The device id and type cloudToken was issued for
    private var cloudTokenKey = ""

    //云手机监听器
    private var mListener = CloudListenerBuilder()

    /**
     * Hands the single shared mListener to the caller's lambda so it is configured in place; it is
     * the same builder instance that callback was constructed with, and each call writes into that
     * one object rather than creating a new one.
     */
    fun registerListener(listenerBuilder: (CloudListenerBuilder) -> Unit) {
        listenerBuilder(mListener)
    }

    //云机回调实现监听器
    var callback: CloudAppCallback = CloudAppCallback(mListener)

    /**
     * 启动云机
     * @param token String? 云机TOKEN
     * @param data CloudPhoneMachine
     * @param pkg String 游戏包名
     * @param isLandscape String 启动方向
     * @param phoneType Int? 云手机版本类型
     * @param lifecycleOwner LifecycleOwner? 启动生命周期
     */
    fun launchCloudGame(
        token: String?,
        data: CloudPhoneMachine,
        pkg: String = "",
        isLandscape: String = "",
        phoneType: Int? = null,
        lifecycleOwner: LifecycleOwner? = null
    ) {
        //判断云机维护状态
        val yunApp = GlobalParameter.boxConfig?.yunapp
        // When boxConfig or its yunapp is null, this whole check is skipped and the launch goes
        // ahead.
        yunApp?.run {
            // A true enable flag is treated as maintenance: a toast is shown and the method
            // returns before any Bundle is built or activity started.
            if (enable) {
                "非常抱歉，云机正在维护中，详情请查看云机公告".showToast()
                return
            }
        }
        // Launch needs a package from at least one source; only when both the argument and the
        // machine's package are blank does it stop here.
        if (pkg.isBlank() && data.`package`.isBlank()) {
            "游戏packageName为空，无法启动云机".showToast()
            return
        }
        // An explicit argument wins over the machine field, e.g. pkg "" and data.package "a.b"
        // gives "a.b"; orientation and type below follow the same precedence, with a null
        // phoneType falling back to item_type.
        val pkgName = pkg.ifBlank {
            data.`package`
        }
        val orientation = isLandscape.ifBlank { data.direction }
        val type = phoneType ?: data.item_type
        // The token itself is never logged; only "***" appears when one is present, or an empty
        // value when it is null or blank.
        LogUtils.iTag(
            "CloudAppUtil",
            "token:${if (token.isNullOrBlank()) "" else "***"}," +
                    "pkg:$pkgName," +
                    "user_phone_id:${data.user_phone_id}," +
                    "is_high:${data.is_high}," +
                    "is_landscape:$orientation," +
                    "sourceMode:${data.source}"
        )
        val arguments = bundleOf().apply {
            // Only type 1 uses the resolved pkgName and the token; every other type ignores both
            // and takes the package from boxConfig's cloudPhoneConfig, which is null when either
            // config is missing.
            when (type) {
                1 -> {
                    // The token is wrapped as a JSON object under "box_token" and passed as a
                    // string under "config"; with a null or blank token the "config" key is simply
                    // absent.
                    if (!token.isNullOrBlank()) {
                        val config = JSONObject()
                        config.put("box_token", token)
                        putString("config", config.toString())
                    }
                    putString("pkgName", pkgName)
                }

                else -> {
                    putString("pkgName", GlobalParameter.boxConfig?.cloudPhoneConfig?.`package`)
                }
            }
            // userId is null when no user is logged in.
            putString("userId", UserManager.getLoginUser()?.ucid)
            putString("userPhoneId", data.user_phone_id)
            putBoolean("useQueue", false)
            putBoolean("fastLaunch", true)
            putInt("vencType", 1)
            putString("orientation", orientation)
            putInt("is_high", data.is_high)
            putInt("type", type)
            putInt("source_mode", data.source)
            putLong("endTime", data.end_ts)
            putString("phoneName", data.name)
            putInt("screen", data.screen)
            putBoolean("free_aspect", true)
            // Maps the screen code to a width:height pair, e.g. screen 1 gives 9 and 16, matching
            // the "16:9" label in convertCloudInfo; for 0 or any other code no width or height
            // keys are put, while "screen" and "free_aspect" are still set.
            when (data.screen) {
                1 -> {
                    putInt("screen_width", 9)
                    putInt("screen_height", 16)
                }

                2 -> {
                    putInt("screen_width", 9)
                    putInt("screen_height", 18)
                }

                3 -> {
                    putInt("screen_width", 9)
                    putInt("screen_height", 20)
                }
            }
        }
        // All three conditions are needed for the extra request; a type 2 machine launched without
        // a lifecycleOwner starts directly and gets no "uninstall_pkgs".
        if (type == 2 && !data.is_handle && lifecycleOwner != null) {
            //查询已经安装的包
            AFApiCore.boxRequest(
                api = "api/game_plan/install",
                params = null,
                func = LifecyclePlainTextResult(
                    lifecycleOwner,
                    object : HttpX.IPlainTextResult {
                        override fun onError(code: Int, message: String) {
                            LogUtils.iTag("CloudAppUtil", message)
                        }

                        override fun onResult(data: String) {
                            val packagesType =
                                object : TypeToken<ApiResult<List<String>>>() {}.type
                            val result =
                                GsonUtils.getGson().fromJson<ApiResult<List<String>>>(
                                    data, packagesType
                                )
                            // The container is started only when the reply code is 0; onError just
                            // logs, and any other code also leaves the user without an opened
                            // activity.
                            if (result.code == 0) {
                                if (result.data.isNotEmpty()) {
                                    // Mutates the same Bundle built above before it is used; e.g.
                                    // ["a","b"] becomes "a,b", and an empty list leaves the key
                                    // out entirely.
                                    arguments.putString(
                                        "uninstall_pkgs",
                                        result.data.joinToString(",")
                                    )
                                }
                                ActivityUtils.startActivity(
                                    arguments,
                                    CloudAppContainerActivity::class.java
                                )
                            }
                        }
                    })
            )
        } else {
            ActivityUtils.startActivity(
                arguments,
                CloudAppContainerActivity::class.java
            )
        }
    }

    /**
     * 请求云机TOKEN
     * @param lifecycleOwner LifecycleOwner
     * @param userPhoneId String
     * @param type Int
     * @param invoker Function1<CloudTokenEntity, Unit>?
     */
    fun requestCloudPhoneToken(
        lifecycleOwner: LifecycleOwner,
        userPhoneId: String,
        type: Int,
        invoker: ((CloudTokenEntity) -> Unit)?
    ) {
        // A cached token is used until it expires (expire_ts, seconds), only for the userPhoneId
        // and type it was issued for.
        if (cloudToken != null && cloudTokenKey == "$userPhoneId/$type" && cloudToken!!.expire_ts > System.currentTimeMillis() / 1000) {
            // The cached entity is returned synchronously without any request; e.g. with expire_ts
            // 1700 and a clock of 1699999 ms, 1699999/1000 is 1699, which is less than 1700, so
            // the cache is used, while at 1700000 ms it is fetched again.
            invoker?.invoke(cloudToken!!)
            return
        }
        // On a cache miss the token is requested for this device and type; if it fails, the
        // message is only logged and invoker is not called.
        AFApiCore.coreRequest(
            api = "api/services/yun_app/config/client_token",
            params = hashMapOf(
                "user_phone_id" to userPhoneId,
                "type" to type
            ),
            func = LifecyclePlainTextResult(
                lifecycleOwner,
                object : HttpX.IPlainTextResult {
                    override fun onError(code: Int, message: String) {
                        LogUtils.iTag("CloudAppUtil", message)
                    }

                    override fun onResult(data: String) {
                        GsonUtils.getGson().fromJson<ApiResult<CloudTokenEntity>>(
                            data,
                            object : TypeToken<ApiResult<CloudTokenEntity>>() {}.type
                        )?.also {
                            if (it.code == 0) {
                                // Only one token is cached at a time: storing it together with its
                                // "id/type" key means a later call for another device or type
                                // misses the cache and replaces this entry.
                                cloudToken = it.data
                                cloudTokenKey = "$userPhoneId/$type"
                                invoker?.invoke(cloudToken!!)
                            }
                        }
                    }

                })
        )
    }

    /**
     * 获取云机配置
     * @param lifecycleOwner LifecycleOwner
     * @param type Int 1：云挂机，2：云手机
     * @param invoker Function1<CloudPhoneConfig, Unit>?
     */
    fun requestCloudPhoneConfig(
        lifecycleOwner: LifecycleOwner,
        type: Int,
        invoker: ((CloudPhoneConfig) -> Unit)?
    ) {
        // Has no cache; every call hits the network, and invoker runs only when code is 0, while
        // errors are only logged.
        AFApiCore.coreRequest(
            api = "api/services/yun_app/config/get",
            params = hashMapOf("type" to type),
            func = LifecyclePlainTextResult(
                lifecycleOwner,
                object : HttpX.IPlainTextResult {
                    override fun onError(code: Int, message: String) {
                        LogUtils.iTag("CloudAppUtil", message)
                    }

                    override fun onResult(data: String) {
                        GsonUtils.getGson().fromJson<ApiResult<CloudPhoneConfig>>(
                            data,
                            object : TypeToken<ApiResult<CloudPhoneConfig>>() {}.type
                        )?.also {
                            if (it.code == 0) {
                                invoker?.invoke(it.data)
                            }
                        }
                    }
                })
        )
    }

    /**
     * 购买云手机/云挂机
     * @param type Int 1：云挂机，2：云手机
     * @param userPhoneId String 云手机设备ID，不填为新购买
     * @param isHigh Int 云手机类型，用于新购买
     * @param callback Function4<Int?, Int?, CloudPhoneBuyModel?, Boolean?, Unit>? 回调
     */
    fun buyCloudPhone(
        type: Int = 2,
        userPhoneId: String? = null,
        isHigh: Int = 0,
        callback: ((Int?, Int?, CloudPhoneBuyModel?, Boolean?) -> Unit)? = null
    ) {
        // Null or blank id means a new purchase; this path passes the chosen type and isHigh but
        // never forwards callback.
        if (userPhoneId == null || userPhoneId.isBlank()) {
            // 去购买新云机
            BuyCloudPhoneActivity.startBuyCloudPhoneActivity(null, 0, 0, type, isHigh, null)
        } else {
            // For an existing device, type 1 sends 1 as the second argument and drops isHigh,
            // while every other type, e.g. 3, falls to the else branch with 2 and isHigh.
            if (type == 1) {
                BuyCloudPhoneActivity.startBuyCloudPhoneActivity(userPhoneId, 1, 0, 0, 0, callback)
            } else {
                BuyCloudPhoneActivity.startBuyCloudPhoneActivity(
                    userPhoneId,
                    2,
                    isHigh,
                    0,
                    0,
                    callback
                )
            }
        }
    }

    /**
     * 启动云挂机游戏
     * @param lifecycleOwner LifecycleOwner
     * @param projectId Int
     * @param packageId Int
     * @param pkg String 游戏包名
     * @param direction String 启动方向，1：横屏，2：竖屏
     * @param subInvoker Function1<Boolean, Unit>? 子账号列表请求结果
     * @param machineInvoker Function1<SubAccountModel, Unit>? 选中账号后的处理，为空时直接启动云机
     * @param launchInvoker Function0<Unit>? 云机启动后回调
     */
    fun launchMountCloudGame(
        lifecycleOwner: LifecycleOwner,
        projectId: Int,
        packageId: Int,
        pkg: String = "",
        direction: String = "",
        subInvoker: ((Boolean) -> Unit)? = null,
        machineInvoker: ((SubAccountModel) -> Unit)? = null,
        launchInvoker: (() -> Unit)? = null
    ) {
        // Asks for the sub-accounts of projectId with type fixed at 1, since this flow only
        // launches the hang-up kind.
        AFApiCore.coreRequest(
            api = "api/services/yun_app/game/sublist",
            params = hashMapOf("project_id" to projectId, "type" to 1),
            func = LifecyclePlainTextResult(
                lifecycleOwner,
                object : HttpX.IPlainTextResult {
                    // On failure the server message is toasted and subInvoker gets false, so
                    // callers can end a loading state.
                    override fun onError(code: Int, message: String) {
                        ToastUtils.showShort(message)
                        subInvoker?.invoke(false)
                    }

                    override fun onResult(data: String) {
                        // subInvoker gets true as soon as any reply arrives, before parsing and
                        // without checking code.
                        subInvoker?.invoke(true)
                        GsonUtils.getGson()
                            .fromJson<ApiResult<List<SubAccountModel>>>(
                                data,
                                object : TypeToken<ApiResult<List<SubAccountModel>>>() {}.type
                            ).let { subList ->
                                if (subList.data.isEmpty()) {
                                    ToastUtils.showShort("您还未进入过游戏，无法进行挂机操作，请先进入游戏登录后再操作")
                                } else {
                                    // Both the popup builder and the dialog use whatever activity
                                    // is on top when the reply arrives, not the lifecycleOwner.
                                    XPopup.Builder(ActivityUtils.getTopActivity())
                                        .asCustom(
                                            SelectSubAccountDialog(
                                                ActivityUtils.getTopActivity(),
                                                packageId,
                                                subList.data
                                            ) { account ->
                                                if (account == null) {
                                                    ToastUtils.showShort("未选择账号")
                                                } else {
                                                    // A non-null machineInvoker takes over with the
                                                    // chosen account: no status request or launch
                                                    // happens here, and launchInvoker is not called.
                                                    if (machineInvoker == null) {
                                                        // Checks hang-up machine capacity; this nested
                                                        // request is bound to the same lifecycleOwner as the
                                                        // outer one.
                                                        AFApiCore.coreRequest(
                                                            api = "api/services/yun_app/machine/status",
                                                            params = hashMapOf("type" to 1),
                                                            func = LifecyclePlainTextResult(
                                                                lifecycleOwner,
                                                                object :
                                                                    HttpX.IPlainTextResult {
                                                                    override fun onError(
                                                                        code: Int,
                                                                        message: String
                                                                    ) {
                                                                        ToastUtils.showShort(message)
                                                                    }

                                                                    override fun onResult(data: String) {
                                                                        GsonUtils.getGson()
                                                                            .fromJson<ApiResult<CloudDeviceModel>>(
                                                                                data,
                                                                                object : TypeToken<ApiResult<CloudDeviceModel>>() {}.type
                                                                            ).let {
                                                                                // Equal totals mean every machine is in use, e.g.
                                                                                // total 3 and use 3 shows the tip dialog with 3,
                                                                                // while total 3 and use 2 goes on to pick a free
                                                                                // machine.
                                                                                if (it.data.total == it.data.use) {
                                                                                    //云机设备已经满载
                                                                                    XPopup.Builder(
                                                                                        ActivityUtils.getTopActivity()
                                                                                    ).asCustom(
                                                                                        CloudPlayTipDialog(
                                                                                            ActivityUtils.getTopActivity(),
                                                                                            it.data.total
                                                                                        )
                                                                                    ).show()
                                                                                } else {
                                                                                    // 启动云机
                                                                                    val machine =
                                                                                        it.data.free_list.firstOrNull()
                                                                                    // Capacity can still be reported while free_list is
                                                                                    // empty; that case only toasts and launches nothing.
                                                                                    if (machine == null) {
                                                                                        ToastUtils.showShort("没有空闲的云设备")
                                                                                    } else {
                                                                                        // Passing phoneType 1 forces the type 1 branch, so
                                                                                        // the account's subtoken becomes "box_token" and,
                                                                                        // with no lifecycleOwner given, the
                                                                                        // installed-packages request is never made.
                                                                                        launchCloudGame(
                                                                                            account.subtoken,
                                                                                            machine,
                                                                                            pkg,
                                                                                            direction,
                                                                                            1
                                                                                        )
                                                                                        // Runs right after the start request has been
                                                                                        // issued, only on the path that actually called
                                                                                        // launchCloudGame.
                                                                                        launchInvoker?.invoke()
                                                                                    }
                                                                                }
                                                                            }
                                                                    }

                                                                })
                                                        )
                                                    } else {
                                                        machineInvoker.invoke(account)
                                                    }
                                                }
                                            }
                                        ).show()
                                }
                            }
                    }

                })
        )
    }

    /**
     * Type 1 has two tiers (0 and anything else); every other type has four, where isHigh 0, 1 and
     * 2 are named and any other value, including negatives, maps to the last name.
     */
    fun getCloudPhoneName(type: Int, isHigh: Int): String {
        return when (type) {
            1 -> {
                when (isHigh) {
                    0 -> "云挂机-标清流畅版"
                    else -> "云挂机-高清极速版"
                }
            }

            else -> {
                when (isHigh) {
                    0 -> "云手机-标清版"
                    1 -> "云手机-豪华版"
                    2 -> "云手机-尊享版"
                    else -> "云手机-至尊版"
                }
            }
        }
    }

    /**
     * Builds a newline-separated label/value text, with each line ending in '\n', including the
     * last one.
     */
    fun convertCloudInfo(data: CloudPhoneMachine): String {
        val sb = StringBuilder()
            .append("设备昵称：")
            .append(data.name)
            .append('\n')
            .append("设备号：")
            .append(data.user_phone_id)
            .append('\n')
            .append("设备版本：")
            .append(getCloudPhoneName(data.item_type, data.is_high))
            .append('\n')
            .append("购买时间：")
            .append(TimeUtils.millis2String(data.start_ts * 1000L))
            .append('\n')
            .append("到期时间：")
            .append(TimeUtils.millis2String(data.end_ts * 1000L))
            .append('\n')
            .append("设备状态：")
            .append(
                when (data.running_status) {
                    // Only 0 counts as idle; any other running_status shows as running.
                    0 -> "空闲"
                    else -> "运行中"
                }
            )
            .append('\n')
        // The package line is left out when the package is empty or equals "qcom.android", so the
        // text can have one line fewer.
        if (!StringUtils.isEmpty(data.`package`) && "qcom.android" != data.`package`) {
            sb.append("当前游戏包名：")
                .append(data.`package`)
                .append('\n')
        }
        // Direction is a string code: "1" is landscape, "2" is portrait, and anything else,
        // including empty, is shown as adaptive.
        sb.append("设备方向：")
            .append(
                when (data.direction) {
                    "1" -> "横屏"
                    "2" -> "竖屏"
                    else -> "自适应"
                }
            )
            .append('\n')
            .append("设备来源：")
            .append(data.source)
            .append('\n')
            .append("设备显示比例：")
            .append(
                when (data.screen) {
                    // Known codes become ratio labels that match the sizes put in launchCloudGame;
                    // any other code is appended as its raw number.
                    0 -> "全屏"
                    1 -> "16:9"
                    2 -> "18:9"
                    3 -> "20:9"
                    else -> data.screen
                }
            )
            .append('\n')
            .append("是否已激活：")
            .append(
                if (data.is_handle) "是" else "否"
            )
            .append('\n')
        return sb.toString()
    }

    /**
     * Picks a drawable by the same type and level split as getCloudPhoneName, and isChecked
     * chooses between the selected resource and its "_unselect" counterpart.
     */
    fun getCloudPhoneIcon(type: Int, level: Int, isChecked: Boolean = true): Int {
        return when (type) {
            1 -> {
                when (level) {
                    0 -> {
                        if (isChecked) R.drawable.icon_mount_phone_sd else R.drawable.icon_mount_phone_sd_unselect
                    }

                    else -> {
                        if (isChecked) R.drawable.icon_mount_phone_hd else R.drawable.icon_mount_phone_hd_unselect
                    }
                }
            }
            else -> {
                when (level) {
                    0 -> {
                        if (isChecked) R.drawable.icon_cloud_phone_vip else R.drawable.icon_cloud_phone_vip_unselect
                    }
                    1 -> {
                        if (isChecked) R.drawable.icon_cloud_phone_gvip else R.drawable.icon_cloud_phone_gvip_unselect
                    }
                    2 -> {
                        if (isChecked) R.drawable.icon_cloud_phone_kvip else R.drawable.icon_cloud_phone_kvip_unselect
                    }
                    else -> {
                        // The highest cloud phone tier and any level above 2 come from mipmap
                        // resources rather than drawables.
                        if (isChecked) R.mipmap.icon_cloud_phone_xvip else R.mipmap.icon_cloud_phone_xvip_unselect
                    }
                }
            }
        }
    }
}
