/*
 * Runs Robolectric tests of BBSPersonalHomepageActivity against an ApiServer started fresh for
 * each test. Each test logs into the forum, opens the page, and waits for asynchronous loads
 * through await before it checks the views. Every opened controller is kept in screens so that
 * tearDown can destroy it before logging out and closing the server. The internal helpers
 * forumFansOf and label read the server's fan count and a button's text, and tests outside this
 * class can use them too.
 */
package com.cyvitra.zybox.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.model.PersonalCommentItem
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.ui.fragment.MineCollectFragment
import com.cyvitra.zybox.ui.fragment.MineCommentFragment
import com.cyvitra.zybox.ui.fragment.MinePublishFragment
import com.cyvitra.zybox.ui.fragment.loginToForum
import com.cyvitra.zybox.ui.fragment.open
import com.cyvitra.zybox.ui.view.scrollable.ScrollableLayout
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.models
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.ApiServer

/** The forum's count of fans of [userId], as the server has it now. */
internal fun forumFansOf(userId: String): Int {
    // Null until the callback runs, so waitFor can tell that the answer has arrived. The `!!` on
    // jsonData and on the return fails the test at once if the server answer is missing.
    var fans: Int? = null
    AFApiCore.bbsGetRequest("api/v3/user", mapOf("userId" to userId), HttpX.IPlainTextResult { fans = it.jsonData<JsonObject>()!!["fansCount"].asInt })
    // The request answers through the callback rather than a return value, so this blocks until
    // fansCount has been read.
    waitFor { fans != null }
    return fans!!
}

/** The text of a MyStateButton. */
internal fun label(button: View) = ((button as ViewGroup).getChildAt(0) as TextView).text.toString()

