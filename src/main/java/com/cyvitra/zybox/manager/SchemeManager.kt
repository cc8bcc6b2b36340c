/*
 * Turns a URL into navigation, choosing by scheme. External-app schemes go to the matching
 * installed app, or a toast is shown. Web links open in WebActivity or an outside viewer. zybox
 * links are mapped by host onto in-app activities, tab switches, downloads or a cloud-phone
 * purchase, and their query parameters travel as intent extras. The Boolean result tells only
 * whether the scheme was recognised, not whether anything opened.
 */
package com.cyvitra.zybox.manager

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.os.bundleOf

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.sendEvent
import com.cyvitra.zybox.model.ChangeTabEvent
import com.cyvitra.zybox.ui.activity.BBSPersonalHomepageActivity
import com.cyvitra.zybox.ui.activity.CashOutActivity
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.activity.MessageActivity
import com.cyvitra.zybox.ui.activity.MineGameActivity
import com.cyvitra.zybox.ui.activity.MyBillActivity
import com.cyvitra.zybox.ui.activity.MyFansListActivity
import com.cyvitra.zybox.ui.activity.MyFollowActivity
import com.cyvitra.zybox.ui.activity.MyWelfareActivity
import com.cyvitra.zybox.ui.activity.NotifySettingActivity
import com.cyvitra.zybox.ui.activity.SettingActivity
import com.cyvitra.zybox.ui.activity.SignEveryActivity
import com.cyvitra.zybox.ui.activity.SignGiftActivity
import com.cyvitra.zybox.ui.activity.TopicDetailActivity
import com.cyvitra.zybox.ui.activity.TopicHomeActivity
import com.cyvitra.zybox.ui.activity.WebActivity
import com.cyvitra.zybox.ui.activity.WelfareTaskActivity
import com.cyvitra.zybox.util.AppUtil
import com.cyvitra.zybox.yunphone.manager.CloudAppManager

object SchemeManager {
    /** [from]: where the link was tapped (2: a banner). */
    fun open(context: Context, url: String?, openMethod: Int = 1, from: Int = 0) = open(url, openMethod = openMethod, from = from)

