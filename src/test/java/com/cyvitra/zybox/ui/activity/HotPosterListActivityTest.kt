/*
 * Opens HotPosterListActivity against a local ApiServer with a forum user logged in and checks its
 * ranking tabs. Each test waits for the first tab's load to end, then taps the second tab. It
 * waits until the list holds a new model set and has no pending adapter work or layout, and only
 * then reads the header and the rows. The top posters fill the header views tv_nick0..2, and the
 * rest go to the RecyclerView rows. Controllers opened through open() are kept in screens and
 * destroyed in tearDown, before logout and server close.
 */
package com.cyvitra.zybox.ui.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.tablayout.DslTabLayout
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.ui.fragment.loginToForum
import com.cyvitra.zybox.ui.fragment.open
import com.cyvitra.zybox.ui.fragment.row
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.models
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import standin.ApiServer

/** J48: the ranking of forum posters. */
@RunWith(RobolectricTestRunner::class)
class HotPosterListActivityTest {
    private lateinit var api: ApiServer
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        api = ApiServer.start()
        loginToForum()
    }

    @After
    fun tearDown() {
        screens.forEach { it.destroy() }
        UserManager.logout(false)
        api.close()
    }

    /** J48: the all-time tab ranks by posts, three in the header; following one turns its button and counts on the server. */
    @Test
    fun postersRankedPerTabAndFollowedFromTheHeader() {
        val hot = open(screens, HotPosterListActivity::class.java)
        val pages = hot.findViewById<PageRefreshLayout>(R.id.recyler_container)
        val list = hot.findViewById<RecyclerView>(R.id.recycler_view)
        // Refresh state None means the first tab's load is over; that tab settles with one model.
        await { pages.state == RefreshState.None && list.models?.size == 1 }
        // Kept by reference so the next wait can tell the second tab's models from these.
        val weekly = list.models
        hot.findViewById<DslTabLayout>(R.id.tabs).getChildAt(1).performClick()
        // The identity check (!==) matters because both tabs hold one model, so a size check alone
        // would pass on the old list.
        await { pages.state == RefreshState.None && list.models !== weekly && list.models?.size == 1 && !list.hasPendingAdapterUpdates() && !list.isLayoutRequested }
        assertEquals(listOf("龙城老兵", "剑心", "玩家一号"), listOf(R.id.tv_nick0, R.id.tv_nick1, R.id.tv_nick2).map { hot.findViewById<TextView>(it).text.toString() })
        assertEquals(View.GONE, hot.findViewById<View>(R.id.btn2).visibility)
        val row = list.row(1)
        // The row at position 1 shows rank 4, the first rank after the three header posters.
        assertEquals(listOf("4", "星际旅人"), listOf(R.id.tv_sort, R.id.tv_nick).map { row.findViewById<TextView>(it).text.toString() })

        val follow = hot.findViewById<View>(R.id.btn1)
        assertEquals("关注", label(follow))
        follow.performClick()
        // Following clears the button's label, which is how the followed state shows here.
        await { label(follow).isBlank() }
        // The server now counts one fan for user 20003.
        assertEquals(1, forumFansOf("20003"))
    }

    /** J48: with two posters in the ranking both are in the header, the list is emptied and the refresh ends. */
    @Test
    fun twoPostersGoToTheHeaderAndTheRefreshEnds() {
        val hot = open(screens, HotPosterListActivity::class.java)
        val pages = hot.findViewById<PageRefreshLayout>(R.id.recyler_container)
        val list = hot.findViewById<RecyclerView>(R.id.recycler_view)
        await { pages.state == RefreshState.None && list.models?.size == 1 }
        // the forum keeps the posts of 龙城老兵 and 玩家一号 only
        val state = ApiServer::class.java.getDeclaredField("state").apply { isAccessible = true }.get(api) as JsonObject
        // Holds the state object's lock while editing, so code that synchronizes on the same
        // object never sees half-edited arrays.
        synchronized(state) {
            // removeIf runs on the list view that asList returns, so the server's own arrays lose
            // those entries.
            for (key in listOf("bbs_threads", "bbs_posts")) state.getAsJsonArray(key).asList().removeIf { it.asJsonObject["userId"].asString in setOf("20003", "20004") }
        }
        hot.findViewById<DslTabLayout>(R.id.tabs).getChildAt(1).performClick()
        // With only two posters, both fit in the header and the list ends empty.
        await { pages.state == RefreshState.None && list.models?.isEmpty() == true && !list.hasPendingAdapterUpdates() && !list.isLayoutRequested }
        assertEquals(listOf("龙城老兵", "玩家一号"), listOf(R.id.tv_nick0, R.id.tv_nick1).map { hot.findViewById<TextView>(it).text.toString() })
    }
}
