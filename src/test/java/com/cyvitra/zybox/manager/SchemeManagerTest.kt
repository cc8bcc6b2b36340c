/*
 * Tests SchemeManager.open across every call form and link type. Web links open WebActivity or the
 * browser depending on the arguments given. App links open the installed app, or show a toast when
 * it is missing. zybox links open their screens with the query copied into extras. Other schemes
 * and null are refused. Further tests cover tab switching on MainActivity and the desktop link
 * taken from the box config. Each check reads the next started intent, so every call's result is
 * consumed before the next call.
 */
package com.cyvitra.zybox.manager

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.model.BoxConfig
import com.cyvitra.zybox.ui.activity.MainActivity
import com.cyvitra.zybox.ui.activity.SignEveryActivity
import com.cyvitra.zybox.ui.activity.SignGiftActivity
import com.cyvitra.zybox.ui.activity.TopicDetailActivity
import com.cyvitra.zybox.ui.activity.WebActivity
import com.cyvitra.zybox.ui.activity.toasted
import com.cyvitra.zybox.ui.dialog.AddDesktopClickListener
import com.cyvitra.zybox.ui.fragment.TabMineFragment
import com.angcyo.tablayout.DslTabLayout
import com.draravo.chuanqi2m.MainActivityTest.waitFor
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
import standin.ApiServer

/** J11: links opened through SchemeManager in each call form the code uses; J57: the desktop link. */
@RunWith(RobolectricTestRunner::class)
class SchemeManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var api: ApiServer

    @Before
    fun setUp() {
        api = ApiServer.start()
    }

    @After
    fun tearDown() {
        // The box config is global, so it is reset here; otherwise a config set in one test would
        // change how links open in the next.
        GlobalParameter.boxConfig = null
        api.close()
    }

    /**
     * Pops the next intent started on the application, or null when none is left.
     */
    private fun next(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun webLinksOpenInWebActivityOrTheBrowserFromEveryCallForm() {
        val url = "https://h5.gamebox.example/event"
        // With only a URL, the link opens in WebActivity with keyType 1 and open returns true.
        assertTrue(SchemeManager.open(url))
        next()!!.let {
            assertEquals(WebActivity::class.java.name, it.component!!.className)
            assertEquals(url, it.getStringExtra("keyUrl"))
            assertEquals(1, it.getIntExtra("keyType", 0))
        }
        // Here the open method 0 hands the URL to the browser as an ACTION_VIEW intent instead of
        // WebActivity.
        SchemeManager.open(url, null, 0)
        next()!!.let { assertEquals(Intent.ACTION_VIEW to url, it.action to it.dataString) }
        // The fourth argument, 3, shows up as keyType in place of the default 1.
        SchemeManager.open(url, null, 1, 3, false)
        assertEquals(3, next()!!.getIntExtra("keyType", 0))
        SchemeManager.open(url, title = "活动", openMethod = 1, isShowTopBar = true)
        assertEquals("活动", next()!!.getStringExtra("keyTitle"))
        SchemeManager.open(app, url, openMethod = 0)
        assertEquals(Intent.ACTION_VIEW, next()!!.action)
        // With from = 2 and no open method, the link still lands in WebActivity, whether or not a
        // context is passed.
        SchemeManager.open(app, url, from = 2)
        assertEquals(url, next()!!.getStringExtra("keyUrl"))
        SchemeManager.open(url, from = 2)
        assertEquals(url, next()!!.getStringExtra("keyUrl"))
    }

    @Test
    fun appLinksOpenTheirAppOrToastWhenItIsMissingAndUnknownSchemesAreRefused() {
        assertTrue(SchemeManager.open("alipays://platformapi/startapp"))
        assertTrue(toasted("您未安装支付宝，无法打开"))
        assertTrue(SchemeManager.open("snssdk1128://user/profile/1"))
        assertTrue(toasted("您未安装抖音，无法打开"))
        // Neither missing app leaves a started intent; the toasts alone report them.
        assertNull(next())

        // Once com.tencent.mm is installed, the weixin link starts an intent that carries the link
        // unchanged as its data.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        assertTrue(SchemeManager.open("weixin://dl/business"))
        assertEquals("weixin://dl/business", next()!!.dataString)

        // An ftp link is neither web, app nor box, so open returns false; null does too.
        assertFalse(SchemeManager.open("ftp://files.gamebox.example/a"))
        assertFalse(SchemeManager.open(null))
    }

    @Test
    fun boxLinksOpenTheirScreensWithTheQueryAsExtras() {
        SchemeManager.open("zybox://go_signin?package_id=7&from=push")
        next()!!.let {
            assertEquals(SignGiftActivity::class.java.name, it.component!!.className)
            assertEquals("7" to "push", it.getStringExtra("package_id") to it.getStringExtra("from"))
        }
        // Without package_id, go_signin opens SignEveryActivity instead.
        SchemeManager.open("zybox://go_signin")
        assertEquals(SignEveryActivity::class.java.name, next()!!.component!!.className)
        SchemeManager.open("zybox://go_bbs_post?pageType=1&threadId=5")
        next()!!.let {
            assertEquals(TopicDetailActivity::class.java.name, it.component!!.className)
            // pageType arrives as an int, and the link's 1 is read as 4; threadId stays a string.
            assertEquals(4 to "5", it.getIntExtra("pageType", 0) to it.getStringExtra("threadId"))
        }
        // a channel that sells cloud phones on its own page
        GlobalParameter.boxConfig = GsonUtils.fromJson("""{"is_open_liehuo":1,"liehuo_yun_phone_url":"https://yun.gamebox.example/buy"}""", BoxConfig::class.java)
        // With is_open_liehuo set to 1, go_cloud_buy opens the config's own cloud-phone URL in the
        // web screen.
        SchemeManager.open("zybox://go_cloud_buy?type=1")
        assertEquals("https://yun.gamebox.example/buy", next()!!.getStringExtra("keyUrl"))

        // An unknown box page still counts as handled (true) yet starts nothing.
        assertTrue(SchemeManager.open("zybox://no_such_page"))
        assertNull(next())
    }

    @Test
    fun goTabSwitchesTheHomeTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        SchemeManager.open("zybox://go_tab?tabIndex=2")
        // The test waits until TabMineFragment is the only visible fragment before checking the
        // tab index.
        waitFor { main.get().supportFragmentManager.fragments.singleOrNull { it.isVisible } is TabMineFragment }
        assertEquals(2, main.get().findViewById<DslTabLayout>(R.id.bottom_bar).currentItemIndex)
        // This controller is not tracked by tearDown, so it is destroyed here.
        main.pause().stop().destroy()
    }

    @Test
    fun addDesktopOpensTheBoxConfigsDesktopPage() {
        // Without desk_url in the box config this starts nothing; once desk_url is set, the same
        // call opens it in the web screen.
        AddDesktopClickListener(View(app))
        assertNull(next())
        GlobalParameter.boxConfig = GsonUtils.fromJson("""{"desk_url":"https://h5.gamebox.example/desk"}""", BoxConfig::class.java)
        AddDesktopClickListener(View(app))
        assertEquals("https://h5.gamebox.example/desk", next()!!.getStringExtra("keyUrl"))
    }
}
