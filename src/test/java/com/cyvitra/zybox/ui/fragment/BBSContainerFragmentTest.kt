/*
 * Tests BBSContainerFragment and defines helpers that the other forum tests in this package share.
 * forumLogin sets a user and fetches its forum token, host shows a fragment in a bare activity,
 * and dialogRow finds a row of a shown dialog's list by its text. The tests add a game tab through
 * the add tab's dialog, bind a role from the header and remove games again. They check the tab
 * count and which child fragments are left. Each test logs in after the server starts; tearDown
 * destroys the hosted screen, logs out and then closes the server.
 */
package com.cyvitra.zybox.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.tablayout.DslTabLayout
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.ui.activity.await
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.ApiServer
import java.time.Duration

/** Logs the seeded account in and fetches its forum token, as the welfare tab does after a login. */
internal fun forumLogin() {
    UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
    // done stays null until the callback runs, so the wait ends on either answer, and the assert
    // then requires true.
    var done: Boolean? = null
    LoginManager.getBBSToken(UserManager.loginUser!!) { done = it }
    waitFor { done != null }
    assertTrue(done!!)
}

/** Shows a fragment that nothing in the app hosts, in a bare activity. */
internal fun host(fragment: Fragment): ActivityController<FragmentActivity> =
    Robolectric.buildActivity(FragmentActivity::class.java).setup().also {
        // commitNow adds the fragment at once, so its view exists when host returns.
        it.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past clickListener's 500 ms guard
    }

/** The row of a shown dialog's list whose [id] text is [text], scrolled into view. */
internal fun dialogRow(listId: Int, id: Int, text: String): View {
    // Takes the last recorded dialog that is still showing and holds the list, so an older dialog
    // with the same list id is skipped.
    val list = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(listId) != null }.findViewById<RecyclerView>(listId)
    waitFor { (list.adapter?.itemCount ?: 0) > 0 }
    // Each position is scrolled to and given a fixed 800 by 1600 measure and layout, so its holder
    // exists even though no window lays the list out.
    for (p in 0 until list.adapter!!.itemCount) {
        list.scrollToPosition(p)
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 1600)
        val row = list.findViewHolderForAdapterPosition(p)?.itemView
        // Text is compared exactly, so 星海远征 does not match the row 星海远征（已添加）.
        if (row?.findViewById<TextView>(id)?.text?.toString() == text) return row
    }
    // Reached only when no row of the list has the text.
    throw AssertionError("no row $text")
}

/** J40: the community container: bound games as tabs, adding and removing one, its header, binding a role. */
@RunWith(RobolectricTestRunner::class)
class BBSContainerFragmentTest {
    private lateinit var api: ApiServer
    private var screen: ActivityController<FragmentActivity>? = null

    @Before
    fun setUp() {
        api = ApiServer.start()
        forumLogin()
    }

    @After
    fun tearDown() {
        screen?.destroy()
        UserManager.logout(false)
        api.close()
    }

    @Test
    fun addsAGameShowsItsHeaderBindsARoleAndRemovesIt() {
        val container = BBSContainerFragment()
        screen = host(container)
        val view = container.requireView()
        val tabs = view.findViewById<DslTabLayout>(R.id.tab_layout)
        // recommend, the bound 屠龙传说, the add button; posting allowed
        await { tabs.childCount == 3 && view.findViewById<View>(R.id.iv_post).visibility == View.VISIBLE }

        // Tab 2 is the add button; picking 星海远征 adds a tab before it, and the header then shows
        // that game with one member and no role.
        tabs.getChildAt(2).performClick()
        dialogRow(R.id.game_list, R.id.tv_name, "星海远征").findViewById<View>(R.id.item_layout).performClick()
        await { tabs.childCount == 4 && text(view, R.id.tv_user_num) == "成员 1" }
        assertEquals("星海远征", text(view, R.id.tv_game_name))
        assertEquals("尚未绑定角色", text(view, R.id.tv_role))

        view.findViewById<View>(R.id.tv_role).performClick()
        await { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.role_list) != null } }
        dialogRow(R.id.role_list, R.id.tv_zone_name_id, "星际舰长 · 一区").findViewById<View>(R.id.item_layout).performClick()
        // Confirm in the role dialog binds the checked role; the header then shows the zone
        // followed by the role name.
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.role_list) != null }.findViewById<View>(R.id.tv_confirm).performClick()
        await { text(view, R.id.tv_role) == "一区 . 星际舰长" }

        // Tab 3 is now the add button; a game already added is listed with （已添加）, and picking it
        // removes that game's tab.
        tabs.getChildAt(3).performClick()
        dialogRow(R.id.game_list, R.id.tv_name, "星海远征（已添加）").findViewById<View>(R.id.item_layout).performClick()
        await { tabs.childCount == 3 }
    }

    /** Removing the game tab in the middle leaves the next game's page under the tab that moved up. */
    @Test
    fun removingAMiddleGameKeepsTheNextGamesPage() {
        val container = BBSContainerFragment()
        screen = host(container)
        val tabs = container.requireView().findViewById<DslTabLayout>(R.id.tab_layout)
        // The category name of each BBSGameFragment the container holds, in the fragment manager's
        // order.
        val pages = { container.childFragmentManager.fragments.filterIsInstance<BBSGameFragment>().map { it.arguments?.getString("key_category_name") } }
        await { tabs.childCount == 3 }
        tabs.getChildAt(2).performClick()
        dialogRow(R.id.game_list, R.id.tv_name, "星海远征").findViewById<View>(R.id.item_layout).performClick()
        await { tabs.childCount == 4 && pages().size == 2 }
        tabs.getChildAt(3).performClick()
        // Removing 屠龙传说, the tab before 星海远征, must leave only the 星海远征 page rather than keep the
        // removed game's page at that position.
        dialogRow(R.id.game_list, R.id.tv_name, "屠龙传说（已添加）").findViewById<View>(R.id.item_layout).performClick()
        await { tabs.childCount == 3 && pages() == listOf("星海远征") }
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
}