/** J46: a forum user's homepage. */
@RunWith(RobolectricTestRunner::class)
class BBSPersonalHomepageActivityTest {
    // A new server comes up in each setUp, so one test's follow changes never reach another test.
    private lateinit var api: ApiServer
    // Every controller opened by a test is added here so that tearDown can destroy all of them.
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        api = ApiServer.start()
    }

    @After
    fun tearDown() {
        // The activities are destroyed first, while the user and the server still exist. The
        // session is then ended with logout(false), and the server is closed last.
        screens.forEach { it.destroy() }
        UserManager.logout(false)
        api.close()
    }

    // findViewById returns a platform type here, so a missing id fails with an exception when text
    // is read.
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** J46: another poster's profile and counts; unfollowing and following again change the fans on the server. */
    @Test
    fun profileCountsAndFollowing() {
        loginToForum()
        // The userId extra opens someone else's page. The test below passes no userId and gets the
        // logged-in user's own page.
        val page = open(screens, BBSPersonalHomepageActivity::class.java, "userId" to "20002")
        // The fans count is awaited first because it shows that the profile has loaded. The checks
        // that follow can then read the other fields directly.
        await { text(page, R.id.tv_fans_num) == "1" }
        assertEquals("龙城老兵", text(page, R.id.tv_nickname))
        assertEquals("只玩传奇", text(page, R.id.tv_desc))
        // The expected values are, in order, the follow, like and forward counts.
        assertEquals(listOf("0", "2", "1"), listOf(R.id.tv_follow_num, R.id.tv_like_num, R.id.tv_forward_num).map { text(page, it) })
        val follow = page.findViewById<View>(R.id.tv_attention)
        assertEquals("已关注", label(follow))
        // The button starts as followed, so this first click unfollows. The fan count on the
        // server should go from 1 to 0.
        follow.performClick()
        await { label(follow) == "关注" }
        // Asking the server directly shows that the change was saved, not only drawn on the
        // button.
        assertEquals(0, forumFansOf("20002"))
        follow.performClick()
        await { label(follow) == "已关注" }
        assertEquals(1, forumFansOf("20002"))
    }

    /** J46: the own page's published, comments and collected tabs list the user's threads and comments. */
    @Test
    fun ownPageListsPublishedCommentsAndCollected() {
        loginToForum()
        val page = open(screens, BBSPersonalHomepageActivity::class.java)
        // Moves the pager to its third tab. list() then looks up each tab's fragment in the
        // fragment manager by its type.
        page.findViewById<ViewPager>(R.id.view_pager).currentItem = 2
        // single() throws if no fragment of the type exists, or if more than one does.
        fun list(type: Class<*>, id: Int) = page.supportFragmentManager.fragments.single { type.isInstance(it) }.requireView().findViewById<RecyclerView>(id)
        await { list(MinePublishFragment::class.java, R.id.page_rv).models?.map { (it as BbsThreadModel.BbsThreadItem).threadId } == listOf(3) }
        await { list(MineCommentFragment::class.java, R.id.recycler_view).models?.map { (it as PersonalCommentItem)._content } == listOf("恭喜恭喜") }
        val comment = list(MineCommentFragment::class.java, R.id.recycler_view).models!![0] as PersonalCommentItem
        // content holds the thread's title, while _content holds the comment text. thread_id is
        // compared as the String "2" and type as the Int 1, so both must keep those types.
        assertEquals(listOf("屠龙刀实拍", "2", 1), listOf(comment.content, comment.thread_id, comment.type))
        await { list(MineCollectFragment::class.java, R.id.recycler_view).models?.map { (it as BbsThreadModel.BbsThreadItem).threadId } == listOf(2) }
    }

    /** J46: a poster the forum does not know: the refused replies end their refresh with its message, and follow does nothing. */
    @Test
    fun unknownPosterRefusedRepliesAndFollow() {
        loginToForum()
        // 99999 is a userId that the server answers with the message awaited below.
        val page = open(screens, BBSPersonalHomepageActivity::class.java, "userId" to "99999")
        page.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        // Both conditions must hold together: the message was shown, and the comments tab's
        // refresh has returned to RefreshState.None instead of staying in a loading state.
        await {
            toasted("用户不存在") && page.supportFragmentManager.fragments.filterIsInstance<MineCommentFragment>().single()
                .requireView().findViewById<PageRefreshLayout>(R.id.refresh_layout).state == RefreshState.None
        }
        val follow = page.findViewById<View>(R.id.tv_attention)
        follow.performClick()
        // This is checked right after the click, with no wait.
        assertTrue(follow.isEnabled)
    }

    /** J46: a turned screen lists the same poster's replies again, and scrolling asks the shown list. */
    @Test
    fun turnedPageListsTheSameReplies() {
        loginToForum()
        // The intent is built by hand because recreate() needs the ActivityController, which
        // open() does not return.
        val intent = Intent(RuntimeEnvironment.getApplication(), BBSPersonalHomepageActivity::class.java).putExtra("userId", "20002")
        val screen = Robolectric.buildActivity(BBSPersonalHomepageActivity::class.java, intent).setup().also { screens += it }
        // The page is recreated before any tab is chosen, so the replies must load in the new
        // instance.
        screen.recreate()
        // get() after recreate() returns the new activity instance, not the first one.
        val page = screen.get()
        page.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        await {
            // Each step is null-safe, so the check simply stays false while the fragment or its
            // view does not exist yet.
            page.supportFragmentManager.fragments.filterIsInstance<MineCommentFragment>().singleOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.recycler_view)?.models?.map { (it as PersonalCommentItem)._content } == listOf("我来！", "满级记得去打BOSS")
        }
        // After the list has loaded, the scrollable layout's helper must still report the top
        // position.
        assertTrue(page.findViewById<ScrollableLayout>(R.id.scrollable_layout).helper.isTop())
    }

    /** J46: without a login the page closes and the login screen opens. */
    @Test
    fun loggedOutOpensLogin() {
        // With no user logged in, setup() runs the lifecycle and the activity finishes itself
        // during it.
        val page = Robolectric.buildActivity(BBSPersonalHomepageActivity::class.java).setup().also { screens += it }.get()
        assertTrue(page.isFinishing)
        // nextStartedActivity takes the intent that the page started, and its component must be
        // LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }
}
