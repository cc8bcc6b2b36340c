/*
 * Drives MainActivity opened on its games tab against a local ApiServer, logged in with a bare
 * token and with Robolectric's connectivity service reporting Wi-Fi. The h6000dp qualifier makes
 * the screen tall enough that the whole feed lays out at once. openFeed builds the activity, finds
 * TabHomeFragment's list under TabHomeRootFragment and waits for the last plate. The tests then
 * wait with settle, which runs the main looper's clock, click with tap, which waits out the app's
 * click guard, and search the view tree with find. tearDown stops and destroys the activity,
 * forgets download tasks, logs out and closes the server.
 */
package com.cyvitra.zybox.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.tablayout.DslTabLayout
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.net.download.XDownloadState
import com.cyvitra.zybox.net.download.XDownloadTask
import com.cyvitra.zybox.ui.activity.MainActivity
import com.cyvitra.zybox.ui.activity.MineGameActivity
import com.cyvitra.zybox.ui.view.forgetDownloadTasks
import android.os.Looper
import java.time.Duration
import com.drake.brv.utils.models
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import standin.ApiServer
import com.cyvitra.zybox.model.LoginEvent
import com.drake.channel.sendEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.shadows.ShadowLog
import com.cyvitra.zybox.ui.activity.latestToast

/** J16, J19, J20: the games tab's feed against the stand-in server, logged in, on Wi-Fi. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h6000dp")
class TabHomeFragmentTest {
    private lateinit var api: ApiServer
    /**
     * Null if openFeed never ran; tearDown then skips the lifecycle calls.
     */
    private var main: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        api = ApiServer.start()
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
        // Wi-Fi is the default for every test: the pre-order test needs it to download, and the
        // login test switches to mobile data.
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    @After
    fun tearDown() {
        // Pause and stop come before destroy so the activity leaves its lifecycle in order.
        main?.pause()?.stop()?.destroy()
        // XDownloadTask.findTask looks tasks up outside any activity, so they are cleared between
        // tests.
        forgetDownloadTasks()
        UserManager.logout(false)
        api.close()
    }

    @Test
    fun feedShowsBannersMenusMyGamePlatesAndFloatAdAndReportsARedDot() {
        val feed = openFeed()
        // The !! fails the test if the adapter holds a null model.
        val kinds = feed.models!!.map { it!!.javaClass.simpleName }
        // The exact order of the fourteen plates built from the server's home data; adding or
        // moving a plate changes this list.
        assertEquals(listOf("ItemHomeTop", "ItemHomeGoodNew", "ItemHomeTitle", "ItemHomeRecommend", "ItemHomeRecommend",
            "ItemHomeTitle", "HomeCarefullyChosens", "ItemHomeTitle", "ItemHomeSuperGame", "ItemHomeTitle",
            "ItemHomeLiverHotRecommend", "ItemHomeGoodNew", "ItemHomeTitle", "ItemHomeLatestServerContainer"), kinds)
        assertEquals("屠龙传说", feed.findViewById<TextView>(R.id.tv_my_game_name).text.toString())
        // The floating ad sits outside the list, so it is searched for from the root view.
        assertTrue(feed.rootView.findViewById<View>(R.id.view_float_cloud).isShown)
        assertNotNull(find(feed) { it is TextView && it.text.toString() == "最新开服" })

        // view_isnew is the red dot; the tap goes to its grandparent, the clickable my-game entry.
        tap(find(feed) { it.id == R.id.view_isnew && it.isShown }!!.parent.parent as View)
        // The dot is hidden once the entry has been tapped.
        settle { find(feed) { it.id == R.id.view_isnew && it.isShown } == null }
        assertEquals(MineGameActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun preOrderSubscribesAndAReleasedSubscriptionDownloadsOnWifi() {
        val feed = openFeed()
        // the user subscribed 烈焰王座 before, and its time has come
        settle { XDownloadTask.findTask("com.game.fire")?.state == XDownloadState.COMPLETE }
        // each return to the tab checks again: the finished package goes to the installer once
        val tabs = main!!.get().findViewById<DslTabLayout>(R.id.bottom_bar)
        // Two round trips through another tab; each return to this tab runs the check again.
        repeat(2) {
            tabs.setCurrentItem(0)
            settle { true }
            tabs.setCurrentItem(1)
            // until is wall-clock time, while settle moves the looper clock 20 ms per poll, so
            // both clocks move on.
            val until = System.currentTimeMillis() + 1500
            settle { System.currentTimeMillis() > until }
        }
        // generateSequence stops at the first null, so this drains every recorded start; exactly
        // one ACTION_VIEW means the package reached the installer once despite two returns.
        assertEquals(1, generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.count { it.action == Intent.ACTION_VIEW })

        tap(find(feed) { it is TextView && it.text.toString() == "预约" }!!)
        // Confirms the dialog that the pre-order button opens.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure))
        settle { find(feed) { it is TextView && it.text.toString() == "已预约" } != null }
    }

    @Test
    fun claimingARoleGiftAsksForARole() {
        val feed = openFeed()
        // isShown skips claim buttons in rows that are hidden.
        tap(find(feed) { it.id == R.id.tv_get && it.isShown }!!)
        // getLatestDialog may still be null or another dialog, so the wait checks for the role
        // list inside it.
        settle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.role_list) != null }
        val roles = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.role_list)
        // The server offers two roles for this account.
        settle { roles.childCount == 2 }
        tap(roles.getChildAt(1).findViewById(R.id.item_layout))
        settle { latestToast() == "每个角色只能领取一次" }

        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm))
        // A result dialog follows the confirm, so getLatestDialog is read again.
        settle { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_desc)?.text?.toString() == "领取成功，请进入游戏查看" }
    }

    @Test
    fun laterLoginsRefreshThroughTheReceiversOfTheFirstOnce() {
        openFeed()
        // on mobile data: no pre-ordered game downloads by itself
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From here on the device is on mobile data, so a pre-ordered game cannot start
        // downloading during the login refreshes.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        // Drops the logs written by openFeed, so only refreshes caused by the two events below are
        // counted.
        ShadowLog.clear()
        repeat(2) {
            // Sends the current user again as a login event.
            sendEvent(LoginEvent(true, UserManager.loginUser))
            // One 20 ms looper step, so the event's receivers run before the next send.
            settle { true }
        }
        // each login checks the pre-ordered games once through the receiver the first login added
        assertEquals(2, ShadowLog.getLogs().count { it.msg.contains("refresh homedata") })
    }

    @Test
    fun aCancelledGiftStateReceiverLeavesTheEventBus() {
        // UNDISPATCHED runs the coroutine on this thread up to its first suspension, so
        // receiveServerGiftEvent subscribes before cancel is called.
        val receiver = CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) { receiveServerGiftEvent { } }
        receiver.cancel()
        // the bus holds 64 unread events for each subscriber: a leftover one would stop every sender
        val sent = (1..100).map { sendEvent(it).also { settle { true } } }
        assertTrue(sent.all { it.isCompleted })
    }

    /** Starts the box on the games tab and waits for the feed's last plate. */
    private fun openFeed(): RecyclerView {
        // Index 1 opens the games tab.
        main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_page_index", 1)).setup()
        // first throws if no TabHomeRootFragment is attached, which fails the test early.
        val root = main!!.get().supportFragmentManager.fragments.first { it is TabHomeRootFragment }
        // requireView throws without a view; setup() has already resumed the activity, so the
        // fragment has one.
        val feed = root.childFragmentManager.fragments.first { it is TabHomeFragment }.requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for both the last model and more than ten laid-out rows, since the models can be
        // in place before layout.
        settle { feed.models?.lastOrNull()?.javaClass?.simpleName == "ItemHomeLatestServerContainer" && feed.childCount > 10 }
        return feed
    }

    /** Waits for the server while the main looper's clock runs on, so that layout passes come. */
    private fun settle(done: () -> Boolean) =
        com.draravo.chuanqi2m.MainActivityTest.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }


    /** Clicks after a while, as a user would (the app's click listeners drop clicks within 500 ms). */
    private fun tap(view: View) {
        // One second of looper time gets past the 500 ms guard from any earlier click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /**
     * Depth-first search, parent before children, returning the first match; only attached views
     * are visited, so rows the RecyclerView has not laid out are never found.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }
}
