/*
 * AppUtil is a singleton of app-wide helpers. It reads environment flags from a build resource and
 * manifest meta-data, and it starts game downloads through the box API only when the remote box
 * config enables downloads. It also builds the home screen's bottom tabs, each paired with its
 * fragment, shows a Wi-Fi confirmation prompt that is remembered in shared preferences, and exits
 * the process after notifying analytics. isShowDownload re-reads GlobalParameter's box config on
 * every call, so downloadGame and createHomeFragments both follow whatever config is loaded when
 * they run.
 */
package com.cyvitra.zybox.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import com.angcyo.tablayout.DslTabLayout
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ViewUtils
import com.drake.channel.sendEvent
import com.dylanc.viewbinding.getBinding
import com.cyvitra.zybox.BoxApp
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemHomeTabLayoutBinding
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.RunDownloadEvent
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.fragment.TabHomeRootFragment
import com.cyvitra.zybox.ui.fragment.TabHomeWelfareFragment
import com.cyvitra.zybox.ui.fragment.TabMineFragment
import com.cyvitra.zybox.ui.fragment.WebDecorateFragment
import com.cyvitra.zybox.yunphone.ui.fragment.CloudPhoneContainerFragment
import com.umeng.analytics.MobclickAgent

import java.io.File

object AppUtil {

    /**
     * Evaluated once, when the object is first accessed; true whenever the manifest value differs
     * from "origin".
     */
    val isChannelPackage = MetaDataUtils.getMetaDataInApp("channel_value") != "origin"

    /**
     * A function, so the resource is re-read on each call; isTestEnv below is computed only once,
     * at object initialization.
     */
    fun isOnlineEnv() = StringUtils.getString(R.string.app_build_type) == "online"

    val isTestEnv = StringUtils.getString(R.string.app_build_type) == "test"

    fun convertDownloadPath(download_url: String, pkg: String): String {
        val name = download_url.substringAfterLast('/', "$pkg.apk")
        return PathUtils.getFilesPathExternalFirst() + "/" + name
    }

    //获取应用最后修改时间
    fun getAppLastModified(pkgName: String?): Long {
        // Null or blank names return 0 here, before the !! below could throw.
        if (StringUtils.isSpace(pkgName)) {
            return 0
        }
        val pm: PackageManager = Utils.getApp().packageManager
        return try {
            val pi: ApplicationInfo = pm.getApplicationInfo(pkgName!!, 0)
            // A disabled app also reports 0, like an uninstalled one, whose lookup exception is
            // caught below.
            if (pi.enabled) {
                File(pi.sourceDir).lastModified()
            } else 0
        } catch (e: Exception) {
            0
        }
    }

    fun downloadGame(context: Context, packageId: Int = -1, pkg: String = "") {
        LogUtils.iTag("download_package", "download_package_id:$packageId  pkg:$pkg")
        // A request is sent only if the context is a LifecycleOwner (needed by
        // LifecyclePlainTextResult), an identifier was given and downloads are enabled; otherwise
        // the call silently does nothing.
        if (context is LifecycleOwner && (packageId != -1 || pkg.isNotBlank()) && isShowDownload()) {
            // pkg wins: when both identifiers are given, only yun_package is sent.
            AFApiCore.boxRequest(
                "api/game/package",
                if (pkg.isNotBlank()) hashMapOf("yun_package" to pkg) else hashMapOf("package_id" to packageId),
                LifecyclePlainTextResult(context, DownloadGameResult(context))
            )
        }
    }

    fun downloadGameByEvent(pkg: String) {
        // Posts an event instead of requesting directly, so no Context is needed; a subscriber
        // elsewhere handles it.
        sendEvent(RunDownloadEvent(pkg))
    }

    val bbsFreeUrl = arrayOf(
        "api/v3/entry_menus",
        "api/v3/categories.options",
        "api/v3/advs",
        "api/v3/thread.stick",
        "api/v3/hot_category_topics.list",
        "api/v3/thread.list"
    )

    /**
     * Exact string match, so a leading slash or a query string makes a path not match.
     */
    fun checkBBSLoginFreeUrl(url: String) = url in bbsFreeUrl

