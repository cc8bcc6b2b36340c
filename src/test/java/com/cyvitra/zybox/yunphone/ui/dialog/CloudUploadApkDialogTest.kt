/*
 * Checks CloudUploadApkDialog shown over the player that connectingPlayer opens for machine p1001;
 * tearDown runs resetCloud to destroy those screens and clear the cloud state. The first test
 * confirms with nothing chosen and expects a prompt toast. It then picks the first of five
 * recommended games on the second tab and expects the failure toast. The second test switches tabs
 * back and forth before the installed-app search ends. Once the IO pool is idle, it checks that
 * the second tab still shows five rows.
 */
package com.cyvitra.zybox.yunphone.ui.dialog

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.tablayout.DslTabLayout
import com.blankj.utilcode.util.ThreadUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ui.activity.await
import com.cyvitra.zybox.ui.activity.latestToast
import com.cyvitra.zybox.yunphone.manager.CloudAppManager
import com.cyvitra.zybox.yunphone.ui.fragment.connectingPlayer
import com.cyvitra.zybox.yunphone.ui.fragment.resetCloud
import com.drake.statelayout.StateLayout
import com.lxj.xpopup.XPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ApiServer
import java.time.Duration
import java.util.concurrent.ThreadPoolExecutor

/** J54: from the cloud player, a recommended game is sent to the cloud phone and the service's answer shown. */
@RunWith(RobolectricTestRunner::class)
class CloudUploadApkDialogTest {
    private lateinit var api: ApiServer

    @Before
    fun setUp() {
        api = ApiServer.start()
    }

    @After
    fun tearDown() {
        resetCloud()
        api.close()
    }

    @Test
    fun aRecommendedGameGoesToTheCloudPhoneAndItsAnswerIsShown() {
        val player = connectingPlayer()
        // The player sets CloudAppManager.launchData, and the machine id in it must match the one
        // passed in.
        assertEquals("p1001", CloudAppManager.launchData?.user_phone_id)
        val dialog = CloudUploadApkDialog(player)
        XPopup.Builder(player).asCustom(dialog).show()
        // One second of main-looper time lets the work posted and delayed by showing the popup
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        await { dialog.findViewById<StateLayout>(R.id.state_layout).loaded } // the installed apps are listed
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("请选择需要上传的app", latestToast())

        // Index 1 is the tab whose list holds the five recommended games.
        dialog.findViewById<DslTabLayout>(R.id.tab_layout).setCurrentItem(1)
        val apps = dialog.findViewById<RecyclerView>(R.id.app_list)
        await { apps.childCount == 5 }
        apps.getChildAt(0).findViewById<View>(R.id.item_layout).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // clickListener takes one click in 500 ms
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        // await keeps checking until the failure toast appears.
        await { latestToast() == "上传失败：云游戏服务不可用" }
    }

    @Test
    fun installedAppsFoundAfterASwitchStayOffTheRecommendedTab() {
        val player = connectingPlayer()
        val dialog = CloudUploadApkDialog(player)
        XPopup.Builder(player).asCustom(dialog).show()
        val tabs = dialog.findViewById<DslTabLayout>(R.id.tab_layout)
        val apps = dialog.findViewById<RecyclerView>(R.id.app_list)
        tabs.setCurrentItem(1)
        await { apps.childCount == 5 } // the recommended games, kept from now on
        tabs.setCurrentItem(0) // the installed apps are looked for
        tabs.setCurrentItem(1) // before that ends
        // The cast fails if ThreadUtils' IO pool is not a ThreadPoolExecutor; its counters are
        // needed below.
        val io = ThreadUtils.getIoPool() as ThreadPoolExecutor
        // Equal counts mean that every task submitted to the pool has finished, including the
        // installed-app search begun by the switch to tab 0.
        await { io.completedTaskCount == io.taskCount }
        // Lets results that the finished search posted to the main thread arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The late installed-app result must not replace the five recommended rows.
        assertEquals(5, apps.childCount)
    }
}
