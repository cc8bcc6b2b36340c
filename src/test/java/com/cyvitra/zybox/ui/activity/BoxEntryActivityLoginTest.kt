/*
 * Tests the login entry points that BoxEntryActivity offers to other apps, chosen by the "type"
 * extra: check_login, login and logout. The answer goes back as a broadcast whose action is the
 * app package name plus ".call". It carries the token together with the caller extra the request
 * came with. call() builds and launches the entry, openedLogin() drives the LoginActivity it
 * starts, and answer() waits for the single broadcast.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.UserInfo
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.ApiServer

/** J6: another app checks the login, logs in or logs out through BoxEntryActivity. */
@RunWith(RobolectricTestRunner::class)
class BoxEntryActivityLoginTest {
    private lateinit var api: ApiServer
    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        api = ApiServer.start()
    }

    @After
    fun tearDown() {
        screens.forEach { it.destroy() }
        // CallingManager.referrer is shared static state, so it is reset here to keep one test's
        // caller from carrying into the next.
        com.cyvitra.zybox.manager.CallingManager.referrer = null
        UserManager.logout(false)
        api.close()
    }

    @Test
    fun checkLoginAnswersWithTheTokenAndTheCallersExtras() {
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
        // The second argument becomes the referrer. The test checks that the answer broadcast is
        // addressed to that package.
        val entry = call("check_login", "com.example.game")
        val answer = answer()
        assertEquals("com.example.game", answer.`package`) // the token goes to the caller alone
        assertEquals("tk-13800000001", answer.getStringExtra("token"))
        assertEquals("game-1", answer.getStringExtra("caller"))
        assertTrue(entry.isFinishing)
    }

    /** Logged out, login opens the login screen; the caller gets the token once the user logs in. */
    @Test
    fun loginOpensTheLoginScreenAndAnswersWithTheNewToken() {
        call("login")
        val screen = openedLogin()
        // tv_privacy is clicked before the credentials are entered and the login button is
        // pressed.
        screen.findViewById<View>(R.id.tv_privacy).performClick()
        screen.findViewById<EditText>(R.id.tv_name).setText("13800000001")
        screen.findViewById<EditText>(R.id.tv_pwd).setText("123456")
        screen.findViewById<View>(R.id.btn_login).performClick()

        val answer = answer()
        assertEquals("tk-13800000001", answer.getStringExtra("token"))
        assertEquals("login", answer.getStringExtra("flag"))
        assertEquals("game-1", answer.getStringExtra("caller"))
    }

    @Test
    fun backingOutOfLoginAnswersCodeMinusOne() {
        val entry = call("login")
        openedLogin().findViewById<View>(R.id.iv_back).performClick()
        // getIntExtra defaults to 0 here, so a missing code cannot pass as -1.
        assertEquals(-1, answer().getIntExtra("code", 0))
        assertTrue(entry.isFinishing)
    }

    @Test
    fun logoutEndsTheSessionWithoutAnswer() {
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
        val entry = call("logout")
        assertFalse(UserManager.isLogin())
        // Logout must finish the entry without sending any broadcast at all.
        assertTrue(entry.isFinishing && shadowOf(app).broadcastIntents.isEmpty())
    }

    private fun call(type: String, referrer: String? = null): BoxEntryActivity {
        val intent = Intent(app, BoxEntryActivity::class.java).putExtra("type", type).putExtra("caller", "game-1")
        referrer?.let { intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://$it")) }
        return Robolectric.buildActivity(BoxEntryActivity::class.java, intent).setup().also { screens += it }.get()
    }

    /** The login screen BoxEntryActivity started, once its one-tap attempt has failed. */
    private fun openedLogin(): LoginActivity {
        // nextStartedActivity removes the intent it returns, so a second call would not see the
        // same login intent again.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().also { screens += it }.get()
        waitFor { latestToast() != null }
        return login
    }

    private fun answer(): Intent {
        // The broadcast is sent asynchronously, so this waits for the first one to appear.
        waitFor { shadowOf(app).broadcastIntents.isNotEmpty() }
        val sent = shadowOf(app).broadcastIntents
        // Requiring exactly one broadcast with the ".call" action also catches duplicate or extra
        // answers.
        assertEquals(listOf("${app.packageName}.call"), sent.map { it.action })
        return sent[0]
    }
}
