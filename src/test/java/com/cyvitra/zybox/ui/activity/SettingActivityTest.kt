/*
 * Tests the settings screen for a user logged in through loginWithToken, which
 * RealNameActivityTest and SettingProfileTest also call. One test listens for LoginEvent on the
 * Channel bus and confirms logout in the dialog. It then checks that the session and the stored
 * "login_user" preference are cleared. The other walks ModifyNickNameActivity through two refusals
 * and a successful save. tearDown destroys the collected screens, logs out and closes the server.
 */
package com.cyvitra.zybox.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.LoginManager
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.ApiServer

/** J34, J39: the settings screen of a logged-in user: nickname and logging out. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private lateinit var api: ApiServer
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        api = ApiServer.start()
        loginWithToken("tk-13800000001")
    }

    @After
    fun tearDown() {
        screens.forEach { it.destroy() }
        UserManager.logout(false)
        api.close()
    }

    /** J39: logging out after confirming clears the session and the stored token, and tells the tabs. */
    @Test
    fun logoutAfterConfirmingClearsTheSession() {
        val events = mutableListOf<LoginEvent>()
        // A LifecycleOwner fixed at RESUMED lets receiveEvent deliver events without any activity.
        // It never moves on, so it keeps receiving for the rest of the test.
        object : LifecycleOwner {
            private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle(): Lifecycle = registry
        }.receiveEvent<LoginEvent> { events += it }
        val setting = open(SettingActivity::class.java)
        assertEquals("玩家一号", setting.findViewById<TextView>(R.id.tv_nickname).text.toString())

        setting.findViewById<View>(R.id.tv_logout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        // Events arrive asynchronously after the confirm tap, so the test waits before asserting
        // exactly one LoginEvent(false).
        waitFor { events.isNotEmpty() }
        assertEquals(listOf(LoginEvent(false)), events)
        assertFalse(UserManager.isLogin())
        assertEquals("", SPStaticUtils.getString("login_user"))
    }

    /** J34: a 2-10 character name is saved and shown in settings; special characters and short names are refused. */
    @Test
    fun nicknameIsCheckedSavedAndShown() {
        val setting = open(SettingActivity::class.java)
        setting.findViewById<View>(R.id.nickname_layout).performClick()
        // The nickname row starts ModifyNickNameActivity by intent. Robolectric does not launch
        // it, so the test takes that intent from the shadow application and builds the activity
        // itself.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val modify = Robolectric.buildActivity(ModifyNickNameActivity::class.java, next).setup().also { screens += it }.get()
        val name = modify.findViewById<EditText>(R.id.et_name)
        val save = modify.findViewById<View>(R.id.tv_save)
        assertEquals("玩家一号", name.text.toString())

        // This name fails the character check. The single character below passes that check but
        // fails the two-character minimum.
        name.setText("屠龙!")
        save.performClick()
        assertEquals("请输入正确中文或英文名", latestToast())
        name.setText("龙")
        save.performClick()
        assertEquals("请输入两个字符以上昵称", latestToast())

        name.setText("屠龙少年")
        save.performClick()
        waitFor { modify.isFinishing }
        assertEquals("修改昵称成功", latestToast())
        assertEquals("屠龙少年", setting.findViewById<TextView>(R.id.tv_nickname).text.toString())
        // Logging out and in again with the same token reloads the user from the server. That
        // shows the new name was saved there, not only on the screen.
        UserManager.logout(false)
        loginWithToken("tk-13800000001")
        assertEquals("屠龙少年", UserManager.loginUser!!.nickname)
    }

    private fun <T : android.app.Activity> open(type: Class<T>): T =
        Robolectric.buildActivity(type).setup().also { screens += it }.get()

    companion object {
        /** Logs in with a token the way the box does at start, so the whole user comes from the server. */
        fun loginWithToken(token: String) {
            // The parsed UserInfo carries nothing but the token. It is set without notifying
            // listeners, and tokenLogin then replaces it.
            UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"$token"}""", UserInfo::class.java))
            // done stays null until the callback runs. The wait therefore separates "no answer
            // yet" from a false result, which the assertion then rejects.
            var done: Boolean? = null
            LoginManager.tokenLogin { done = it }
            waitFor { done != null }
            assertTrue(done!!)
        }
    }
}
