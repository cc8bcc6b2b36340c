/*
 * Tests the sign-in gift flow. SignEveryActivity lists gift groups, and a group's pick button
 * opens SignGiftActivity with a package_id. Picking a gift there goes through SignGiftRoleDialog
 * to SignGiftPickDialog. Screens are built by hand from the intents the app starts, and each one
 * is added to screens for tearDown. The helpers find the newest dialog fragment of a type, read
 * the data field of a raw server answer, and check which activity was started. The cases cover
 * claiming twice, a group without roles, cached groups with the server closed, and dialog state
 * across recreate.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.ui.dialog.SignGiftPickDialog
import com.cyvitra.zybox.ui.dialog.SignGiftRoleDialog
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import okhttp3.OkHttpClient
import okhttp3.Request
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

/** J26: the daily sign-in gift groups, and claiming a group's gifts for a role. */
@RunWith(RobolectricTestRunner::class)
class SignGiftActivityTest {
    private lateinit var api: ApiServer
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        api = ApiServer.start()
        // Only a token is set, without notifying listeners. Unlike loginWithToken, no login call
        // follows.
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
    }

    @After
    fun tearDown() {
        screens.forEach { it.destroy() }
        UserManager.logout(false)
        api.close()
    }

    @Test
    fun picksTheGroupsGiftForTheChosenRoleAndThatSignsTheUserIn() {
        // The scheme link starts SignEveryActivity. started() checks that and hands its intent to
        // buildActivity.
        SchemeManager.open("zybox://go_signin")
        val every = Robolectric.buildActivity(SignEveryActivity::class.java, started(SignEveryActivity::class.java)).setup().also { screens += it }.get()
        val groups = every.findViewById<RecyclerView>(R.id.sign_list)
        // Two group rows are expected. The pick button of the first row sits inside its i_other
        // block.
        await { groups.childCount == 2 }
        groups.getChildAt(0).findViewById<View>(R.id.i_other).findViewById<View>(R.id.tv_pick).performClick()
        val intent = started(SignGiftActivity::class.java)
        // The intent carries the group as package_id "11". The recreate test opens the same group
        // directly.
        assertEquals("11", intent.getStringExtra("package_id"))

        val gifts = Robolectric.buildActivity(SignGiftActivity::class.java, intent).setup().also { screens += it }.get()
        val list = gifts.findViewById<RecyclerView>(R.id.gift_list)
        await { list.childCount == 2 }
        list.getChildAt(0).findViewById<View>(R.id.tv_pick).performClick()
        val role = dialog<SignGiftRoleDialog>(gifts)
        role.findViewById<View>(R.id.tv_ok).performClick()
        // OK with no role chosen is refused by a toast. The same role view is then used again
        // below.
        assertEquals("请选择角色", latestToast())
        role.findViewById<RecyclerView>(R.id.role_list).getChildAt(0).performClick()
        role.findViewById<View>(R.id.tv_ok).performClick()
        val pick = dialog<SignGiftPickDialog>(gifts)
        await { pick.findViewById<TextView>(R.id.tv_desc).text == "成功领取 1个 礼包，请进入游戏进行查看" }
        // the same gift again: the server refuses, and the dialog counts no claim
        pick.findViewById<View>(R.id.iv_close).performClick()
        list.getChildAt(0).findViewById<View>(R.id.tv_pick).performClick()
        // Each dialog<T>() call looks the fragment up again, so these lines reach the dialogs
        // opened for the second claim, not the closed ones.
        dialog<SignGiftRoleDialog>(gifts).findViewById<RecyclerView>(R.id.role_list).getChildAt(0).performClick()
        dialog<SignGiftRoleDialog>(gifts).findViewById<View>(R.id.tv_ok).performClick()
        await { dialog<SignGiftPickDialog>(gifts).findViewById<TextView>(R.id.tv_desc).text == "成功领取 0 个礼包，请进入游戏进行查看" }
        assertEquals("今日已领取", latestToast())
        // Reading the server directly shows the claim's effect: today is marked signed, and the
        // claimed gift reports is_get true.
        assertEquals("""{"is_sign_today":1}""", data("api/services/member/sign/init"))
        assertTrue(data("api/signin/gift_list").contains(""""id":"s1","name":"签到礼包","desc":"金币x100","reward":"金币x100","icon":"","type":1,"code":"SIGN-1","roles":[],"is_get":true"""))
    }

    @Test
    fun withoutRolesTheRoleDialogOffersTheDownloadAndTheCachedGroupsShowFirst() {
        // Group "12" has one gift and, as the asserts show, no roles for this user. The role sheet
        // therefore shows the download button and hides OK.
        val gifts = Robolectric.buildActivity(SignGiftActivity::class.java, Intent().putExtra("package_id", "12")).setup().also { screens += it }.get()
        val list = gifts.findViewById<RecyclerView>(R.id.gift_list)
        await { list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.tv_pick).performClick()
        val role = dialog<SignGiftRoleDialog>(gifts)
        assertEquals(View.VISIBLE, role.findViewById<View>(R.id.btn_download).visibility)
        assertEquals(View.GONE, role.findViewById<View>(R.id.tv_ok).visibility)

        val first = Robolectric.buildActivity(SignEveryActivity::class.java).setup().also { screens += it }.get()
        await { first.findViewById<RecyclerView>(R.id.sign_list).childCount == 2 }
        // The server closes after the first screen has loaded. The second screen's two items can
        // only come from what was stored, and itemCount is read at once, not awaited.
        api.close()
        val cached = Robolectric.buildActivity(SignEveryActivity::class.java).setup().also { screens += it }.get()
        assertEquals(2, cached.findViewById<RecyclerView>(R.id.sign_list).adapter!!.itemCount)
    }

    @Test
    fun theSheetsOutliveARecreatedScreen() {
        val screen = Robolectric.buildActivity(SignGiftActivity::class.java, Intent().putExtra("package_id", "11")).setup().also { screens += it }
        // pick() waits for the gift list, taps the first gift and waits for the role sheet. It
        // goes through screen.get() each time because recreate replaces the activity.
        fun pick() {
            val list = screen.get().findViewById<RecyclerView>(R.id.gift_list)
            await { list.childCount == 2 }
            list.getChildAt(0).findViewById<View>(R.id.tv_pick).performClick()
            dialog<SignGiftRoleDialog>(screen.get())
        }
        pick()
        screen.recreate()
        // the role sheet has lost its game and callback: it closes
        await { screen.get().supportFragmentManager.fragments.none { it is SignGiftRoleDialog } }
        pick()
        dialog<SignGiftRoleDialog>(screen.get()).findViewById<RecyclerView>(R.id.role_list).getChildAt(0).performClick()
        dialog<SignGiftRoleDialog>(screen.get()).findViewById<View>(R.id.tv_ok).performClick()
        dialog<SignGiftPickDialog>(screen.get())
        screen.recreate()
        // the claim sheet keeps its game, role and gift
        await { dialog<SignGiftPickDialog>(screen.get()).findViewById<TextView>(R.id.tv_desc).text.startsWith("成功领取") }
    }

    private inline fun <reified T : androidx.fragment.app.DialogFragment> dialog(activity: FragmentActivity): View {
        // This waits until a fragment of type T has a view. It then returns the view of the last
        // such fragment, the most recently added one if several are present.
        await { activity.supportFragmentManager.fragments.any { it is T && it.view != null } }
        return activity.supportFragmentManager.fragments.last { it is T }.requireView()
    }

    private fun data(path: String): String {
        // Calls the server with the same token over plain OkHttp, outside the app's network layer.
        // The body must be a JSON object whose data field is returned as JSON text.
        val body = OkHttpClient().newCall(Request.Builder().url("${api.baseUrl()}/box/$path?_token=tk-13800000001").build())
            .execute().use { it.body!!.string() }
        return com.google.gson.JsonParser.parseString(body).asJsonObject["data"].toString()
    }

    private fun started(screen: Class<*>): Intent {
        // nextStartedActivity removes the intent from the shadow queue, so each start can be taken
        // once. The assertion fails unless it targets the given class.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(screen.name, intent?.component?.className)
        return intent
    }

    /** Waits as waitFor does, letting the main looper's clock run on so that delayed work (autoRefresh, dialogs) happens. */
}
