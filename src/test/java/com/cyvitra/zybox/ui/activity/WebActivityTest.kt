/*
 * Drives WebActivity, and the trade tab of MainActivity, under Robolectric against an ApiServer
 * started before each test and closed after it. Every activity is built with
 * buildActivity(...).setup() and its controller goes into screens, so tearDown can destroy them
 * all, then clear the box config the trade test sets, then stop the server. Assertions read the
 * WebView, which is the first child of web_container, through its shadow. From the shadow they
 * check the last loaded URL and the chrome client that receives titles. They also use a history
 * pushed by hand so that back presses can be followed step by step.
 */
package com.cyvitra.zybox.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.angcyo.tablayout.DslTabLayout
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.model.BoxConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import java.time.Duration

/** J56: web pages in WebActivity and the trade tab, and sharing a page. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val page = "https://h5.gamebox.example/event"
    private lateinit var api: ApiServer
    /**
     * Controllers of every activity built here; tearDown destroys each one, so no activity
     * outlives its test.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        api = ApiServer.start()
    }

    @After
    fun tearDown() {
        screens.forEach { it.destroy() }
        // boxConfig is global, so clearing it keeps the mall URL set by the trade test out of
        // later tests.
        GlobalParameter.boxConfig = null
        api.close()
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and WebView exist
     * when the caller looks them up.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(WebActivity::class.java, intent).setup().also { screens += it }.get()

    /**
     * The WebView must be child 0 of web_container; the cast fails if anything else comes first
     * there.
     */
    private fun web(screen: android.app.Activity) = screen.findViewById<ViewGroup>(R.id.web_container).getChildAt(0) as WebView

    @Test
    fun pageShowsItsTitleBackWalksItsHistoryThenLeaves() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().also { screens += it }.get()
        // loadUrl only starts an intent from host; the test takes that intent from host's shadow
        // and builds WebActivity from it, adding keyType 1 for the top bar.
        WebActivity.loadUrl(host, page)
        val screen = open(shadowOf(host).nextStartedActivity.putExtra("keyType", 1))
        val web = web(screen)
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        assertTrue(screen.findViewById<View>(R.id.top_layout).isShown)
        shadowOf(web).webChromeClient.onReceivedTitle(web, "活动")
        assertEquals("活动", screen.findViewById<TextView>(R.id.tv_title).text.toString())

        // With two entries pushed, the first back press can still step back inside the page, so
        // the screen stays; the second finds the history at its start and finishes the activity.
        shadowOf(web).pushEntryToHistory(page)
        shadowOf(web).pushEntryToHistory("$page/rules")
        screen.onBackPressedDispatcher.onBackPressed()
        assertFalse(screen.isFinishing)
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theTypeChoosesTopBarFloatingButtonsOrNothingAndCloseLeaves() {
        // With no keyType the floating buttons show instead of the top bar, and iv_close1 finishes
        // the activity.
        val float = open(Intent(app, WebActivity::class.java).putExtra("keyUrl", page))
        assertFalse(float.findViewById<View>(R.id.top_layout).isShown)
        assertTrue(float.findViewById<View>(R.id.float_layout).isShown)
        float.findViewById<View>(R.id.iv_close1).performClick()
        assertTrue(float.isFinishing)

        // keyType 3 hides both the title and the floating buttons, even though a title is passed.
        val none = open(Intent(app, WebActivity::class.java).putExtra("keyUrl", page).putExtra("keyType", 3).putExtra("keyTitle", "规则"))
        assertFalse(none.findViewById<View>(R.id.tv_title).isShown)
        assertFalse(none.findViewById<View>(R.id.float_layout).isShown)
    }

    /** Picks an entry of the share dialog. */
    private fun choose(item: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(null, item, 0) }

    @Test
    fun sharingGoesToTheShareServiceOrCopiesTheLink() {
        val screen = open(Intent(app, WebActivity::class.java).putExtra("keyUrl", page).putExtra("keyType", 1))
        // The main looper is advanced a second before each share click, as the forum tests do to
        // get past the 500 ms click guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<View>(R.id.iv_share).performClick()
        // Entry 0 goes to the share service, which fails here and shows the 分享失败 toast; entry 3
        // later copies the page URL to the clipboard.
        choose(0)
        assertTrue(toasted("分享失败"))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<View>(R.id.iv_share).performClick()
        choose(3)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(page, clip.getItemAt(0).text.toString())
    }

    @Test
    fun theTradeTabLoadsItsPageWhenShown() {
        // The trade tab takes its URL from mall_url of the global box config, so it has to be set
        // before MainActivity is built.
        GlobalParameter.boxConfig = GsonUtils.fromJson("""{"mall_url":"https://trade.gamebox.example/mall"}""", BoxConfig::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        val tabs = main.findViewById<DslTabLayout>(R.id.bottom_bar)
        // The trade tab is found by its 交易 label, not by a fixed index; single throws if no tab,
        // or more than one, has that label.
        val trade = (0 until tabs.childCount).single { tabs.getChildAt(it).findViewById<TextView>(R.id.tv_text).text == "交易" }
        val web = main.findViewById<ViewGroup>(R.id.home_container).findViewById<ViewGroup>(R.id.web_container).getChildAt(0) as WebView
        // Nothing is loaded while the tab is hidden; selecting it and idling the looper loads the
        // mall URL.
        assertNull(shadowOf(web).lastLoadedUrl)
        tabs.setCurrentItem(trade)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://trade.gamebox.example/mall", shadowOf(web).lastLoadedUrl)

        shadowOf(web).pushEntryToHistory("https://trade.gamebox.example/mall")
        shadowOf(web).pushEntryToHistory("https://trade.gamebox.example/mall/goods")
        main.onBackPressedDispatcher.onBackPressed() // back in the page's history
        assertFalse(main.isFinishing)
        // With the page's history used up, back finishes MainActivity itself.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
