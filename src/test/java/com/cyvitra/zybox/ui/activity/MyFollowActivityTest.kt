/*
 * Opens MyFollowActivity for a forum user logged in against a local ApiServer and checks its
 * followed-topics page, the pager's second item. The test finds the topics fragment in the
 * activity's fragment manager and, once loaded, compares its RecyclerView models by content. One
 * test follows a tap through to TopicHomeActivity. The other recreates the activity, as a turned
 * screen would, and expects the same topics in the new fragment. Controllers are collected in
 * screens and destroyed before logout.
 */
package com.cyvitra.zybox.ui.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.TopicPageData
import com.cyvitra.zybox.ui.fragment.MyFollowTopicsFragment
import com.cyvitra.zybox.ui.fragment.loginToForum
import com.cyvitra.zybox.ui.fragment.open
import com.cyvitra.zybox.ui.fragment.row
import com.drake.brv.utils.models
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.ApiServer

/** J47: what the user follows. */
@RunWith(RobolectricTestRunner::class)
class MyFollowActivityTest {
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

    /** J47: the followed topics with their thread counts; a topic opens its topic page. */
    @Test
    fun followedTopicsOpenTheirTopicPage() {
        val follow = open(screens, MyFollowActivity::class.java)
        follow.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        // single() also fails the test unless exactly one topics fragment exists.
        val topics = follow.supportFragmentManager.fragments.filterIsInstance<MyFollowTopicsFragment>().single()
        val list = topics.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The models arrive asynchronously and are compared in server order.
        await { list.models?.map { (it as TopicPageData).content } == listOf("新区开荒", "江湖故事") }
        val first = list.row(0)
        assertEquals("帖子数：2", first.findViewById<TextView>(R.id.tv_threads).text.toString())
        first.performClick()
        // The tap only records the started activity, so its intent is read from the shadow.
        val next = shadowOf(follow).nextStartedActivity
        assertEquals(TopicHomeActivity::class.java.name, next.component!!.className)
        // topicId travels as a String extra.
        assertEquals("1", next.getStringExtra("topicId"))
    }

    /** J47: a turned screen lists the same followed topics again. */
    @Test
    fun turnedScreenListsTheSameTopics() {
        val screen = Robolectric.buildActivity(MyFollowActivity::class.java).setup().also { screens += it }
        // recreate() destroys and rebuilds the activity as a configuration change does; get()
        // returns the new instance afterwards.
        screen.recreate()
        screen.get().findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        await {
            // singleOrNull and the safe calls let the wait keep polling, without throwing, while
            // the rebuilt fragment has no view or list yet.
            screen.get().supportFragmentManager.fragments.filterIsInstance<MyFollowTopicsFragment>().singleOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.recycler_view)?.models?.map { (it as TopicPageData).content } == listOf("新区开荒", "江湖故事")
        }
    }
}
