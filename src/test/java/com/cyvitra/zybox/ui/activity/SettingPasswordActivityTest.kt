/*
 * Covers a user who logs in by SMS code and sets a first password on SettingPasswordActivity.
 * passwordSet does the shared part. It asks the server to send a code and reads that code back
 * from the ApiServer through AccountApi. It then logs in with the code, enters a password, taps
 * confirm and returns the dialog that follows. The two tests either cancel that dialog, or agree
 * and deny the permission request. In both cases a further dialog must be confirmed, after which
 * the session ends. The first test then logs back in with the new password.
 */
package com.cyvitra.zybox.ui.activity

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.AFPlainTextResult
import com.cyvitra.zybox.net.AFResponseFormat
import com.draravo.chuanqi2m.MainActivityTest
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.AccountApi
import standin.ApiServer
import java.time.Duration

/** J37: a user who came in by SMS sets a first password, is logged out, and logs in with it. */
@RunWith(RobolectricTestRunner::class)
class SettingPasswordActivityTest {
    private lateinit var api: ApiServer
    /**
     * Nullable so that tearDown can skip destroy when passwordSet fails before the screen is
     * built.
     */
    private var screen: ActivityController<SettingPasswordActivity>? = null

    @Before
    fun setUp() {
        api = ApiServer.start()
    }

    @After
    fun tearDown() {
        screen?.destroy()
        UserManager.logout(false)
        api.close()
    }

    @Test
    fun initialPasswordIsSetThenTheSessionEnds() {
        val ask = passwordSet()
        ask.findViewById<View>(R.id.tv_cancel).performClick()
        // The next dialog counts only when it is a different object from ask and is showing.
        // Without this, the wait could pass on the dialog that was just tapped.
        waitFor { ShadowDialog.getLatestDialog() !== ask && ShadowDialog.getLatestDialog().isShowing }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        waitFor { !UserManager.isLogin() }

        LoginManager.login("13600000004", "abc123")
        waitFor { UserManager.isLogin() }
        assertEquals("13600000004", UserManager.loginUser!!.mobile)
    }

    /** Agreeing to the picture right and then refusing it still ends the session. */
    @Test
    fun refusedPictureRightStillEndsTheSession() {
        val ask = passwordSet()
        ask.findViewById<View>(R.id.tv_sure).performClick()
        // The sure tap leads to a permission request. The test waits for the shadow activity to
        // record it, then answers no.
        waitFor { shadowOf(screen!!.get()).lastRequestedPermission != null }
        MainActivityTest.answer(screen!!.get(), false)
        waitFor { ShadowDialog.getLatestDialog() !== ask && ShadowDialog.getLatestDialog().isShowing }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        waitFor { !UserManager.isLogin() }
    }

    /** Logs in by SMS, sets the first password and returns the dialog that then asks for the picture right. */
    private fun passwordSet(): android.app.Dialog {
        // Both callbacks are empty. The request only makes the server create a code, and the wait
        // below reads that code back.
        AFApiCore.coreRequest("api/account/mobile/sms_login", mapOf("mobile" to "13600000004"), object : AFPlainTextResult() {
            override fun onSuccess(format: AFResponseFormat) {}
            override fun onFail(format: AFResponseFormat) {}
        })
        waitFor { AccountApi.smsCode(api, "13600000004") != null }
        // The code is read a second time here; the wait above guarantees it is not null by now.
        LoginManager.mobileLogin("13600000004", AccountApi.smsCode(api, "13600000004")!!)
        waitFor { UserManager.isLogin() }

        screen = Robolectric.buildActivity(SettingPasswordActivity::class.java).setup()
        val page = screen!!.get()
        val confirm = page.findViewById<View>(R.id.tv_confirm)
        page.findViewById<EditText>(R.id.et_password).setText("abc12")
        // A five-character password keeps confirm disabled; the test goes on with a six-character
        // one.
        assertFalse(confirm.isEnabled)
        page.findViewById<EditText>(R.id.et_password).setText("abc123")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the button takes taps 500 ms apart from boot
        confirm.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_cancel)?.isShown == true }
        return ShadowDialog.getLatestDialog()
    }
}
