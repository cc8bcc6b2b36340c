package com.cyvitra.zybox.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import android.widget.TextView
import com.blankj.utilcode.util.SPStaticUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.LoginEvent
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.AccountApi
import standin.ApiServer
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The text of the last toast; ToastUtils puts it in the toast's own view. */
internal fun latestToast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    ?: ShadowToast.getTextOfLatestToast()

/** Whether a toast with this text was shown in this test, whatever screens toasted after it. */
internal fun toasted(text: String) = ShadowToast.showedToast(text) || shadowOf(RuntimeEnvironment.getApplication()).shownToasts
    .any { it.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() == text }

/** Waits like waitFor, moving the main looper's clock on so that delayed work (dismissals, auto refresh) runs. */
internal fun await(done: () -> Boolean) = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

/** J2-J4: the login screen against the stand-in account service. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var api: ApiServer
    private val events = mutableListOf<LoginEvent>()
    private lateinit var screen: ActivityController<LoginActivity>

    @Before
    fun setUp() {
        SPStaticUtils.clear()
        api = ApiServer.start()
    }

    @After
    fun tearDown() {
        screen.destroy()
        UserManager.logout(false)
        api.close()
    }

    /** J2: one-tap login is not available here; its error shows and the user switches to SMS login. */
    @Test
    fun oneTapLoginFailsAndTheUserSwitchesToSms() {
        val login = open(LoginActivity.NORMAL_LOGIN)
        assertEquals("一键登录服务不可用", latestToast())
        assertFalse(UserManager.isLogin() || login.isFinishing)
        login.findViewById<View>(R.id.tv_login_switch).performClick()
        assertEquals("请输入手机号", field(login, R.id.tv_name).hint)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.tv_verify_code).visibility)
    }

    /** J3: a code sent to the mobile logs in; the user and token are kept for the next start. */
    @Test
    fun smsCodeLogsIn() {
        val login = open(LoginActivity.MOBILE_LOGIN)
        field(login, R.id.tv_name).setText("13900000002")
        login.findViewById<View>(R.id.tv_verify_code).performClick()
        waitFor { AccountApi.smsCode(api, "13900000002") != null }
        val again = login.findViewById<TextView>(R.id.tv_verify_code)
        waitFor { again.text.toString() == "重新获取60" }
        assertFalse(again.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(again.isEnabled) // the countdown is over: another code may be asked for
        field(login, R.id.tv_pwd).setText(AccountApi.smsCode(api, "13900000002"))
        login.findViewById<View>(R.id.btn_login).performClick()

        waitFor { login.isFinishing }
        val user = UserManager.loginUser!!
        assertEquals(listOf(LoginEvent(true, user)), events)
        assertEquals("13900000002", user.mobile)
        assertTrue(SPStaticUtils.getString("login_user").contains(user.token))
    }

    /** J3: empty phone asks for it; a wrong code shows the server's message and does not log in. */
    @Test
    fun smsLoginRefusesEmptyPhoneAndWrongCode() {
        val login = open(LoginActivity.MOBILE_LOGIN)
        field(login, R.id.tv_name).setText("")
        login.findViewById<View>(R.id.tv_verify_code).performClick()
        assertEquals("请输入手机号", latestToast())

        field(login, R.id.tv_name).setText("13800000001")
        field(login, R.id.tv_pwd).setText("000000")
        login.findViewById<View>(R.id.btn_login).performClick()
        waitFor { latestToast() == "登录失败：验证码错误" }
        assertFalse(UserManager.isLogin() || login.isFinishing)
    }

    /** J4: the right password (sent as its MD5) logs in. */
    @Test
    fun passwordLogsIn() {
        val login = open(LoginActivity.NORMAL_LOGIN)
        field(login, R.id.tv_name).setText("13800000001")
        field(login, R.id.tv_pwd).setText("123456")
        login.findViewById<View>(R.id.btn_login).performClick()

        waitFor { login.isFinishing }
        assertEquals("tk-13800000001", UserManager.getLoginUserToken())
        assertEquals(listOf(true), events.map { it.success })
    }

    /** J4: blank fields are refused before any request; a wrong password shows the server's message. */
    @Test
    fun passwordLoginRefusesBlankAndWrongPassword() {
        val login = open(LoginActivity.NORMAL_LOGIN)
        field(login, R.id.tv_name).setText("13800000001")
        field(login, R.id.tv_pwd).setText(" ")
        login.findViewById<View>(R.id.btn_login).performClick()
        assertEquals("账号或者密码不能为空", latestToast())

        field(login, R.id.tv_pwd).setText("654321")
        login.findViewById<View>(R.id.btn_login).performClick()
        waitFor { latestToast() == "登录失败：账号或密码错误" }
        assertFalse(UserManager.isLogin())
    }

    /** Opens the screen with the privacy terms agreed, once its one-tap attempt has failed, then records LoginEvents. */
    private fun open(type: Int): LoginActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra(LoginActivity.KEY_LOGIN_TYPE, type)
        screen = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        val login = screen.get()
        waitFor { latestToast() != null }
        login.findViewById<View>(R.id.tv_privacy).performClick()
        val owner = object : LifecycleOwner {
            private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.receiveEvent<LoginEvent> { events += it }
        return login
    }

    private fun field(login: LoginActivity, id: Int) = login.findViewById<EditText>(id)
}
