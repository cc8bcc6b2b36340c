/*
 * Runs the idle-run trial flow from MountPhoneTryGamesActivity. Tapping a game row opens a dialog
 * listing the game's sub-accounts, and confirming asks the server for a machine. The app then
 * launches CloudAppContainerActivity with the chosen account's token in the config extra. setUp
 * logs in a user who holds only a token, without a login notification, and tearDown resets cloud
 * state and closes the server. The other tests cover a busy trial machine, which offers to manage
 * or buy phones, a game never entered, and a logged-out user, each of which is refused.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.yunphone.ui.fragment.dialogView
import com.cyvitra.zybox.yunphone.ui.fragment.resetCloud
import com.cyvitra.zybox.yunphone.ui.fragment.screen
import com.cyvitra.zybox.yunphone.ui.fragment.started
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.ApiServer

/** J52: trying a game on a cloud idle-run machine with one of the game's sub-accounts. */
@RunWith(RobolectricTestRunner::class)
class MountPhoneTryClickListenerTest {
    private lateinit var api: ApiServer

    @Before
    fun setUp() {
        api = ApiServer.start()
        // A user holding only a token is enough for the server calls made in these tests.
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
    }

    @After
    fun tearDown() {
        resetCloud()
        api.close()
    }

    @Test
    fun theTrialMachineRunsTheGameWithTheChosenSubAccount() {
        tryGame(0)
        val confirm = dialogView(R.id.tv_confirm)
        val accounts = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals("小号一", accounts.getChildAt(0).findViewById<TextView>(R.id.tv_name).text)
        // The first sub-account is preselected, so confirming without tapping a row picks it.
        assertEquals(true, accounts.getChildAt(0).findViewById<View>(R.id.iv_select).isSelected)
        confirm.performClick()

        await { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val extras = started(CloudAppContainerActivity::class.java).extras!!
        // The config carries the sub-account's own token under box_token, as JSON, not the
        // logged-in user's token.
        assertEquals("""{"box_token":"sub-tk-1"}""", extras.getString("config"))
        assertEquals(listOf("com.game.dragon", "p3004"), listOf("pkgName", "userPhoneId").map { extras.getString(it) })
        // Type 1 here, where a machine launched from the cloud list carries type 2.
        assertEquals(1, extras.getInt("type"))
    }

    @Test
    fun withEveryMachineBusyManageOrBuyIsOfferedAndWithoutSubAccountsItIsRefused() {
        tryGame(2) // its trial machine is busy
        dialogView(R.id.tv_confirm).performClick()
        val tip = dialogView(R.id.tv_tip) as TextView
        // The tip counts the user's machines: one.
        assertEquals("你有1台云手机，可前往管理或购买新的云手机", tip.text)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_manage).performClick()
        val manage = started(MainActivity::class.java)
        // MainActivity is opened on page index 2; 0 is only the default that getIntExtra returns
        // if the extra is missing.
        assertEquals(2, manage.getIntExtra("key_page_index", 0))
        // the system hands it to the MainActivity there is (onNewIntent) instead of opening a second one
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, manage.resolveActivityInfo(RuntimeEnvironment.getApplication().packageManager, 0).launchMode)

        tryGame(1)
        // Row 1's game has never been entered, so trying it ends in this toast.
        await { latestToast() == "您还未进入过游戏，无法进行挂机操作，请先进入游戏登录后再操作" }
    }

    @Test
    fun aRefusedMachineClosesTheLoadingDialogAndSaysWhy() {
        UserManager.logout(false) // the server gives no machine without an account
        tryGame(0)
        await { latestToast() == "请先登录" }
        // The loading dialog shown during the request is closed once the machine is refused.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /** Opens the trial games and taps the row-th. */
    private fun tryGame(row: Int) {
        val games = screen(MountPhoneTryGamesActivity::class.java, Intent()).findViewById<RecyclerView>(R.id.recycler_view)
        // Three trial games are listed, and rows are read only after all three are laid out.
        await { games.childCount == 3 }
        games.getChildAt(row).performClick()
    }
}
