/*
 * Tests the box's go_download and go_gamedetail links against the local ApiServer. setUp reports
 * an active Wi-Fi connection. On Wi-Fi, a download link opens My Games and runs that game's
 * download to COMPLETE. On a mobile network, a traffic warning on My Games must be confirmed
 * before the download runs. A game-detail link opens the detail screen with the game's name.
 * tearDown destroys the screens, forgets the download tasks, clears the box config and stops the
 * server.
 */
package com.cyvitra.zybox.manager

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.model.BoxConfig
import com.cyvitra.zybox.net.download.XDownloadState
import com.cyvitra.zybox.net.download.XDownloadTask
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.activity.MainActivity
import com.cyvitra.zybox.ui.activity.MineGameActivity
import com.cyvitra.zybox.ui.activity.await
import com.cyvitra.zybox.ui.view.forgetDownloadTasks
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import standin.ApiServer

/** J22, J23: the box's download and game-detail links against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SchemeManagerDownloadTest {
    private lateinit var api: ApiServer
    /**
     * Both controllers are nullable because each test builds only some screens; tearDown's safe
     * calls skip the rest.
     */
    private var main: org.robolectric.android.controller.ActivityController<MainActivity>? = null
    private var games: org.robolectric.android.controller.ActivityController<MineGameActivity>? = null

    @Before
    fun setUp() {
        api = ApiServer.start()
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Every test starts on Wi-Fi; the off-Wi-Fi test replaces this with a mobile connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    @After
    fun tearDown() {
        main?.pause()?.stop()?.destroy()
        games?.destroy()
        // Download tasks are forgotten so that findTask in the next test cannot see a task this
        // test finished.
        forgetDownloadTasks()
        GlobalParameter.boxConfig = null
        api.close()
    }

    @Test
    fun goDownloadLooksTheGameUpStartsItsDownloadAndOpensMyGames() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // a channel whose box config offers downloads
        GlobalParameter.boxConfig = GsonUtils.fromJson("""{"channel_enable":true}""", BoxConfig::class.java)
        SchemeManager.open("zybox://go_download?packageName=com.game.dragon")
        // My Games opens at once, but the download finishes later, hence the wait on its state.
        assertEquals(MineGameActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        waitFor { XDownloadTask.findTask("com.game.dragon")?.state == XDownloadState.COMPLETE }
    }

    @Test
    fun offWifiGoDownloadAsksOnMyGamesBeforeDownloading() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        GlobalParameter.boxConfig = GsonUtils.fromJson("""{"channel_enable":true}""", BoxConfig::class.java)
        SchemeManager.open("zybox://go_download?packageName=com.game.sword")
        // Robolectric does not launch started intents by itself, so the test builds My Games from
        // the intent the link started.
        games = Robolectric.buildActivity(MineGameActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_content) != null }
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_content)
        // The same-instance check proves the warning is attached to My Games, not to MainActivity
        // or the application.
        assertSame(games!!.get(), content.context)
        assertEquals("当前为非WiFi网络，继续下载将消耗流量", content.text.toString())
        // Confirming the warning is what lets this download run to COMPLETE on the mobile network.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_confirm).performClick()
        waitFor { XDownloadTask.findTask("com.game.sword")?.state == XDownloadState.COMPLETE }
    }

    @Test
    fun goGameDetailShowsTheGameItLoads() {
        // No screen is built first; the link alone starts GameDetailActivity for package_id 12.
        SchemeManager.open("zybox://go_gamedetail?package_id=12")
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val detail = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        // 剑影江湖 is the name the ApiServer returns for game 12; the button reads 下载 for a game with
        // no download task.
        waitFor { detail.findViewById<android.widget.TextView>(com.cyvitra.zybox.R.id.tv_name).text.toString() == "剑影江湖" }
        assertEquals("下载", detail.findViewById<android.widget.TextView>(com.cyvitra.zybox.R.id.btn_download).text.toString())
    }
}
