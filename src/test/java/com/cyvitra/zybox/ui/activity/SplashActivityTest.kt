/*
 * Starts SplashActivity, follows the intent it sends to MainActivity, and checks the first tab
 * against the server's data. This runs once with a stored token and once with none. launch
 * registers a LoginEvent listener before the splash runs, so events sent during startup are
 * recorded. tearDown resets the referrer, box config and user, so each test starts without them.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.CallingManager
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.UserInfo
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import com.drake.channel.receiveEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ApiServer

/** J1: the box's launcher against the stand-in server, with and without a stored token. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private lateinit var api: ApiServer
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        api = ApiServer.start()
    }

    @After
    fun tearDown() {
        screens.forEach { it.destroy() }
        CallingManager.referrer = null
        GlobalParameter.boxConfig = null
        UserManager.logout(false)
        api.close()
    }

    @Test
    fun storedTokenStartsLoggedInAndTheFirstTabShowsTheServersData() {
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
        val events = mutableListOf<LoginEvent>()
        val main = launch(events)

        // The beans text appears only with logged-in data, so the test waits for it before
        // checking the login events.
        waitFor { text(main, R.id.tv_beans_des) == "剩余60" }
        // At least one event must arrive and every event must succeed. all() alone would pass on
        // an empty list.
        assertTrue(events.isNotEmpty() && events.all { it.success })
        assertEquals("13800000001", UserManager.loginUser?.mobile)
        assertEquals("屠龙传说", text(main, R.id.tv_name))
        assertEquals("2个礼包", text(main, R.id.tv_game_gift_des))
        assertEquals("3台", text(main, R.id.tv_cloud_phone_des))
        assertFalse(main.findViewById<View>(R.id.tv_not_logged_in).isShown)
        // Five tabs in this order, read from the tv_text of each bottom_bar child.
        assertEquals(listOf("福利", "游戏", "云手机", "交易", "我的"), tabs(main))
    }

    @Test
    fun withoutATokenTheBoxStartsLoggedOut() {
        val events = mutableListOf<LoginEvent>()
        val main = launch(events)

        waitFor { text(main, R.id.tv_name) == "屠龙传说" }
        // Without a token, exactly one event is sent: a failed login.
        assertEquals(listOf(LoginEvent(false)), events)
        assertFalse(UserManager.isLogin())
        assertTrue(main.findViewById<View>(R.id.tv_not_logged_in).isShown)
        assertEquals("请先登录", text(main, R.id.tv_game_gift_des))
    }

    /** Records the LoginEvents sent from now on, runs the launcher until it opens MainActivity, and starts that as the system does. */
    private fun launch(events: MutableList<LoginEvent>): MainActivity {
        val listener = object : LifecycleOwner {
            private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle(): Lifecycle = registry
        }
        // The owner stays RESUMED, so events keep reaching the list for the whole test.
        listener.receiveEvent<LoginEvent> { events += it }
        screens += Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: Intent? = null
        // The queue is polled until the splash starts something. also keeps the intent, because
        // each read consumes it.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // The built MainActivity also goes into screens so that tearDown destroys it.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().also { screens += it }.get()
    }

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    private fun tabs(main: MainActivity): List<String> {
        val bar = main.findViewById<android.view.ViewGroup>(R.id.bottom_bar)
        return (0 until bar.childCount).map { (bar.getChildAt(it).findViewById<TextView>(R.id.tv_text)).text.toString() }
    }
}
