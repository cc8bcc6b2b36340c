/*
 * Drives a game's DownloadBtn on GameDetailActivity through download, pause, resume and install
 * against the ApiServer. In setUp the connectivity shadow is given a connected Wi-Fi network. The
 * first test compares the saved file with ApiServer.apkOf, stops and resumes the task, and expects
 * the install click to start an ACTION_VIEW intent. It then finds the game's row in
 * DownloadActivity, and checks that a second task with the same URL gets a toast and stays IDLE.
 * The second test records the states a fresh task reports when clicked as an update.
 */
package com.cyvitra.zybox.ui.view

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.net.download.XDownloadState
import com.cyvitra.zybox.net.download.XDownloadTask
import com.cyvitra.zybox.ui.activity.DownloadActivity
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.util.AppUtil
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import standin.ApiServer
import java.io.File
import com.cyvitra.zybox.ui.activity.latestToast

/** Forgets the download tasks the app keeps for good (their URLs name a test's server). */
internal fun forgetDownloadTasks() = (XDownloadTask::class.java.getDeclaredField("tasks").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

/** J21: a game's download button fetches its APK from the stand-in, pauses, resumes and installs. */
@RunWith(RobolectricTestRunner::class)
class DownloadBtnTest {
    private lateinit var api: ApiServer

    @Before
    fun setUp() {
        api = ApiServer.start()
        // The active network is set to connected Wi-Fi before each test starts its download.
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    @After
    fun tearDown() {
        api.close()
    }

    @Test
    fun downloadsPausesResumesInstallsAndIsListedAndASecondTaskOfTheUrlIsRefused() {
        // The package_id extra picks which game the detail screen loads from the server.
        val detail = Robolectric.buildActivity(GameDetailActivity::class.java, Intent().putExtra("package_id", "13")).setup().get()
        val button = detail.findViewById<DownloadBtn>(R.id.btn_download)
        waitFor { button.text.toString() == "下载" }
        button.performClick()
        // The pattern accepts only 1% to 99%, so it matches only while the download is running,
        // not before or after.
        waitFor { button.text.matches(Regex("[1-9][0-9]?%")) } // the progress as it runs
        // The task is looked up by package name; the !! fails if the click created no task.
        val task = XDownloadTask.findTask("com.game.star")!!
        waitFor { button.text.toString() == "安装" }
        // The path comes from the task's URL and package name, and the file's bytes must equal the
        // APK that the server serves.
        val file = File(AppUtil.convertDownloadPath(task.url, "com.game.star"))
        assertArrayEquals(ApiServer.apkOf("com.game.star"), file.readBytes())

        task.stop()
        // Both the task state and the button label must change before the wait ends.
        waitFor { task.state == XDownloadState.STOP && button.text.toString() == "继续" }
        // Clicking the button in its stopped state is expected to bring it back to the install
        // label.
        button.performClick()
        waitFor { button.text.toString() == "安装" }
        button.performClick()
        // The install intent is taken off the queue here, and only its action is checked.
        val install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)

        val list = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.download_list)
        waitFor { rows.childCount > 0 }
        // first throws if no laid-out row has this title, so the row must be on screen among
        // rows.childCount.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_title).text.toString() == "星海远征" }
        assertEquals("安装", row.findViewById<TextView>(R.id.tv_install).text.toString())

        // A different package name that shares the first task's URL and info.
        val twin = XDownloadTask.obtain("com.game.star.copy", task.url, task.info)
        // Passing false here makes a plain click; the second test passes true for an update.
        twin.click(false, task.info) {}
        waitFor { latestToast() == "下载链接配置错误，和已经下载的游戏的链接相同。" }
        // A refused task never leaves IDLE.
        assertEquals(XDownloadState.IDLE, twin.state)
    }

    /** An update click on a task not started yet clears it and downloads the new build once. */
    @Test
    fun anUpdateOfANewTaskStartsOneDownload() {
        // The info points at the server's APK file for this package.
        val info = DownloadExtendInfo(pkgName = "com.game.dragon", downloadUrl = api.baseUrl() + "/box/files/com.game.dragon.apk")
        val task = XDownloadTask.obtain("com.game.dragon", info.download_url, info)
        val states = mutableListOf<XDownloadState>()
        // Every notified state is appended in order.
        task.addListener(object : XDownloadTask.Listener { override fun onNotify(state: XDownloadState) { states += state } })
        task.click(true, info) {}
        waitFor { task.state == XDownloadState.COMPLETE }
        // Tasks stay in a static map. It is cleared so that later tests cannot find a task whose
        // URL names this test's server.
        forgetDownloadTasks()
        // RUNNING is dropped because it is reported many times as progress arrives. The rest shows
        // one clear and one full download: PRE, DELETE, PRE, COMPLETE.
        assertEquals(listOf(XDownloadState.PRE, XDownloadState.DELETE, XDownloadState.PRE, XDownloadState.COMPLETE),
            states.filter { it != XDownloadState.RUNNING })
    }
}
