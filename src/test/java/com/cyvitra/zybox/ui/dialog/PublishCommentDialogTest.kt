/*
 * Exercises PublishCommentDialog on the forum screens, with a logged-in forum user and the
 * ApiServer. It covers a picture-only comment sent from the topic list and a reply that shows
 * under its comment. It also covers a comment the server refuses and the send button's rules on
 * text and length. Dialog views are looked up in ShadowDialog's latest dialog, so each lookup
 * reads whichever box was shown last. Activities opened through the shared open helper are
 * collected in screens and destroyed in tearDown, before the user is logged out and the server
 * closed.
 */
package com.cyvitra.zybox.ui.dialog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.TopicCommentData
import com.cyvitra.zybox.ui.activity.TopicDetailActivity
import com.cyvitra.zybox.ui.activity.TopicHomeActivity
import com.cyvitra.zybox.ui.activity.await
import com.cyvitra.zybox.ui.activity.toasted
import com.cyvitra.zybox.ui.fragment.loginToForum
import com.cyvitra.zybox.ui.fragment.open
import com.cyvitra.zybox.ui.fragment.row
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.models
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.ApiServer
import java.io.File

/** J44: publishing a comment or a reply with PublishCommentDialog. */
@RunWith(RobolectricTestRunner::class)
class PublishCommentDialogTest {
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
     * Looks up a view in the dialog Robolectric saw shown last, so once a second dialog opens,
     * lookups read the new one.
     */
    private fun <T : View> shown(id: Int): T = ShadowDialog.getLatestDialog().findViewById(id)

    /** J44: a picked picture alone is uploaded and sent, and the comment is on the thread with it and no text. */
    @Test
    fun commentWithPictureIsPublished() {
        val home = open(screens, TopicHomeActivity::class.java, "topicId" to "1")
        val threads = home.findViewById<RecyclerView>(R.id.recycler_view)
        await { threads.models?.size == 2 }
        // The comment count of thread row 1 opens the comment box; send starts disabled while
        // nothing is entered.
        threads.row(1).findViewById<View>(R.id.tv_comment_count).performClick()
        val send = shown<TextView>(R.id.tv_publish_comment)
        await { !send.isEnabled }

        shown<View>(R.id.iv_scan_pic).performClick()
        val picture = File(home.cacheDir, "shot.jpg").apply { writeText("picture") }
        // Calls the picture selector's result listener directly with one file, as the picker would
        // on return; the dialog then uploads it and enables send.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { compressPath = picture.path }))
        await { send.isEnabled && shown<RecyclerView>(R.id.recycler_pics).models?.size == 1 }
        send.performClick()

        val detail = open(screens, TopicDetailActivity::class.java, "threadId" to "1")
        val comments = detail.findViewById<RecyclerView>(R.id.recycler_view)
        // the list is loaded again until the server has stored the comment
        await {
            // Each failed check calls refresh and yields false, so the wait keeps reloading until
            // a comment with no text and one image is listed.
            comments.models?.any { (it as TopicCommentData).content.isNullOrEmpty() && it.images.size == 1 } == true ||
                false.also { detail.findViewById<PageRefreshLayout>(R.id.refresh_layout).refresh() }
        }
    }

    /** J44: the reply box shows, without the picture button, and a reply to a comment shows under it at once. */
    @Test
    fun replyShowsUnderItsComment() {
        val detail = open(screens, TopicDetailActivity::class.java, "threadId" to "1")
        val comments = detail.findViewById<RecyclerView>(R.id.recycler_view)
        await { comments.models?.size == 2 }
        // Replying to comment row 1 opens the box in reply mode, where the picture button is gone.
        comments.row(1).findViewById<View>(R.id.tv_reply_comment).performClick()
        assertEquals(View.GONE, shown<View>(R.id.iv_scan_pic).visibility)
        assertTrue(shown<View>(R.id.et_content).isShown)
        shown<EditText>(R.id.et_content).setText("一起")
        shown<View>(R.id.tv_publish_comment).performClick()
        // The reply is added to the comment's lastThreeComments and to its replyCount without the
        // list being reloaded.
        await { (comments.models!![1] as TopicCommentData).lastThreeComments.singleOrNull()?.content == "一起" }
        assertEquals(1, (comments.models!![1] as TopicCommentData).replyCount)
        await { comments.row(1).findViewById<View>(R.id.recylcer_replies).visibility == View.VISIBLE }
    }

    /** J44: a refused comment leaves the box open with its text, to send again. */
    @Test
    fun refusedCommentKeepsTheBoxAndItsText() {
        val detail = open(screens, TopicDetailActivity::class.java, "threadId" to "1")
        // Thread 999 has no match on the server, which answers with 帖子不存在.
        XPopup.Builder(detail).asCustom(PublishCommentDialog(detail, "999", null)).show()
        shown<EditText>(R.id.et_content).setText("还在吗")
        shown<View>(R.id.tv_publish_comment).performClick()
        await { toasted("帖子不存在") }
        // After the refusal the box is still showing, send is enabled again and the typed text is
        // kept.
        assertTrue(ShadowDialog.getLatestDialog().isShowing && shown<View>(R.id.tv_publish_comment).isEnabled)
        assertEquals("还在吗", shown<EditText>(R.id.et_content).text.toString())
    }

    /** J44: send needs text or a picture; a comment holds 130 characters, a reply 9999. */
    @Test
    fun sendNeedsTextOrPictureWithinTheLengthLimit() {
        val detail = open(screens, TopicDetailActivity::class.java, "threadId" to "1")
        XPopup.Builder(detail).asCustom(PublishCommentDialog(detail, "1", null)).show()
        val input = shown<EditText>(R.id.et_content)
        val send = shown<TextView>(R.id.tv_publish_comment)
        await { !send.isEnabled }
        input.setText("好")
        await { send.isEnabled }
        input.setText("")
        await { !send.isEnabled }
        // 140 characters typed are cut to 130 by the comment box, and the counter reads 130/130.
        input.setText("龙".repeat(140))
        assertEquals(130, input.text.length)
        assertEquals("130/130", shown<TextView>(R.id.tv_word_count).text.toString())

        // TYPE_REPLY raises the limit, so all 200 characters stay and send is enabled.
        XPopup.Builder(detail).asCustom(PublishCommentDialog(detail, "1", "1001", "剑心", PublishCommentDialog.TYPE_REPLY, null)).show()
        val reply = shown<EditText>(R.id.et_content)
        reply.setText("龙".repeat(200))
        assertEquals(200, reply.text.length)
        assertTrue(shown<TextView>(R.id.tv_publish_comment).isEnabled)
    }
}
