/*
 * Runs once when the process starts: onCreate stores the application context, initialises the
 * utility, Hawk and crash libraries, and registers lifecycle callbacks. One of those callbacks
 * counts started activities, so the WebSocket manager resumes on the first start and pauses on the
 * last stop. Push, download, empty-state and refresh defaults, a notice request and the cloud SDK
 * follow. The companion holds the context and the two trade URLs, which are written only through
 * their setters.
 */
package com.cyvitra.zybox

import android.app.Application
import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.Utils
import com.cyvitra.zybox.manager.CallingManager
import com.cyvitra.zybox.manager.JPushManager
import com.cyvitra.zybox.manager.NoticeManager
import com.cyvitra.zybox.manager.WebSocketManager
import com.cyvitra.zybox.net.download.FileDownloader
import com.cyvitra.zybox.net.download.XDownloadTask
import com.cyvitra.zybox.util.CloudAppUtil
import com.drake.statelayout.StateConfig
import com.orhanobut.hawk.Hawk
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sq.libhotfix.CrashHandler
import com.sq.sdk.cloudgame.CloudSdk

class BoxApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // appContext is lateinit, so reading it before this line throws; it is assigned ahead of
        // every library call below.
        appContext = this
        Utils.init(this)
        Hawk.init(this).build()
        CrashHandler.getInstance().init(this)
        registerActivityLifecycleCallbacks(CallingManager)
        // The box is in the background while none of its screens is started; the WebSocket then
        // drops the server's "open" messages.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // Count of activities past onStart and not yet stopped, e.g. A starts 0 to 1 and
            // resumes, B starts 1 to 2, A stops 2 to 1, B stops 1 to 0 and pauses.
            private var started = 0

            override fun onActivityStarted(activity: Activity) {
                // Post-increment tests the old value, so just the start from 0 resumes.
                if (started++ == 0) WebSocketManager.getInstance().onResume()
            }

            override fun onActivityStopped(activity: Activity) {
                if (--started == 0) WebSocketManager.getInstance().onPause()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        JPushManager.init(this)
        XDownloadTask.init(FileDownloader())
        StateConfig.emptyLayout = R.layout.page_empty_layout
        // every refresh layout's header and footer (a load ends only where there is a footer)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        NoticeManager.refreshNoticeRequest()
        CloudSdk.getInstance().init(this, CloudAppUtil.callback)
    }

    companion object {
        lateinit var appContext: Context

        /** The trade (mall) site and its API, taken from the box config's mall_url. */
        var baseTradeUrl: String = ""
            private set
        var baseTradeApiUrl: String = ""
            private set

        fun setBaseTradeUrl(url: String) {
            baseTradeUrl = url
        }

        fun setBaseTradeApiUrl(url: String) {
            baseTradeApiUrl = url
        }
    }
}
