package com.cyvitra.zybox.manager

import android.os.Looper
import com.draravo.chuanqi2m.utils.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.ui.activity.AboutUsActivity
import com.cyvitra.zybox.ui.activity.BindingPhoneActivity
import com.cyvitra.zybox.ui.activity.RealNameActivity
import com.cyvitra.zybox.ui.activity.SettingActivityTest
import com.cyvitra.zybox.ui.activity.WebActivity
import com.cyvitra.zybox.ui.activity.toasted
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ApiServer
import java.time.Duration

/** J13: the WebSocket session a login opens, and what the server's messages do. */
@RunWith(RobolectricTestRunner::class)
class WebSocketManagerTest {
    private lateinit var api: ApiServer

    @Before
    fun setUp() {
        api = ApiServer.start()
    }

    @After
    fun tearDown() {
        UserManager.logout(false)
        api.close()
    }

    @Test
    fun loginOpensTheSessionThatAnswersHelloBeatsAndObeysTheServer() {
        SettingActivityTest.loginWithToken("tk-13800000001")
        waitFor { api.heard.isNotEmpty() }
        assertEquals(json("""{"type":"hello","data":{"connection_num":1}}"""), json(api.heard[0]))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30_000))
        waitFor { api.heard.size == 2 }
        assertEquals(json("""{"type":"heartbeat","data":{}}"""), json(api.heard[1]))

        val bind = opened("""{"type":"bind_mobile","data":{"closable":false}}""")
        assertEquals(BindingPhoneActivity::class.java to false, bind)
        assertEquals(RealNameActivity::class.java to false, opened("""{"type":"attest","data":{"closable":false}}"""))
        api.push("""{"type":"toast","data":{"text":"活动开始了"}}""")
        waitFor { toasted("活动开始了") }

        api.push("""{"type":"logout","data":{"message":"账号在别处登录"}}""")
        waitFor { toasted("账号在别处登录") && !UserManager.isLogin() }
    }

    /** J13: the server's "open" opens its page while the box is in front, and is dropped while it is in the background. */
    @Test
    fun openOpensOnlyWhileTheBoxIsInFront() {
        SettingActivityTest.loginWithToken("tk-13800000001")
        waitFor { api.heard.isNotEmpty() }
        val screen = Robolectric.buildActivity(AboutUsActivity::class.java).setup()
        val open = """{"type":"open","data":{"url":"https://h5.gamebox.example/event"}}"""
        assertEquals(WebActivity::class.java, opened(open).first)
        screen.pause().stop()
        api.push(open)
        api.push("""{"type":"toast","data":{"text":"后台"}}""")
        waitFor { toasted("后台") }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        screen.destroy()
    }

    /** A session stopped and started at once (an account switch): the new socket alone says hello, and its heartbeat beats. */
    @Test
    fun aSessionStoppedAndStartedAtOnceOpensOneNewSocket() {
        SettingActivityTest.loginWithToken("tk-13800000001")
        waitFor { api.heard.isNotEmpty() }
        val old = WebSocketManager::class.java.getDeclaredField("webSocket").apply { isAccessible = true }.get(WebSocketManager.getInstance())!!
        synchronized(old) { // okhttp reports the old socket's end under this lock: here it comes after the new start
            WebSocketManager.getInstance().stop()
            WebSocketManager.getInstance().start()
        }
        waitFor { api.heard.size == 2 }
        assertEquals(json("""{"type":"hello","data":{"connection_num":1}}"""), json(api.heard[1]))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30_000))
        waitFor { api.heard.size >= 3 }
        assertEquals(json("""{"type":"heartbeat","data":{}}"""), json(api.heard[2]))
    }

    /** A failed socket waits to reconnect; a logout in the meantime leaves it closed. */
    @Test
    fun logoutCancelsTheReconnectAFailureScheduled() {
        System.setProperty(HttpX.API_HOST_SETTING, "http://127.0.0.1:1") // nothing answers there
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
        WebSocketManager.getInstance().start()
        waitFor { shadowOf(Looper.getMainLooper()).nextScheduledTaskTime > Duration.ZERO } // the reconnect is scheduled
        UserManager.logout()
        System.setProperty(HttpX.API_HOST_SETTING, api.baseUrl())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30_000))
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(WebSocketManager.getInstance().isConnecting || toasted("登录状态异常！"))
    }

    private fun json(text: String) = JsonParser.parseString(text)

    /** Pushes a message and returns the screen it started with its "closable" extra. */
    private fun opened(message: String): Pair<Class<*>, Boolean> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        api.push(message)
        waitFor { app.peekNextStartedActivity() != null }
        val next = app.nextStartedActivity
        return Class.forName(next.component!!.className) to next.getBooleanExtra("closable", true)
    }
}
