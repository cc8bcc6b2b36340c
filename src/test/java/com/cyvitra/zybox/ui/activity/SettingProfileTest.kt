package com.cyvitra.zybox.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.ui.activity.SettingActivityTest.Companion.loginWithToken
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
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

/** J33, J38: the forum profile on the settings screen, and deleting the account. */
@RunWith(RobolectricTestRunner::class)
class SettingProfileTest {
    private lateinit var api: ApiServer
    private val screens = mutableListOf<ActivityController<*>>()
    private lateinit var setting: SettingActivity

    @Before
    fun setUp() {
        api = ApiServer.start()
        loginWithToken("tk-13800000001")
        var forum: Boolean? = null
        LoginManager.getBBSToken(UserManager.loginUser!!) { forum = it }
        waitFor { forum != null }
        setting = Robolectric.buildActivity(SettingActivity::class.java).setup().also { screens += it }.get()
    }

    @After
    fun tearDown() {
        screens.forEach { it.destroy() }
        UserManager.logout(false)
        api.close()
    }

    /** J33: signature (at most 130 characters) and gender are saved on the forum and shown again. */
    @Test
    fun signatureAndGenderAreSavedOnTheForum() {
        val signature = setting.findViewById<TextView>(R.id.tv_signature)
        waitFor { signature.text.toString() == "这个人很懒，什么也没留下~" }
        setting.findViewById<View>(R.id.signature_layout).performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val change = Robolectric.buildActivity(ChangeSignatureActivity::class.java, next).setup().also { screens += it }.get()
        val input = change.findViewById<EditText>(R.id.et_signature)
        input.setText("龙".repeat(140))
        assertEquals(130, input.text.length)
        input.setText("一刀九九九")
        change.findViewById<View>(R.id.tv_sure).performClick()
        waitFor { change.isFinishing }
        assertEquals("一刀九九九", signature.text.toString())

        setting.findViewById<View>(R.id.gender_layout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_woman).performClick()
        val gender = setting.findViewById<TextView>(R.id.tv_gender)
        waitFor { gender.text.toString() == "女" }

        // a fresh screen reads both back from the forum
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().also { screens += it }.get()
        waitFor { again.findViewById<TextView>(R.id.tv_gender).text.toString() == "女" }
        assertEquals("一刀九九九", again.findViewById<TextView>(R.id.tv_signature).text.toString())
    }

    /** J38: a user without real name asks to delete the account; the server's answer is shown and the dialog stays. */
    @Test
    fun deletingTheAccountShowsTheServerAnswer() {
        setting.findViewById<View>(R.id.logout_account).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tv_submit).performClick()
        waitFor { latestToast()?.contains("\"code\":0") == true }
        assertTrue(dialog.isShowing)
    }
}
