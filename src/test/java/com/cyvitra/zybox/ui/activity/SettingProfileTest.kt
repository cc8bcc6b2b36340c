/*
 * Tests the forum profile rows and account deletion on SettingActivity, for the user logged in by
 * token. Before building the settings screen, setUp waits for getBBSToken to answer, whatever the
 * result. The tests check that signature and gender survive on a fresh screen, and that deletion
 * without real name shows the server's raw answer. They also upload a generated PNG as the avatar,
 * and check that a verified user can delete only with a matching name and ID.
 */
package com.cyvitra.zybox.ui.activity

import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.net.AFApiCore
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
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
    /**
     * One settings screen per test, built in setUp after the forum token. Tests that need another
     * screen build it and add it to screens.
     */
    private lateinit var setting: SettingActivity

    @Before
    fun setUp() {
        api = ApiServer.start()
        loginWithToken("tk-13800000001")
        // forum stays null until the callback runs. Its value is never checked; the test only
        // waits for an answer.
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
        // 140 characters are typed but 130 remain, so the input caps the length and drops the
        // extra 10.
        assertEquals(130, input.text.length)
        input.setText("一刀九九九")
        change.findViewById<View>(R.id.tv_sure).performClick()
        waitFor { change.isFinishing }
        assertEquals("一刀九九九", signature.text.toString())

        setting.findViewById<View>(R.id.gender_layout).performClick()
        // The gender row opens a dialog, and tv_woman sets the text 女 that the wait below reads.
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
        // The toast carries the raw JSON answer, so the test matches the "code":0 fragment instead
        // of a message.
        waitFor { latestToast()?.contains("\"code\":0") == true }
        assertTrue(dialog.isShowing)
    }

    /** J33: a picked picture is uploaded as the avatar; the login user keeps the new address. */
    @Test
    fun pickedAvatarIsUploaded() {
        val file = File(setting.cacheDir, "a.png")
        // An 8x8 ARGB bitmap written as PNG gives a real image file in the activity's cache for
        // the upload to read.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picker's result callback is called directly with a LocalMedia that points at that
        // file, so no picker screen is involved.
        AvatarResultCallback(setting).onResult(arrayListOf(LocalMedia().apply { realPath = file.path }))
        waitFor { latestToast() == "修改头像成功" }
        // The test checks the login user's avatar address as well as the toast, so the new address
        // must have reached the session.
        assertTrue(UserManager.loginUser!!.avatar!!.contains("/avatar/20001-"))
    }

    /** J38: a verified user confirms with name and ID; a mismatch and a match each show the server's answer. */
    @Test
    fun verifiedUserDeletesWithNameAndId() {
        var attested: String? = null
        // Attesting with this name and ID makes the user verified. The plain-text answer is only
        // waited for, not checked.
        AFApiCore.coreRequest("api/user/attest", mapOf("name" to "张三", "card_no" to "11010519491231002X"),
            object : com.anfeng.libx.HttpX.IPlainTextResult {
                override fun onPlainTextResult(plainText: String?, json: org.json.JSONObject?, error: com.anfeng.libx.ErrorInfoX?) { attested = plainText ?: "" }
            })
        waitFor { attested != null }
        // Logging in again reloads the user, so the verified state is in place before the delete
        // flow starts.
        loginWithToken("tk-13800000001")
        setting.findViewById<View>(R.id.logout_account).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        confirm.findViewById<View>(R.id.tv_submit).performClick()
        // For this verified user, submit replaces the confirm dialog with a second one that asks
        // for name and ID.
        waitFor { ShadowDialog.getLatestDialog() !== confirm }
        val verify = ShadowDialog.getLatestDialog()
        verify.findViewById<EditText>(R.id.et_code).setText("11010519491231002X")
        // A different name with the attested ID gives the mismatch answer. The name is then
        // corrected and submitted again.
        verify.findViewById<EditText>(R.id.et_name).setText("李四")
        verify.findViewById<View>(R.id.tv_submit).performClick()
        waitFor { latestToast()?.contains("实名信息不一致") == true }
        verify.findViewById<EditText>(R.id.et_name).setText("张三")
        verify.findViewById<View>(R.id.tv_submit).performClick()
        waitFor { latestToast()?.contains("\"code\":0") == true }
    }
}
