/*
 * Opens MainActivity on its mine tab against a local ApiServer and checks the account data, the
 * latest messages and where each row leads. setUp only starts the server. Each test sets its own
 * login state: a user set without notification, a login through LoginManager, or no login at all.
 * tearDown also clears GlobalParameter.boxConfig, which the logged-out test sets to supply the
 * rule links. open builds the activity and returns TabMineFragment's view; started pops the next
 * recorded activity start and checks its class.
 */
package com.cyvitra.zybox.ui.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.BoxConfig
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.ui.activity.LoginActivity
import com.cyvitra.zybox.ui.activity.MainActivity
import com.cyvitra.zybox.ui.activity.MessageActivity
import com.cyvitra.zybox.ui.activity.MyWelfareActivity
import com.cyvitra.zybox.ui.activity.SettingActivity
import com.cyvitra.zybox.ui.activity.WebActivity
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import com.drake.brv.PageRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ApiServer
import java.time.Duration
import com.cyvitra.zybox.ui.activity.latestToast
import com.cyvitra.zybox.ui.activity.await

/** J29: the mine page (last tab) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TabMineFragmentTest {
    private lateinit var api: ApiServer

    @Before
    fun setUp() {
        api = ApiServer.start()
    }

    private var screen: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        screen?.destroy()
        UserManager.logout(false)
        // boxConfig is global, so it is reset here or the rule links from one test would reach the
        // next.
        GlobalParameter.boxConfig = null
        api.close()
    }

    @Test
    fun pullShowsTheAssetsAndLatestMessagesAndTheRowsOpenTheirScreens() {
        // Set before open, so the tab first renders as logged in.
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
        val mine = open()
        val messages = mine.findViewById<RecyclerView>(R.id.message_list)
        await { messages.childCount == 2 }
        assertEquals("活动上线", messages.getChildAt(0).findViewById<TextView>(R.id.tv_title).text)
        // A refresh loads the assets; the profit count is awaited, and the other counts are read
        // once it shows.
        mine.findViewById<PageRefreshLayout>(R.id.refresh_layout).refresh()
        await { text(mine, R.id.tv_profit_num) == "1200" }
        assertEquals(listOf("2", "15", "60"), listOf(R.id.tv_coupon_num, R.id.tv_transfer_game_point_num, R.id.tv_integral_num).map { text(mine, it) })
        assertEquals("我的礼包", mine.findViewById<RecyclerView>(R.id.quick_enter_list).getChildAt(0).findViewById<TextView>(R.id.iv_title).text)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past clickListener's 500 ms guard
        // Each row sends its own index extra as a String; started pops one intent per click, so
        // every click is checked against its own start.
        mapOf(R.id.coupon_layout to "0", R.id.integral_layout to "1", R.id.tv_profit_num to "2").forEach { (id, index) ->
            mine.findViewById<View>(id).performClick()
            assertEquals(index, started(MyWelfareActivity::class.java).getStringExtra("index"))
        }
        mine.findViewById<View>(R.id.message_layout).performClick()
        // Called only for its assertion; the returned intent is not needed.
        started(MessageActivity::class.java)
        // While logged in the avatar leads to settings; logged out it leads to login, as the last
        // test shows.
        mine.findViewById<View>(R.id.head_icon).performClick()
        started(SettingActivity::class.java)
    }

    /** J29: a login made in the app brings its account to the tab; logging out takes it off. */
    @Test
    fun inAppLoginShowsTheAccountAndLogoutClearsIt() {
        // The tab is open and logged out before the login happens.
        val mine = open()
        LoginManager.login("13800000001", "123456")
        // Both the value and its visibility are awaited.
        await { text(mine, R.id.tv_profit_num) == "1200" && mine.findViewById<View>(R.id.tv_profit_num).isShown }
        // The plain logout(), unlike the logout(false) in tearDown; the tab hides the profit and
        // resets the nickname in response.
        UserManager.logout()
        await { !mine.findViewById<View>(R.id.tv_profit_num).isShown }
        assertEquals("请登录", text(mine, R.id.tv_nickname))
    }

    @Test
    fun loggedOutPullOpensLoginAndAMissingRuleUrlIsReported() {
        val mine = open()
        // Logged out, a pull opens LoginActivity instead of loading data.
        mine.findViewById<PageRefreshLayout>(R.id.refresh_layout).refresh()
        started(LoginActivity::class.java)

        // point_rule_url is empty while peas_rule_url is set, so one intro row gives an error
        // toast and the other opens WebActivity.
        GlobalParameter.boxConfig = GsonUtils.fromJson("""{"peas_rule_url":"https://h5.gamebox.example/rule/peas","point_rule_url":""}""", BoxConfig::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        mine.findViewById<View>(R.id.tv_transfer_game_point_intro).performClick()
        // The toast is read right after the click, with no wait.
        assertEquals("地址错误", latestToast())
        mine.findViewById<View>(R.id.tv_integral_intro).performClick()
        // The integral intro opens peas_rule_url.
        assertEquals("https://h5.gamebox.example/rule/peas", started(WebActivity::class.java).getStringExtra("keyUrl"))
        mine.findViewById<View>(R.id.head_icon).performClick()
        // Still logged out, so the avatar opens login rather than settings.
        started(LoginActivity::class.java)
    }

    /** The mine tab of MainActivity, as its view. */
    private fun open(): View {
        // Index 2 opens the mine tab.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_page_index", 2)).setup().also { screen = it }.get()
        return main.supportFragmentManager.fragments.first { it is TabMineFragment }.requireView()
    }

    private fun started(screen: Class<*>): Intent {
        // nextStartedActivity removes the intent it returns, so each call checks a new start.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // With no start recorded, the class name is null and the assertion fails before the
        // return.
        assertEquals(screen.name, intent?.component?.className)
        return intent
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** Waits as waitFor does, letting the main looper's clock run on so that delayed work (autoRefresh, dialogs) happens. */
}
