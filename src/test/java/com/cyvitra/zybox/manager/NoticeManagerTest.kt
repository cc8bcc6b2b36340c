/*
 * Tests the dialogs MainActivity shows on the welfare tab, against the local ApiServer. A
 * logged-in user first gets the sign-in prompt, then an image notice. Tapping the image opens the
 * notice's URL in WebActivity. Leaving the tab and coming back brings up a dialog without the
 * image. A logged-out user gets no dialog at all. setUp presets the welfare guide flag and
 * tearDown clears all stored preferences.
 */
package com.cyvitra.zybox.manager

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.ui.activity.MainActivity
import com.cyvitra.zybox.ui.activity.WebActivity
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.ApiServer

/** J15: the welfare tab's sign-in prompt and image notice on a tab change. */
@RunWith(RobolectricTestRunner::class)
class NoticeManagerTest {
    private lateinit var api: ApiServer
    /**
     * This is lateinit and tearDown destroys it unconditionally, so every test must assign it.
     */
    private lateinit var screen: ActivityController<MainActivity>

    @Before
    fun setUp() {
        api = ApiServer.start()
        // The flag is set before MainActivity starts so that the welfare guide reads as already
        // shown. SPStaticUtils.clear() in tearDown wipes it along with anything the screens
        // stored.
        SPStaticUtils.put("welfare_guide_shown", true)
    }

    @After
    fun tearDown() {
        screen.destroy()
        UserManager.logout(false)
        SPStaticUtils.clear()
        api.close()
    }

    @Test
    fun signInPromptThenTheImageNoticeWhoseButtonOpensItsUrl() {
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screen = it }.get()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_message)?.text == "今日还未签到，签到领取礼包" }
        // The prompt is dismissed with cancel; the image notice is expected next.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()

        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.image) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.image).performClick()
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("https://h5.gamebox.example/event", web.getStringExtra("keyUrl"))

        // once per refresh: back on the welfare tab, no second request is made
        val shown = ShadowDialog.getShownDialogs().size
        // Index 2 and then index 0 leave the welfare tab and return to it.
        main.findViewById<com.angcyo.tablayout.DslTabLayout>(R.id.bottom_bar).setCurrentItem(2)
        main.findViewById<com.angcyo.tablayout.DslTabLayout>(R.id.bottom_bar).setCurrentItem(0)
        waitFor { ShadowDialog.getShownDialogs().size > shown }
        assertNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.image))
    }

    @Test
    fun loggedOutGetsNothing() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screen = it }.get()
        // tv_name shows the game name once the home screen has loaded its data, so the null-dialog
        // check below is not made too early.
        waitFor { main.findViewById<TextView>(R.id.tv_name).text == "屠龙传说" }
        assertNull(ShadowDialog.getLatestDialog())
    }
}
