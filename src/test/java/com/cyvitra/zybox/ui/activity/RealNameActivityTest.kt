/*
 * Drives the real-name screen against a local ApiServer, with a user logged in by token in setUp.
 * One test fills the unverified form three times: a name that is not Chinese, then an ID that is
 * too short, then valid data. It checks the toast each time, then reopens the screen to read the
 * masked values shown to a verified user. tearDown destroys every screen that open() built, then
 * logs out and closes the server.
 */
package com.cyvitra.zybox.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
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
import standin.ApiServer

/** J36: real-name verification of the logged-in user. */
@RunWith(RobolectricTestRunner::class)
class RealNameActivityTest {
    private lateinit var api: ApiServer
    /**
     * open() adds each controller here, so tearDown can destroy all of them.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        api = ApiServer.start()
        SettingActivityTest.loginWithToken("tk-13800000001")
    }

    @After
    fun tearDown() {
        screens.forEach { it.destroy() }
        UserManager.logout(false)
        api.close()
    }

    @Test
    fun badNameOrIdIsRefusedAndAVerifiedUserSeesTheMaskedData() {
        val form = open().findViewById<View>(R.id.un_real_name_layout)
        val name = form.findViewById<EditText>(R.id.et_name)
        val card = form.findViewById<EditText>(R.id.et_code)
        val submit = form.findViewById<View>(R.id.tv_real_name)
        name.setText("Zhang")
        card.setText("11010519491231002X")
        submit.performClick()
        assertEquals("请输入正确的姓名", latestToast())
        name.setText("张三")
        // This ID is 16 characters, two short of the 18-character one used below. The refusal
        // toast is checked straight away, without waitFor, unlike the success toast.
        card.setText("1101051949123100")
        submit.performClick()
        assertEquals("请输入正确的身份证号", latestToast())

        card.setText("11010519491231002X")
        submit.performClick()
        waitFor { latestToast() == "实名认证成功" }
        assertTrue(UserManager.loginUser!!.isReal)

        // This second screen opens after isReal is true, so it shows the verified layout. Its ID
        // field fills in asynchronously, hence the wait before reading it.
        val done = open().findViewById<View>(R.id.already_real_name_layout)
        waitFor { done.findViewById<TextView>(R.id.tv_code).text.isNotEmpty() }
        // Masking example: 张三 shows as 张*. The 18-character ID keeps its first 3 and last 4
        // characters, with 11 stars between.
        assertEquals("张*", done.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("110***********002X", done.findViewById<TextView>(R.id.tv_code).text.toString())
    }

    private fun open() = Robolectric.buildActivity(RealNameActivity::class.java).setup().also { screens += it }.get()
}