    /**
     * JvmOverloads generates Java overloads for the trailing defaults, so Java callers can omit
     * title, openMethod and the rest.
     */
    @JvmOverloads
    fun open(
        url: String?,
        title: String? = "",
        openMethod: Int = 1,
        webUiType: Int = 1,
        isShowTopBar: Boolean = true,
        from: Int = 0
    ): Boolean {
        // A null url returns false at once. Uri.parse does not reject odd strings, so a string
        // without a scheme gets a null scheme and ends in the else branch.
        val uri = Uri.parse(url ?: return false)
        when (uri.scheme) {
            "weixin" -> {
                // The intent starts only if the handling package is installed; otherwise a toast
                // is shown and the method still returns true.
                if (AppUtils.isAppInstalled("com.tencent.mm")) {
                    ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } else {
                    ToastUtils.showShort("您未安装微信，无法打开")
                }
            }

            "alipay", "alipays" -> {
                if (AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
                    ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } else {
                    ToastUtils.showShort("您未安装支付宝，无法打开")
                }
            }

            "https", "http" -> {
                if (openMethod == 1) {
                    // openMethod 1 shows the page in WebActivity. keyType is 1 whenever
                    // isShowTopBar is true, so webUiType counts only when the top bar is hidden,
                    // e.g. isShowTopBar=false with webUiType=3 gives keyType 3.
                    ActivityUtils.startActivity(
                        bundleOf(
                            "keyUrl" to url,
                            "keyType" to if (isShowTopBar) 1 else webUiType,
                            "keyTitle" to title,
                        ), WebActivity::class.java
                    )
                } else {
                    // Any other openMethod hands the link to whatever app resolves ACTION_VIEW for
                    // it.
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = uri
                    ActivityUtils.startActivity(intent)
                }
            }

            "snssdk1128" -> {
                if (AppUtils.isAppInstalled("com.ss.android.ugc.aweme")) {
                    ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } else {
                    ToastUtils.showShort("您未安装抖音，无法打开")
                }
            }

            "zybox" -> {
                // Every non-blank query name is copied as a String extra, so target activities get
                // ids and other parameters as strings. A repeated name keeps only its first value,
                // as getQueryParameter returns.
                val intent = Intent()
                uri.queryParameterNames.forEach {
                    if (it.isNotBlank()) {
                        intent.putExtra(it, uri.getQueryParameter(it))
                    }
                }

                // Each host either sets the intent's component or acts directly. An unknown host
                // leaves the component unset, so nothing is started.
                when (uri.host) {
                    "go_tab" -> {
                        // A missing or blank tabIndex selects tab 0, and a non-numeric value makes
                        // toInt throw.
                        val index = uri.getQueryParameter("tabIndex")?.takeIf { it.isNotBlank() }?.toInt() ?: 0
                        sendEvent(ChangeTabEvent(index))
                    }

                    "go_notify_setting" -> intent.setClassName(
                        AppUtils.getAppPackageName(),
                        NotifySettingActivity::class.java.name
                    )

                    "go_gamedetail" -> intent.setClassName(
                        AppUtils.getAppPackageName(),
                        GameDetailActivity::class.java.name
                    )

                    "go_download" -> {
                        // The download is triggered only when packageName is present, but the game
                        // list screen opens either way.
                        val packageName = uri.getQueryParameter("packageName")
                        packageName?.let {
                            AppUtil.downloadGameByEvent(packageName)
                        }
                        intent.setClassName(
                            AppUtils.getAppPackageName(),
                            MineGameActivity::class.java.name
                        )
                    }

                    "go_bbs_my_page" -> intent.setClassName(
                        AppUtils.getAppPackageName(),
                        BBSPersonalHomepageActivity::class.java.name
                    )

                    "go_bbs_my_follow" -> intent.setClassName(
                        AppUtils.getAppPackageName(),
                        MyFollowActivity::class.java.name
                    )

                    "go_bbs_fans" -> intent.setClassName(
                        AppUtils.getAppPackageName(),
                        MyFansListActivity::class.java.name
                    )

                    "go_bbs_post" -> {
                        // pageType 4 is added beside the copied query extras before
                        // TopicDetailActivity opens.
                        intent.putExtra("pageType", 4)
                        intent.setClassName(
                            AppUtils.getAppPackageName(),
                            TopicDetailActivity::class.java.name
                        )
                    }

                    "go_bbs_topic" -> intent.setClassName(
                        AppUtils.getAppPackageName(),
                        TopicHomeActivity::class.java.name
                    )

                    "go_reward" -> intent.setClassName(
                        AppUtils.getAppPackageName(),
                        WelfareTaskActivity::class.java.name
                    )

                    "go_signin" -> {
                        // A non-blank package_id picks SignGiftActivity; an absent or blank one
                        // falls back to SignEveryActivity.
                        val packageId = uri.getQueryParameter("package_id")?.takeIf { it.isNotBlank() }
                        intent.setClassName(
                            AppUtils.getAppPackageName(),
                            if (packageId == null) {
                                SignEveryActivity::class.java
                            } else {
                                SignGiftActivity::class.java
                            }.name
                        )
                    }

                    "go_my_welfare" -> intent.setClassName(
                        AppUtils.getAppPackageName(),
                        MyWelfareActivity::class.java.name
                    )

                    "go_message" -> intent.setClassName(
                        AppUtils.getAppPackageName(),
                        MessageActivity::class.java.name
                    )

                    "go_bill" -> intent.setClassName(
                        AppUtils.getAppPackageName(),
                        MyBillActivity::class.java.name
                    )

                    "go_cashout" -> {
                        intent.setClassName(
                            AppUtils.getAppPackageName(),
                            CashOutActivity::class.java.name
                        )
                    }

                    "go_cloud_buy" -> {
                        // When is_open_liehuo is 1, the configured URL goes through a recursive
                        // open with default arguments, and a null URL does nothing. A null
                        // boxConfig makes the comparison false, so the else branch runs.
                        if (GlobalParameter.boxConfig?.is_open_liehuo == 1) {
                            GlobalParameter.boxConfig?.liehuo_yun_phone_url?.let {
                                open(it)
                            }
                        } else {
                            // type defaults to 2 when absent, and a non-numeric value makes toInt
                            // throw. userPhoneId is passed through even when null.
                            val type = uri.getQueryParameter("type")?.toInt() ?: 2
                            CloudAppManager.buyCloudPhone(
                                8,
                                type,
                                uri.getQueryParameter("userPhoneId")
                            )

                        }
                    }

                    "go_setting" -> intent.setClassName(
                        AppUtils.getAppPackageName(),
                        SettingActivity::class.java.name
                    )
                }
                // Only hosts that set a component reach here with one, so go_tab and go_cloud_buy
                // start nothing through this intent.
                if (intent.component != null) {
                    ActivityUtils.startActivity(intent)
                }
            }

            else -> {
                // Unrecognised or missing schemes return false.
                return false
            }
        }
        // Every handled scheme returns true, even when the target app is missing or no host
        // matched.
        return true
    }
}
