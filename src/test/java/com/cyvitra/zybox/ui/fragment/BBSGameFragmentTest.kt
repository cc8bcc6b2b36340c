/*
 * Shows BBSGameFragment for category 5 in a bare activity through host, after forumLogin, and
 * checks what the board lists and what its more-operations menu sends to the ApiServer. The list's
 * models are read directly. threads picks out the thread ids in order, while other model types
 * carry the advert, the sticky threads and the hot topic. Menu entries are found by their title
 * with dialogRow. Results are checked by waiting until the list, or the latest toast, changes.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.BbsGameAdvModel
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.model.BbsThreadModel.BbsThreadItem
import com.cyvitra.zybox.model.BbsThreadStick
import com.cyvitra.zybox.model.TopicModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.ui.activity.PublishTopicMixActivity
import com.cyvitra.zybox.ui.activity.await
import com.cyvitra.zybox.ui.activity.latestToast
import com.cyvitra.zybox.ui.dialog.MoreOprationDialog
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.models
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

/** J41: one bound game's board, and its more-operations menu acting on the server. */
@RunWith(RobolectricTestRunner::class)
class BBSGameFragmentTest {
    private lateinit var api: ApiServer
    private var screen: ActivityController<FragmentActivity>? = null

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

    /** Sub-board tabs, quick menus, advert, sticky, hot topic and hot threads; a moderator deletes a thread. */
    @Test
    fun showsTheBoardAndAModeratorDeletesAThread() {
        val board = BBSGameFragment().apply { arguments = bundleOf("key_category_id" to 5, "key_category_name" to "屠龙传说") }
        screen = host(board)
        val view = board.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)
        // The first tab's threads arrive as ids 2 then 1.
        await { threads(list) == listOf(2, 1) }
        // The sub-board tabs are read as TextViews, in their order.
        assertEquals(listOf("热门", "综合讨论", "攻略心得"), view.findViewById<ViewGroup>(R.id.tabs).let { t -> (0 until t.childCount).map { (t.getChildAt(it) as TextView).text.toString() } })
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.banner_func).visibility)
        val models = list.models!!
        // The checks rely on a fixed model order: advert at 0, a list of sticky threads at 2 and
        // the hot topic at 3.
        assertEquals("https://h5.gamebox.example/act", (models[0] as BbsGameAdvModel).jump_url)
        assertEquals(listOf(1), (models[2] as List<*>).map { (it as BbsThreadStick).threadId })
        assertEquals("新区开荒", (models[3] as TopicModel).pageData.single().content)

        // The menu of thread row 1 offers 删除 to a moderator; picking it removes thread 1 from the
        // list.
        row(list, 1).findViewById<View>(R.id.iv_menu).performClick()
        dialogRow(R.id.recycler, R.id.tv_title, "删除").performClick()
        await { threads(list) == listOf(2) }
        // Clearing the models before autoRefresh means the later wait sees only what the reload
        // brings, so the missing sticky list reflects the server.
        list.models = emptyList()
        view.findViewById<PageRefreshLayout>(R.id.refresh_layout).autoRefresh()
        await { threads(list) == listOf(2) && list.models!!.none { it is List<*> } } // no sticky thread is left
    }

    /** The author edits a thread from the menu: the server keeps the new text and the row shows it. */
    @Test
    fun authorEditsAThread() {
        val list = openGeneralDiscussion()
        // On 综合讨论, row 3's menu offers 编辑; the editor is built from the intent the menu started.
        row(list, 3).findViewById<View>(R.id.iv_menu).performClick()
        dialogRow(R.id.recycler, R.id.tv_title, "编辑").performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val editor = Robolectric.buildActivity(PublishTopicMixActivity::class.java, opened).setup()
        val form = editor.get()
        form.findViewById<EditText>(R.id.et_content).setText("今晚八点改九点")
        form.findViewById<View>(R.id.tv_publish).performClick()
        // Thread 3 comes first on this tab, so the first thread item carries the edit.
        await { list.models!!.filterIsInstance<BbsThreadItem>().first().content.text == "今晚八点改九点" }
        editor.destroy()
    }

    /** Two pictures on one line of a thread's text both show on its row. */
    @Test
    fun picturesOnOneLineOfTheTextAllShow() {
        var saved: Boolean? = null
        val pictures = "<p><img src=\"https://files.forum.example/a.jpg\" alt=\"attachmentId-1\"><img src=\"https://files.forum.example/b.jpg\" alt=\"attachmentId-2\"></p>"
        // Thread 3's content is set on the server to one paragraph holding two images, before the
        // board opens.
        AFApiCore.bbsPostRequest("api/v3/thread.update", mapOf("id" to "3", "content" to pictures), HttpX.IPlainTextResult { saved = it.isSuccess })
        waitFor { saved == true }
        val list = openGeneralDiscussion()
        // Both images of that single line appear as children of rv_images.
        assertEquals(2, row(list, 3).findViewById<ViewGroup>(R.id.rv_images).childCount)
    }

    /** The server refuses what the user's permissions do not allow, and the row stays as it was. */
    @Test
    fun moderationWithoutPermissionIsRefused() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screen = it }.get()
        var done = false
        // canEssence true makes 加精华 appear in the menu, but the server refuses it for thread 4, so
        // the callback that sets done never runs.
        XPopup.Builder(activity).asCustom(
            MoreOprationDialog(activity, BbsThreadModel.Ability(canEssence = true), "4", null, false, false, false, false, false, false) { done = true }
        ).show()
        dialogRow(R.id.recycler, R.id.tv_title, "加精华").performClick()
        await { latestToast() == "没有权限" }
        // The refused menu stays open, and done is still false.
        assertTrue(!done && ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.recycler) != null })
    }

    /** The 屠龙传说 board on its 综合讨论 tab, once its threads show. */
    private fun openGeneralDiscussion(): RecyclerView {
        val board = BBSGameFragment().apply { arguments = bundleOf("key_category_id" to 5, "key_category_name" to "屠龙传说") }
        screen = host(board)
        val list = board.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        await { threads(list) == listOf(2, 1) }
        // Switching tabs reloads the list; waiting for ids 3 then 1 makes sure this tab's threads
        // have replaced the first tab's.
        board.requireView().findViewById<ViewGroup>(R.id.tabs).getChildAt(1).performClick() // 综合讨论
        await { threads(list) == listOf(3, 1) }
        return list
    }

    /**
     * models can be null before the first load; orEmpty turns that into an empty list.
     */
    private fun threads(list: RecyclerView) = list.models.orEmpty().filterIsInstance<BbsThreadItem>().map { it.threadId }
}
