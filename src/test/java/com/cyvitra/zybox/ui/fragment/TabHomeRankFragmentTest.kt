/*
 * Opens MainActivity on its games tab against a local ApiServer, switches to the rank page and
 * checks how the hot list is split between a header and rows. No user is logged in, yet tearDown
 * still logs out before closing the server. The h2000dp qualifier makes the screen tall enough for
 * the header and every row to lay out. waitFor polls while the main looper advances 20 ms per
 * round. Texts are then read through the text helper.
 */
package com.cyvitra.zybox.ui.fragment

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.ui.activity.MainActivity
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ApiServer
import java.time.Duration

/** J17: the rank page of the games tab, top three in the header and the rest below. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class TabHomeRankFragmentTest {
    private lateinit var api: ApiServer
    private var main: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        api = ApiServer.start()
    }

    @After
    fun tearDown() {
        main?.pause()?.stop()?.destroy()
        UserManager.logout(false)
        api.close()
    }

    @Test
    fun rankListsHotGamesTopThreeInTheHeader() {
        // Index 1 opens the games tab.
        main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_page_index", 1)).setup()
        val root = main!!.get().supportFragmentManager.fragments.first { it is TabHomeRootFragment }
        (root.requireView().findViewById<ViewGroup>(R.id.tab_layout).getChildAt(1)).performClick()
        // The rank page is a child fragment of TabHomeRootFragment, looked up after the second top
        // tab is clicked.
        val list = root.childFragmentManager.fragments.first { it is TabHomeRankFragment }.requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Three children means the header holding the top three plus two rows; the header's
            // first name is also required, so data is bound before reading.
            list.childCount == 3 && text(list, R.id.tv_nick0) == "剑影江湖"
        }
        // Heat is compared as the full formatted text, label and suffix included.
        assertEquals(listOf("热度:15.3k", "热度:9.8k", "热度:4.2k"), listOf(R.id.tv_hot0, R.id.tv_hot1, R.id.tv_hot2).map { text(list, it) })
        assertEquals("屠龙传说", text(list, R.id.tv_nick1))
        // Rows after the header start at child 1; each row's name and heat are joined for one
        // comparison.
        assertEquals(listOf("烈焰王座 热度:860", "月影神话 热度:120"), (1..2).map {
            val row = list.getChildAt(it)
            text(row, R.id.tv_nick) + " " + text(row, R.id.middle)
        })
    }

    /**
     * Searches inside the given view, so a row's ID resolves within that row; a missing ID throws
     * on text.
     */
    private fun text(view: android.view.View, id: Int) = view.findViewById<TextView>(id).text.toString()
}
