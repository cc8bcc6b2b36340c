package com.cyvitra.zybox.yunphone.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.ui.activity.BuyCloudPhoneActivity
import com.cyvitra.zybox.ui.activity.CloudAppContainerActivity
import com.cyvitra.zybox.ui.activity.MainActivity
import com.cyvitra.zybox.ui.activity.SplashActivity
import com.cyvitra.zybox.ui.activity.WebActivity
import com.cyvitra.zybox.ui.activity.await
import com.cyvitra.zybox.util.CloudAppUtil
import com.cyvitra.zybox.yunphone.manager.CloudAppManager
import com.cyvitra.zybox.yunphone.model.YunPhoneParameter
import com.sq.sdk.cloudgame.CloudSdk
import com.sq.sdk.cloudgame.CloudSdkCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.ApiServer
import java.time.Duration

/**
 * Logged in, starts the box from its launcher (the stand-in's box config turns the cloud tab on), lets the
 * hidden cloud tab load the machines, then taps it (J50); returns the tab once the machines are listed.
 */
internal fun openCloudTab(): View {
    UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
    screen(SplashActivity::class.java, Intent())
    await { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
    val main = screen(MainActivity::class.java, started(MainActivity::class.java))
    val cloud = main.supportFragmentManager.fragments.first { it is CloudPhoneContainerFragment } as CloudPhoneContainerFragment
    await { cloud.machineList != null && YunPhoneParameter.yunPhoneConfig != null }
    main.findViewById<ViewGroup>(R.id.bottom_bar).getChildAt(2).performClick()
    await { cloudList(cloud.requireView())?.childCount == 4 }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past clickListener's 500 ms guard
    while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
    return cloud.requireView()
}

private val screens = mutableListOf<ActivityController<*>>()

/** Starts a screen that resetCloud destroys. */
internal fun <T : Activity> screen(type: Class<T>, intent: Intent): T =
    Robolectric.buildActivity(type, intent).also { screens += it }.setup().get()

internal fun cloudList(tab: View): RecyclerView? = tab.findViewById<View>(R.id.view_pager).findViewById(R.id.recycler_view)

/** Row i of the cloud list. */
internal fun cloudRow(tab: View, i: Int): View = cloudList(tab)!!.getChildAt(i)

/**
 * Logged in, the cloud player of machine p1001 while the service is still connecting: the test plays
 * a service that took the launch (its other answers reach the app as the stand-in gives them).
 */
internal fun connectingPlayer(): CloudAppContainerActivity {
    UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
    CloudSdk.getInstance().init(RuntimeEnvironment.getApplication(), object : CloudSdkCallback {
        override fun onUploadResult(packageName: String?, success: Boolean, message: String?) =
            CloudAppUtil.callback.onUploadResult(packageName, success, message)

        override fun onInstallUrlResult(url: String?, success: Boolean, message: String?) =
            CloudAppUtil.callback.onInstallUrlResult(url, success, message)

        override fun onStopped() = CloudAppUtil.callback.onStopped()
    })
    return screen(CloudAppContainerActivity::class.java, Intent().putExtra("userPhoneId", "p1001").putExtra("type", 2))
}

/** Waits for a dialog holding the view id; returns that view. */
internal fun dialogView(id: Int): View {
    await { ShadowDialog.getLatestDialog()?.findViewById<View>(id) != null }
    return ShadowDialog.getLatestDialog().findViewById(id)
}

/** Forgets what the cloud jobs keep between screens. */
internal fun resetCloud() {
    screens.asReversed().forEach { it.destroy() }
    screens.clear()
    CloudSdk.getInstance().init(RuntimeEnvironment.getApplication(), CloudAppUtil.callback)
    UserManager.logout(false)
    GlobalParameter.boxConfig = null
    YunPhoneParameter.yunPhoneConfig = null
    CloudAppUtil.cloudToken = null
    CloudAppManager.launchData = null
}

internal fun started(screen: Class<*>): Intent {
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(screen.name, intent?.component?.className)
    return intent
}

/** J50: the cloud tab lists the user's machines, switches layout and opens buying, rules and service. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // every card of the cloud list on screen
class CloudPhoneContainerFragmentTest {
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
    fun theTabListsTheMachinesAndOpensBuyingRulesAndService() {
        val tab = openCloudTab()
        val names = (0 until 4).map { cloudRow(tab, it).findViewById<TextView>(R.id.tv_name).text.toString() }
        assertEquals(listOf("我的云手机", "旧云手机", "试玩云挂机", "+ 添加云手机"), names)
        assertEquals("空闲", cloudRow(tab, 0).findViewById<TextView>(R.id.tv_info).text.split(" ")[0])
        assertEquals("运行中", cloudRow(tab, 2).findViewById<TextView>(R.id.tv_info).text.split(" ")[0])
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.sale_banner).visibility)

        tab.findViewById<View>(R.id.switch_layout).performClick()
        assertEquals("卡片", tab.findViewById<TextView>(R.id.tv_switch).text)
        assertEquals(View.GONE, tab.findViewById<View>(R.id.sale_banner).visibility)

        tab.findViewById<View>(R.id.iv_buy).performClick()
        assertEquals(2, started(BuyCloudPhoneActivity::class.java).getIntExtra("type", 0))
        tab.findViewById<View>(R.id.iv_introduce).performClick()
        assertEquals("https://h5.gamebox.example/rule/cloud2", started(WebActivity::class.java).getStringExtra("keyUrl"))
        tab.findViewById<View>(R.id.iv_service).performClick()
        assertEquals("https://h5.gamebox.example/customer/cloud", started(WebActivity::class.java).getStringExtra("keyUrl"))
    }
}
