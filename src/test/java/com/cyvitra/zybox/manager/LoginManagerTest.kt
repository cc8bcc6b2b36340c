/*
 * Tests the forum login that follows a box login, against the local ApiServer. The first test sets
 * a logged-in user, listens for LoginEvent through a resumed owner and opens MainActivity. It then
 * waits until the login user carries a forum user with an access token. The second test calls
 * LoginManager.getBBSToken directly with a token the server does not know and expects a false
 * result. tearDown destroys the screen, logs out and stops the server.
 */
package com.cyvitra.zybox.manager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.model.BBSUser
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.ui.activity.MainActivity
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import com.drake.channel.receiveEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import standin.ApiServer

/** J5: the forum token the box gets after login. */
@RunWith(RobolectricTestRunner::class)
class LoginManagerTest {
    private lateinit var api: ApiServer

    @Before
    fun setUp() {
        api = ApiServer.start()
    }

    private var screen: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        screen?.destroy()
        UserManager.logout(false)
        api.close()
    }

    /** The welfare tab trades the login for the forum user, kept without a second LoginEvent. */
    @Test
    fun loginBringsTheForumUserWithoutASecondLoginEvent() {
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
        val events = mutableListOf<LoginEvent>()
        // The owner is already RESUMED, so receiveEvent delivers at once. It is never destroyed,
        // so it keeps collecting events until the test ends.
        object : LifecycleOwner {
            private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle(): Lifecycle = registry
        }.receiveEvent<LoginEvent> { events += it }
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()

        // The forum user arrives asynchronously from the server, so the test waits for its token
        // instead of asserting straight away.
        waitFor { bbsUser()?.accessToken != null }
        // 20001 is the forum user id the ApiServer returns for tk-13800000001.
        assertEquals("20001", bbsUser()!!.userId)
        // Exactly one LoginEvent in total, so storing the forum user must not send another.
        assertEquals(1, events.size)
    }

    /** An unknown token gets no forum user. */
    @Test
    fun unknownTokenGetsNoForumUser() {
        val user = GsonUtils.fromJson("""{"token":"tk-none"}""", UserInfo::class.java)
        var result: Boolean? = null
        // The result is reported through the lambda. result stays null until the lambda is called,
        // which is what the wait below polls for.
        LoginManager.getBBSToken(user) { result = it }
        waitFor { result != null }
        assertEquals(false, result)
        assertEquals(null, bbsUser())
    }

    /**
     * Reads the forum user through the current login user; it is null when either of them is
     * missing.
     */
    private fun bbsUser(): BBSUser? {
        val bbs: BBSUser? = UserManager.loginUser?.bbsUser
        return bbs
    }
}
