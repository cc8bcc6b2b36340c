/*
 * Checks the thread list of TopicFragment inside TopicHomeActivity, after setUp starts the
 * ApiServer and logs in to the forum. The test opens topic 1 and checks the newest-first titles,
 * then pulls up to move to the next page. It then swaps in a fragment of type 1 to check the
 * most-liked order. Finally it opens a second screen with categoryId 5 and checks that only that
 * board's thread is listed. Every screen that open builds is destroyed in tearDown.
 */
package com.cyvitra.zybox.ui.fragment

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.ui.activity.TopicHomeActivity
import com.cyvitra.zybox.ui.activity.await
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.models
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import standin.ApiServer

/** J45: a topic's threads on TopicHomeActivity. */
@RunWith(RobolectricTestRunner::class)
class TopicFragmentTest {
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

    /**
     * Every model is cast, so the list must hold only thread items when this is called.
     */
    private fun titles(list: RecyclerView) = list.models?.map { (it as BbsThreadModel.BbsThreadItem).title }

    /** J45: newest first, then most liked first, page by page; with a board only that board's threads. */
    @Test
    fun topicThreadsInEachSortAndWithinABoard() {
        val home = open(screens, TopicHomeActivity::class.java, "topicId" to "1")
        val list = home.findViewById<RecyclerView>(R.id.recycler_view)
        await { titles(list) == listOf("新区舰队开荒", "新区开荒全攻略") }
        val pages = home.findViewById<PageRefreshLayout>(R.id.refresh_layout)
        pages.pullUp()
        // After one pull-up the page index is expected to read 3 while the list still holds 2
        // models, so the next page adds no rows.
        await { pages.index == 3 }
        assertEquals(2, list.models?.size)

        // The type argument 1 is expected to give the most-liked order, which reverses the two
        // titles.
        val liked = TopicFragment().apply { arguments = bundleOf("topicId" to "1", "type" to 1) }
        home.supportFragmentManager.beginTransaction().replace(R.id.fl_container, liked).commitNow()
        val likedList = liked.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        await { titles(likedList) == listOf("新区开荒全攻略", "新区舰队开荒") }

        // This screen is separate from the first and is also added to screens for tearDown.
        val board = open(screens, TopicHomeActivity::class.java, "topicId" to "1", "categoryId" to "5")
        val boardList = board.findViewById<RecyclerView>(R.id.recycler_view)
        await { titles(boardList) == listOf("新区开荒全攻略") }
    }
}
