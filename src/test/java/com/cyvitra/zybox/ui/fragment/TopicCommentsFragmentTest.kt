/*
 * Holds helpers shared by the forum tests, plus tests for TopicCommentsFragment inside
 * TopicDetailActivity. Each setUp starts the ApiServer and then runs loginToForum, which logs in
 * with a token and waits for LoginManager.getBBSToken to report true. open builds a screen with
 * string extras and records its controller so tearDown can destroy it. row waits for a laid-out
 * view holder, and pullUp calls the list's load-more listener directly. The tests cover sorting,
 * liking, a replies dialog and a second page, and a fragment whose replies are closed.
 */
package com.cyvitra.zybox.ui.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.TopicCommentData
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.ui.activity.SettingActivityTest.Companion.loginWithToken
import com.cyvitra.zybox.ui.activity.TopicDetailActivity
import com.cyvitra.zybox.ui.activity.await
import com.cyvitra.zybox.ui.activity.latestToast
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.models
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.ApiServer
import java.time.Duration

/** Logs the seeded account in and trades its token for the forum's. */
internal fun loginToForum() {
    loginWithToken("tk-13800000001")
    // This stays null until the callback runs; only true ends the wait below, so a false answer
    // never ends it.
    var forum: Boolean? = null
    // The !! relies on loginWithToken having set the login user on the line above.
    LoginManager.getBBSToken(UserManager.loginUser!!) { forum = it }
    waitFor { forum == true }
}

/** Builds [screen] with these extras, kept in [screens] to be destroyed; the clock is moved past the click guard. */
internal fun <T : FragmentActivity> open(screens: MutableList<ActivityController<*>>, screen: Class<T>, vararg extras: Pair<String, String>): T {
    // Each pair becomes a String extra, so other value types cannot be passed this way.
    val intent = Intent(RuntimeEnvironment.getApplication(), screen)
    extras.forEach { intent.putExtra(it.first, it.second) }
    // The controller is added to the list before get returns, so tearDown destroys it even if a
    // later step of the test fails.
    return Robolectric.buildActivity(screen, intent).setup().also { screens += it }.get().also {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}

/** The laid-out row at [position] of the list. */
internal fun RecyclerView.row(position: Int): View {
    // The holder is null until the item at that position is bound and laid out; waiting first
    // keeps the !! below from failing.
    await { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** What the list's pull-up does, without its animation. */
internal fun PageRefreshLayout.pullUp() {
    // The layout's private listener field is read by reflection, so the load-more callback can run
    // without the pull gesture. The cast below fails if no listener was set.
    val listener = SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }
    (listener.get(this) as OnLoadMoreListener).onLoadMore(this)
}

/** J43: a thread's comments on TopicDetailActivity. */
@RunWith(RobolectricTestRunner::class)
class TopicCommentsFragmentTest {
    private lateinit var api: ApiServer
    /**
     * Holds every controller that open built; tearDown destroys them all.
     */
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
     * Every model is cast, so the list must hold only TopicCommentData whenever this is called.
     */
    private fun contents(list: RecyclerView) = list.models?.map { (it as TopicCommentData).content }

    /** J43: most liked first or newest first, a like counted by the server, a comment's replies, and a second page. */
    @Test
    fun commentsAreSortedLikedPagedAndOpenTheirReplies() {
        val detail = open(screens, TopicDetailActivity::class.java, "threadId" to "1")
        // single fails unless exactly one TopicCommentsFragment is attached.
        val comments = detail.supportFragmentManager.fragments.filterIsInstance<TopicCommentsFragment>().single()
        val list = detail.findViewById<RecyclerView>(R.id.recycler_view)
        // The default order puts this pair one way round; sorting by date reverses it, which is
        // how the test tells the two orders apart.
        await { contents(list) == listOf("跟着攻略走，一天就满级了", "mark，晚上照着练") }
        // After the like, the server's count is expected to show as one on row 1.
        list.row(1).findViewById<View>(R.id.tv_like_comment).performClick()
        await { list.row(1).findViewById<TextView>(R.id.tv_like_comment).text.toString() == "赞 1" }

        // In this test a leading minus in the sort key gives newest first.
        comments.sortBy("-createdAt")
        await { contents(list) == listOf("mark，晚上照着练", "跟着攻略走，一天就满级了") }
        // After the re-sort, row 1 holds the comment that led before, and its replies list must be
        // visible.
        val first = list.row(1)
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.recylcer_replies).visibility)
        first.findViewById<View>(R.id.tv_content).performClick()
        // Clicking the content opens a dialog, and the RecyclerView inside it must hold two
        // replies.
        await { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.recycler)?.models?.size == 2 }
        ShadowDialog.getLatestDialog().dismiss()

        var sent = 0
        // Twenty comments are posted to thread 1. sent counts only successful results, so the wait
        // below needs every post to succeed.
        repeat(20) { AFApiCore.bbsPostRequest("api/v3/posts.create", mapOf("id" to "1", "content" to "楼$it"), true, HttpX.IPlainTextResult { r -> if (r.isSuccess) sent++ }) }
        waitFor { sent == 20 }
        // Re-sorting reloads from the first page, which is expected to hold 20 of the 22 comments.
        comments.sortBy("-likeCount")
        await { list.models?.size == 20 }
        // Loading the next page adds the remaining two comments: 20 + 2 = 22.
        detail.findViewById<PageRefreshLayout>(R.id.refresh_layout).pullUp()
        await { list.models?.size == 22 }
    }

    /** J43: with replies closed, replying only shows the tip. */
    @Test
    fun closedRepliesOnlyShowTheTip() {
        val detail = open(screens, TopicDetailActivity::class.java, "threadId" to "1")
        // The closed flag is passed as a Boolean argument next to the thread id.
        val closed = TopicCommentsFragment().apply { arguments = bundleOf("threadId" to "1", "isCloseReply" to true) }
        // commitNow attaches the fragment at once, so requireView works on the next lines.
        detail.supportFragmentManager.beginTransaction().replace(R.id.fl_container, closed).commitNow()
        val list = closed.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        await { list.models?.size == 2 }
        list.row(0).findViewById<View>(R.id.tv_reply_comment).performClick()
        // Replying must give only the toast: the check below expects that no dialog was ever
        // shown.
        assertEquals("该帖子已关闭回复", latestToast())
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
