/*
 * Opens MainActivity on its default tab, the welfare home, against a local ApiServer with a
 * logged-in user. The first test reads the featured game and its gift, then switches game through
 * the picker dialog and follows the gift plate to the next bottom tab. The second test adds
 * adverts through WelfareApi and refreshes until the banner holds both. setUp starts the server
 * before logging in. tearDown destroys the activity, logs out and closes the server.
 */
package com.cyvitra.zybox.ui.fragment

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.angcyo.tablayout.DslTabLayout
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.ui.activity.MainActivity
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import standin.ApiServer
import standin.WelfareApi
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.cyvitra.zybox.ui.activity.await

/** J24: the welfare home in the first tab against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TabHomeWelfareFragmentTest {
    private lateinit var api: ApiServer

    @Before
    fun setUp() {
        api = ApiServer.start()
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
    }

    /**
     * Set once the activity is built, so tearDown can destroy it.
     */
    private var screen: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        screen?.destroy()
        UserManager.logout(false)
        api.close()
    }

    @Test
    fun showsTheFeaturedGameSwitchesGameAndChangesTab() {
        // No page index extra, so the activity opens on its default tab.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screen = it }.get()
        waitFor { text(main, R.id.tv_name) == "屠龙传说" }
        assertEquals("新手礼包", text(main, R.id.tv_gift_name1))
        await { main.findViewById<View>(R.id.tv_game_gift_tips).isShown } // logged in, with gifts
        // The shown hint differs from the logged-out one, so the login has taken effect.
        assertNotEquals("未登录", text(main, R.id.tv_game_gift_tips))
        assertTrue(main.findViewById<View>(R.id.guess_layout).isShown)
        assertFalse(main.findViewById<View>(R.id.view_pager_container).isShown)

        main.findViewById<View>(R.id.switch_layout).performClick()
        // The picker is chosen by its content, as the last shown dialog holding game_list, since
        // other dialogs may be open.
        val list = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.game_list) != null }.findViewById<RecyclerView>(R.id.game_list)
        // More than one item means the picker has loaded beyond the current game.
        waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        // Measured and laid out by hand at 800 by 1600 px, so its rows exist as children before
        // they are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 1600)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_name).text == "剑影江湖" }
            .findViewById<View>(R.id.item_layout).performClick()
        // Switching game reloads the home for the chosen game, including its gift name.
        await { text(main, R.id.tv_name) == "剑影江湖" }
        assertEquals("江湖礼包", text(main, R.id.tv_gift_name1))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past clickListener's 500 ms guard
        // The gift plate moves the bottom bar to index 1.
        main.findViewById<View>(R.id.game_gift_layout).performClick()
        await { main.findViewById<DslTabLayout>(R.id.bottom_bar).currentItemIndex == 1 }
    }

    @Test
    fun aLongerAdvertListTurnsToItsNewPages() {
        // The server holds one advert before the activity starts.
        WelfareApi.addAdvert(api, 10, "https://h5.gamebox.example/one")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screen = it }.get()
        val banner = main.findViewById<Banner<*, *>>(R.id.banner_layout)
        await { banner.adapter?.realCount == 1 }
        // The second advert is added only after the first load, so only a refresh can bring it in.
        WelfareApi.addAdvert(api, 10, "https://h5.gamebox.example/two")
        main.findViewById<SmartRefreshLayout>(R.id.load_layout).autoRefresh()
        await { banner.adapter.realCount == 2 }
        // Moves to the new page with animation; the looper second that follows lets the
        // page-change work run, and the test passes if nothing throws.
        banner.setCurrentItem(2, true) // the new second advert is reported without failing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    /** Waits as waitFor does, letting the main looper's clock run on so that delayed work (autoRefresh, dialogs) happens. */
}
