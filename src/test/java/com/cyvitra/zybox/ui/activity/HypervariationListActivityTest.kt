/*
 * Checks HypervariationListActivity's hot-plan list against a local ApiServer in three states: a
 * normal answer, an empty one set with GameApi.emptyHotPlan, and a request made to fail with
 * api.down. Every wait goes through settle, which moves the main looper's clock 20 ms on each try
 * before testing the condition, so posted UI work gets a chance to run. After each test, any user
 * is logged out and the server is closed.
 */
package com.cyvitra.zybox.ui.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.ApiServer
import standin.GameApi

/** J18: the "超变版" list shows the server's hot plan, or the empty view when it holds nothing. */
@RunWith(RobolectricTestRunner::class)
class HypervariationListActivityTest {
    private lateinit var api: ApiServer

    @Before
    fun setUp() {
        api = ApiServer.start()
    }

    @After
    fun tearDown() {
        UserManager.logout(false)
        api.close()
    }

    @Test
    fun listsTheServersGames() {
        val screen = Robolectric.buildActivity(HypervariationListActivity::class.java).setup().get()
        // The header's count text is the first sign that the answer arrived; the rows are laid out
        // later, so they get a wait of their own.
        settle { screen.findViewById<TextView>(R.id.tv_attention_topic_detail).text.toString() == "5款超变版本" }
        val list = screen.findViewById<View>(R.id.recycler_container).findViewById<RecyclerView>(R.id.recycler_view)
        settle { list.childCount > 0 }
        // Row 0 holds the first game of the answer, with its name in tv_nick and its genre in
        // middle.
        assertEquals("剑影江湖", list.getChildAt(0).findViewById<TextView>(R.id.tv_nick).text.toString())
        assertEquals("武侠动作", list.getChildAt(0).findViewById<TextView>(R.id.middle).text.toString())
    }

    @Test
    fun anEmptyAnswerShowsTheEmptyView() {
        // Set before the screen is built, so the first request gets the empty answer.
        GameApi.emptyHotPlan(api)
        val screen = Robolectric.buildActivity(HypervariationListActivity::class.java).setup().get()
        settle { screen.findViewById<View>(R.id.tv_empty)?.isShown == true }
    }

    @Test
    fun aFailedRequestEndsTheLoadWithTheEmptyView() {
        // Made to fail before the activity starts, so its first load goes down the error path.
        api.down("/box/api/game_plan/hot")
        val screen = Robolectric.buildActivity(HypervariationListActivity::class.java).setup()
        settle { screen.get().findViewById<View>(R.id.tv_empty)?.isShown == true }
        // The refresh has ended after the failure instead of staying in progress.
        assertEquals(false, screen.get().findViewById<SmartRefreshLayout>(R.id.recycler_container).isRefreshing)
        // This test keeps the controller, so it destroys it itself.
        screen.destroy()
    }

    /**
     * Like await, but with a 20 ms step on the main looper instead of 100 ms.
     */
    private fun settle(done: () -> Boolean) =
        com.draravo.chuanqi2m.MainActivityTest.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }
}
