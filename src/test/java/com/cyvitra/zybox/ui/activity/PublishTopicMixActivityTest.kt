/*
 * Follows a forum post from the publish-type sheet to its board, and also checks two refusals. The
 * first test hosts a TabHomeThreadFragment for one board and sub-board and opens
 * SelectPublishTypeDialog over it. It builds PublishTopicMixActivity from the intent that the
 * long-post option starts, picks the board in two dialog lists and adds and removes pictures
 * through PublishPicsResultCallback. After publishing, the board's list reloads with the new
 * thread first. Every controller goes into screens and is destroyed in tearDown before logout and
 * server close. The pictures are real 8×8 PNG files in the activity's cache dir, so each
 * LocalMedia points at an existing file.
 */
package com.cyvitra.zybox.ui.activity

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.draravo.chuanqi2m.utils.HttpX
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.BbsThreadModel.BbsThreadItem
import com.cyvitra.zybox.ui.dialog.SelectPublishTypeDialog
import com.cyvitra.zybox.ui.fragment.TabHomeThreadFragment
import com.cyvitra.zybox.ui.fragment.dialogRow
import com.cyvitra.zybox.ui.fragment.forumLogin
import com.cyvitra.zybox.ui.fragment.host
import com.drake.brv.utils.models
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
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
import org.robolectric.shadows.ShadowDialog
import standin.ApiServer
import java.io.File
import java.time.Duration

/** J49: a new post, from the publish-type sheet to the thread in its board. */
@RunWith(RobolectricTestRunner::class)
class PublishTopicMixActivityTest {
    private lateinit var api: ApiServer
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        api = ApiServer.start()
        forumLogin()
    }

    @After
    fun tearDown() {
        screens.forEach { it.destroy() }
        UserManager.logout(false)
        api.close()
    }

    @Test
    fun postWithBoardAndPicturesShowsInTheBoard() {
        // The board page for category 5, sub-category 52, where the new post is expected to
        // appear.
        val page = TabHomeThreadFragment().apply { arguments = bundleOf("categoryId" to 5, "categoryId2" to 52) }
        val board = host(page).also { screens += it }.get()
        val list = page.requireView().findViewById<RecyclerView>(R.id.page_list)
        // Before posting, the board holds a single thread, with id 2.
        await { threads(list) == listOf(2) }

        XPopup.Builder(board).asCustom(SelectPublishTypeDialog(board)).show()
        // One second of looper time lets the popup finish showing before its views are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // last { isShowing } skips dialogs that were shown earlier and are already closed.
        ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<View>(R.id.publish_long_post).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PublishTopicMixActivity::class.java.name, opened.component!!.className)
        // Robolectric only records the started intent, so the form is built from it by hand.
        val form = Robolectric.buildActivity(PublishTopicMixActivity::class.java, opened).setup().also { screens += it }.get()

        form.findViewById<View>(R.id.tv_category).performClick()
        // First the board, then its child board; the label joins the two names with " · ".
        dialogRow(R.id.category_list, R.id.tv_category, "屠龙传说").performClick()
        dialogRow(R.id.category_list_child, R.id.tv_category, "攻略心得").performClick()
        await { form.findViewById<TextView>(R.id.tv_category).text == "屠龙传说 · 攻略心得" }

        val pictures = form.findViewById<LinearLayout>(R.id.ll_pics)
        // Skips the picker and hands two pictures straight to the callback.
        PublishPicsResultCallback(form, -1).onResult(arrayListOf(picture(form, "a"), picture(form, "b")))
        await { pictures.childCount == 3 } // two pictures and the add button
        // Tapping a picture opens its action list, and the delete entry is picked next.
        pictures.getChildAt(0).performClick()
        dialogRow(R.id.recycler, R.id.tv_title, "删除图片").performClick()
        await { pictures.childCount == 2 }
        // The tag of the picture that remains, looked for later in the thread's indexes.
        val kept = pictures.getChildAt(0).tag

        form.findViewById<EditText>(R.id.et_content).setText("新人报到，求带")
        form.findViewById<View>(R.id.tv_publish).performClick()
        // Waits for both the success toast and the form closing.
        await { latestToast() == "发布成功" && form.isFinishing }
        await { threads(list).size == 2 } // the board reloads on the published thread
        // The new thread is the first thread item in the reloaded board.
        val posted = list.models!!.filterIsInstance<BbsThreadItem>().first()
        assertEquals("新人报到，求带", posted.content.text)
        // The kept picture's tag appears in the published thread's indexes.
        assertTrue(posted.content.indexes.toString().contains(kept.toString()))
    }

    /** Without a board the form is not sent. */
    @Test
    fun postWithoutBoardAsksForOne() {
        // Opened without extras, so no board is chosen.
        val form = Robolectric.buildActivity(PublishTopicMixActivity::class.java).setup().also { screens += it }.get()
        form.findViewById<EditText>(R.id.et_content).setText("内容")
        form.findViewById<View>(R.id.tv_publish).performClick()
        // The toast is there straight after the click, with no wait.
        assertEquals("请选择版块", latestToast())
    }

    /** A picture whose upload gets no answer (no connection) is not added, and the failure is told. */
    @Test
    fun anUploadWithoutConnectionIsTold() {
        val form = Robolectric.buildActivity(PublishTopicMixActivity::class.java).setup().also { screens += it }.get()
        // Points HttpX at a port where nothing listens, after the form is set up, so the upload
        // cannot connect.
        System.setProperty(HttpX.API_HOST_SETTING, "http://127.0.0.1:1") // nothing answers there
        PublishPicsResultCallback(form, -1).onResult(arrayListOf(picture(form, "a")))
        await { latestToast() != null }
        // Only the add button remains, because the failed picture was not added.
        assertEquals(1, form.findViewById<LinearLayout>(R.id.ll_pics).childCount)
    }

    private fun picture(form: FragmentActivity, name: String) = LocalMedia().apply {
        // Compresses a blank 8×8 ARGB bitmap to PNG at quality 100 in the cache dir and keeps the
        // file's path.
        realPath = File(form.cacheDir, "$name.png").also { f -> f.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }.path
    }

    /**
     * Thread ids of the list's thread items, skipping any other kind of model; a list with no
     * models yet reads as empty.
     */
    private fun threads(list: RecyclerView) = list.models.orEmpty().filterIsInstance<BbsThreadItem>().map { it.threadId }
}
