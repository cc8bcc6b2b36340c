package com.cyvitra.zybox.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.tablayout.DslTabLayout
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.BbsGameAdvModel
import com.cyvitra.zybox.model.BbsThreadModel.BbsThreadItem
import com.cyvitra.zybox.model.TabHomeWelfareBBSStick
import com.cyvitra.zybox.model.TabHomeWelfareBBSTopic
import com.cyvitra.zybox.ui.activity.MainActivity
import com.cyvitra.zybox.ui.activity.await
import com.drake.brv.utils.models
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.ApiServer
import java.time.Duration

/** J25 and J42: a board's feed pages in the welfare tab, and the like star on their thread rows. */
@RunWith(RobolectricTestRunner::class)
class TabHomeThreadFragmentTest {
    private lateinit var api: ApiServer
    private var screen: ActivityController<*>? = null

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

    /** J25: the welfare tab of a game with a forum shows its board's pages: sticky thread, hot topic, threads. */
    @Test
    fun welfareTabShowsTheForumGamesBoardFeed() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screen = it }.get()
        await { main.findViewById<TextView>(R.id.tv_name).text == "屠龙传说" }
        main.findViewById<View>(R.id.switch_layout).performClick()
        dialogRow(R.id.game_list, R.id.tv_name, "剑影江湖").findViewById<View>(R.id.item_layout).performClick()
        val welfare = main.supportFragmentManager.fragments.first { it is TabHomeWelfareFragment }
        val page = { welfare.childFragmentManager.fragments.filterIsInstance<TabHomeThreadFragment>().firstOrNull() }
        await { page()?.view?.let { threads(it.findViewById(R.id.page_list)) } == listOf(4) }
        val models = page()!!.requireView().findViewById<RecyclerView>(R.id.page_list).models!!
        assertEquals(listOf(4), (models[1] as TabHomeWelfareBBSStick).list.map { it.threadId })
        assertEquals("江湖故事", (models[2] as TabHomeWelfareBBSTopic).list.single().content)
        val tabs = main.findViewById<View>(R.id.bbs_top_layout).findViewById<DslTabLayout>(R.id.tab_layout)
        assertEquals(2, tabs.childCount) // 热门, 江湖闲谈
    }

    /** The page of sub-board 51 as the welfare tab builds it: advert, sticky, hot topic, threads; then sorted by heat. */
    @Test
    fun subBoardPageShowsItsRowsAndSortsThreads() {
        val list = page(5, 51)
        await { threads(list) == listOf(3, 1) } // newest first
        val models = list.models!!
        assertEquals("https://h5.gamebox.example/talk", (models[0] as BbsGameAdvModel).jump_url)
        assertEquals(listOf(1), (models[2] as TabHomeWelfareBBSStick).list.map { it.threadId })
        assertEquals("新区开荒", (models[3] as TabHomeWelfareBBSTopic).list.single().content)

        layoutTall(list).findViewById<DslTabLayout>(R.id.tabs).getChildAt(2).performClick() // 最热
        await { threads(list) == listOf(1, 3) }
    }

    /** Without a sub-board the page lists the board's hot threads only and has no advert. */
    @Test
    fun boardPageListsHotThreadsOnly() {
        val list = page(5, 0)
        await { threads(list) == listOf(2, 1) }
        assertFalse(list.models!!.any { it is BbsGameAdvModel })
    }

    /** J42: the star likes the thread on the server, and a second tap takes the like back. */
    @Test
    fun starLikesAndUnlikesAThread() {
        val list = page(5, 51)
        await { threads(list) == listOf(3, 1) }
        val star = { row(list, 3).findViewById<TextView>(R.id.tv_star) }
        star().performClick()
        await { star().text == "1" && (list.models!![4] as BbsThreadItem).isLike }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        star().performClick()
        await { star().text == "0" && !(list.models!![4] as BbsThreadItem).isLike }
    }

    private fun page(board: Int, subBoard: Int): RecyclerView {
        val page = TabHomeThreadFragment().apply { arguments = bundleOf("categoryId" to board, "categoryId2" to subBoard) }
        screen = host(page)
        return page.requireView().findViewById(R.id.page_list)
    }

    private fun threads(list: RecyclerView) = list.models.orEmpty().filterIsInstance<BbsThreadItem>().map { it.threadId }

}

/** Lays the list out tall enough to show every row. */
internal fun layoutTall(list: RecyclerView): RecyclerView = list.apply {
    measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 800, 6000)
}

/** The shown row of the thread [threadId]. */
internal fun row(list: RecyclerView, threadId: Int): View {
    layoutTall(list)
    return (0 until list.childCount).map { list.getChildAt(it) }
        .first { (list.models!!.getOrNull(list.getChildAdapterPosition(it)) as? BbsThreadItem)?.threadId == threadId }
}
