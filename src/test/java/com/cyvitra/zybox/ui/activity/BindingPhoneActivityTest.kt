/*
 * Tests binding and unbinding a mobile number in BindingPhoneActivity against a fresh ApiServer.
 * The SMS codes that the server issues are read back through AccountApi.smsCode, so each test
 * types the real code. Opened screens are destroyed in tearDown before logout and server shutdown.
 */
package com.cyvitra.zybox.ui.activity

import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.UserInfo
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.AccountApi
import standin.ApiServer

/** J35: binding a mobile with an SMS code, and the way to unbind it. */
@RunWith(RobolectricTestRunner::class)
class BindingPhoneActivityTest {
    private lateinit var api: ApiServer
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        api = ApiServer.start()
    }

    @After
    fun tearDown() {
        screens.forEach { it.destroy() }
        UserManager.logout(false)
        api.close()
    }

    @Test
    fun aUserWithoutMobileBindsOneWithTheCodeSentToIt() {
        // The user JSON holds only a token, so this user starts with no mobile number bound.
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
        val bind = open()
        val phone = bind.findViewById<EditText>(R.id.et_phone)
        // A seven-digit number is rejected locally, so the toast can be checked right after the
        // click, with no wait.
        phone.setText("1370000")
        bind.findViewById<View>(R.id.tv_send_code).performClick()
        assertEquals("请输入正确的手机号", latestToast())

        phone.setText("13700000003")
        bind.findViewById<View>(R.id.tv_send_code).performClick()
        // Sending the code is asynchronous; the server holds a code for the number once the
        // request has arrived.
        waitFor { AccountApi.smsCode(api, "13700000003") != null }
        // The code is taken from the server, so the bind succeeds only if the app sent the request
        // for this exact number.
        bind.findViewById<EditText>(R.id.et_code).setText(AccountApi.smsCode(api, "13700000003"))
        bind.findViewById<View>(R.id.tv_confirm_bind).performClick()
        waitFor { bind.isFinishing }
        // Binding must also update the in-memory login user, not only the server.
        assertEquals("13700000003", UserManager.loginUser!!.mobile)
    }

    @Test
    fun unbindingSendsACodeAndOpensItsDialog() {
        // This user already has 13800000001 bound, the number that the unbind code is sent to
        // below.
        SettingActivityTest.loginWithToken("tk-13800000001")
        open().findViewById<View>(R.id.tv_disconnect_phone).performClick()
        // Both conditions are awaited together: the code was issued and the dialog is on screen.
        waitFor { AccountApi.smsCode(api, "13800000001") != null && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.et_code) != null)
    }

    /**
     * Opens the activity with no extras and records its controller for tearDown.
     */
    private fun open() = Robolectric.buildActivity(BindingPhoneActivity::class.java).setup().also { screens += it }.get()
}