    /**
     * A missing config counts as disabled.
     */
    fun isShowDownload() = GlobalParameter.getBoxConfig()?.channel_enable == true

    private fun createTabView(name: String, resId: Int): View {
        val view = ViewUtils.layoutId2View(R.layout.item_home_tab_layout)
        val binding = view.getBinding<ItemHomeTabLayoutBinding>()
        binding.tvText.text = name
        binding.ivIcon.setImageResource(resId)
        // The label is stored as a tag so a tab view can later be identified by its name.
        view.setTag(R.id.home_tab_name, name)
        return view
    }

    /**
     * Each fragment is added together with its tab view, so index i of the returned list matches
     * the i-th tab of bottomBar. The order is welfare, game, optional cloud phone, optional trade,
     * mine, giving 3 to 5 entries.
     */
    fun createHomeFragments(bottomBar: DslTabLayout): List<BaseFragment<out ViewBinding>> {
        val newFragment = mutableListOf<BaseFragment<out ViewBinding>>()
        newFragment.add(TabHomeWelfareFragment())
        bottomBar.addView(
            createTabView(
                "福利",
                R.drawable.selector_home_tab_welfare_icon
            )
        )
        newFragment.add(TabHomeRootFragment())
        bottomBar.addView(
            createTabView(
                "游戏",
                R.drawable.selector_home_tab_game_icon
            )
        )
        if (isShowDownload()) {
            newFragment.add(CloudPhoneContainerFragment())
            bottomBar.addView(
                createTabView(
                    "云手机",
                    R.drawable.selector_home_tab_cloud_icon
                )
            )
        }

        // The trade tab is created only when mall_url is non-blank.
        if (!GlobalParameter.getBoxConfig()?.mall_url.isNullOrBlank()) {
            //解析host和scheme，设置交易地址
            Uri.parse(GlobalParameter.getBoxConfig()?.mall_url).also {
                val host = it.host
                val scheme = it.scheme
                BoxApp.setBaseTradeUrl("$scheme://$host/")
                BoxApp.setBaseTradeApiUrl("$scheme://$host/subaccountapi/")
            }
            newFragment.add(createWebFragment(GlobalParameter.getBoxConfig()?.mall_url))
            bottomBar.addView(
                createTabView(
                    "交易",
                    R.drawable.selector_home_tab_mall_icon
                )
            )
        }

        newFragment.add(TabMineFragment())
        bottomBar.addView(
            createTabView(
                "我的",
                R.drawable.selector_home_tab_mine_icon
            )
        )
        return newFragment
    }

    private fun createWebFragment(url: String?): WebDecorateFragment {
        return WebDecorateFragment().apply {
            // WebDecorateFragment reads these values under these keys.
            arguments = bundleOf(
                "keyUrl" to url,
                "keyTitle" to "",
                "load_url_init" to false,
                "keyType" to 3
            )
        }
    }

    /**
     * 检查wifi
     */
    fun checkWifi(context: Context, confirmInvoker: (() -> Unit)? = null) {
        // The prompt appears only off Wi-Fi and while the "check_wifi" flag is still true. Either
        // button clears the flag, so later calls skip the prompt.
        if (!NetworkUtils.isWifiConnected() && SPStaticUtils.getBoolean("check_wifi", true)) {
            context.createGeneralDialog()
                .asConfirm(
                    StringUtils.getString(R.string.tip),
                    StringUtils.getString(R.string.wifi_check_des),
                    StringUtils.getString(R.string.cancel),
                    StringUtils.getString(R.string.default_play),
                    {
                        // Only the confirm action continues to confirmInvoker; the cancel lambda
                        // below only clears the flag.
                        SPStaticUtils.put("check_wifi", false)
                        confirmInvoker?.invoke()
                    },
                    { SPStaticUtils.put("check_wifi", false) }, false, R.layout.dialog_check_wifi_layout
                ).show()
        } else {
            // On Wi-Fi, or once the prompt has been answered, the action runs immediately without
            // a dialog.
            confirmInvoker?.invoke()
        }
    }

    fun exitApp() {
        // Analytics and statistics are told first, because the process ends in exitApp.
        MobclickAgent.onKillProcess(BoxApp.appContext)
        StatisticManager.appClose()
        AppUtils.exitApp()
    }
}
