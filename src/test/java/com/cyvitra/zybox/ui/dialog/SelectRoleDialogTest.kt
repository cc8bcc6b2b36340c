/*
 * Checks SelectRoleDialog through its confirm button in three cases. When the only role has
 * already claimed the gift, confirming shows the 请选择角色 toast and calls nothing. An empty role list
 * launches the game's package. A remembered role that already has the gift is left unchecked, and
 * another role is checked instead. The main looper is idled a second around clicks, so the popup
 * is shown before its buttons are pressed and its toast is posted before it is read.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.cyvitra.zybox.ktx.getRoleKey
import com.cyvitra.zybox.R
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.ui.activity.latestToast
import com.cyvitra.zybox.model.GiftModel
import com.cyvitra.zybox.model.RoleModel
import com.cyvitra.zybox.util.openSelectRoleDialog
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J20's rules: with every role already claimed confirming asks for a role; with no role "启动游戏" opens the game. */
@RunWith(RobolectricTestRunner::class)
class SelectRoleDialogTest {
    @Test
    fun confirmingWithNoRoleCheckedAsksForOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picked = mutableListOf<RoleModel?>()
        // isReceive true marks the single role as already claimed, so nothing is checked when
        // confirm is pressed.
        val roles = listOf(RoleModel(13, 13, "r2", "银河先锋", "2", "二区", 12, isReceive = true))
        // The callback records every role passed on confirm; it must stay empty when no role is
        // checked.
        val dialog = SelectRoleDialog(activity, roles, false, { picked += it }, null)
        XPopup.Builder(activity).asCustom(dialog).show()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("请选择角色", latestToast())
        assertTrue(picked.isEmpty())
    }

    @Test
    fun withoutRolesStartGameOpensTheGame() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val game = ComponentName("com.game.dragon", "com.game.dragon.Main")
        // The shadowed package manager gets a launcher activity for the game's package, so the
        // launch intent for it can resolve.
        shadowOf(activity.packageManager).addActivityIfNotPresent(game)
        shadowOf(activity.packageManager).addIntentFilterForActivity(game, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        openSelectRoleDialog(activity, emptyList(), GameEntity(`package` = "com.game.dragon"), GsonUtils.fromJson("{}", GiftModel::class.java)) { _, _, _ -> }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (ShadowDialog.getLatestDialog()?.window?.decorView ?: activity.window.decorView).findViewById<TextView>(R.id.tv_confirm).performClick()
        assertEquals(game, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component)
    }

    @Test
    fun theRememberedRoleIsNotPreselectedOnceItHasTheGift() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val roles = listOf(RoleModel(13, 13, "r1", "星际舰长", "1", "一区", 30, false), RoleModel(13, 13, "r2", "银河先锋", "2", "二区", 12, false))
        SPStaticUtils.put(getRoleKey(13), GsonUtils.toJson(roles[1])) // picked before it got the gift
        // The gift's roles list names r2, so the remembered r2 is passed over and the first role
        // is checked instead.
        openSelectRoleDialog(screen.get(), roles, GameEntity(package_id = 13), GsonUtils.fromJson("""{"roles":["r2"]}""", GiftModel::class.java)) { _, _, _ -> }
        // The key is removed right after the dialog opens, so the saved role cannot reach other
        // tests.
        SPStaticUtils.remove(getRoleKey(13))
        assertEquals(listOf(true, false), roles.map { it.checked })
        screen.destroy()
    }
}
