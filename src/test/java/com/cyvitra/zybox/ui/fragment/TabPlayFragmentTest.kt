/*
 * Drives MineGameActivity under Robolectric against an ApiServer that is started before each test
 * and closed after it, with UserManager.logout(false) run in between. Two tests set a user that
 * holds only a token and then wait for the played-games list to fill. The first checks the first
 * row's name, role and level, and that its copy button puts the gift code on the clipboard. The
 * second checks that the list still fills when the banner endpoint is down. The third stays logged
 * out, triggers a refresh and expects LoginActivity to be started.
 */
package com.cyvitra.zybox.ui.fragment

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.ui.activity.LoginActivity
import com.cyvitra.zybox.ui.activity.MineGameActivity
import com.cyvitra.zybox.ui.activity.await
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ApiServer
import java.time.Duration

/** J28: the games the user played, in the my-games screen, with the gift code to copy. */
@RunWith(RobolectricTestRunner::class)
class TabPlayFragmentTest {
    /**
     * A new server is made in setUp for each test.
     */
    private lateinit var api: ApiServer

    @Before
    fun setUp() {
        api = ApiServer.start()
    }

    @After
    fun tearDown() {
        // Logging out first keeps a login set by one test from reaching the next, because
        // UserManager is reached statically rather than through the activity.
        UserManager.logout(false)
        api.close()
    }

    @Test
    fun listsPlayedGamesAndCopiesTheGiftCode() {
        // The user is set before the screen is built, so the screen's first load already runs
        // logged in.
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
        val screen = Robolectric.buildActivity(MineGameActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.list_play)
        // Each check first moves the main looper's clock on by 20 ms, so that posted and delayed
        // UI work runs before childCount is read.
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            list.childCount > 0
        }
        val row = list.getChildAt(0)
        // The three texts are joined with single spaces, so name, role and level must each match
        // exactly and in this order.
        assertEquals("屠龙传说 角色：战神 等级：50", listOf(R.id.tv_name, R.id.tv_role, R.id.tv_level)
            .joinToString(" ") { row.findViewById<TextView>(it).text })
        // The copied code must be the first item of the primary clip; a null clip fails at the !!
        // below.
        row.findViewById<TextView>(R.id.tv_copy).performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("DAILY-0102", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theGamesShowWhenTheBannersFail() {
        // The advert endpoint is marked down before the screen exists, so the banner request fails
        // from the first load.
        api.down("/box/api/advert/get")
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
        val screen = Robolectric.buildActivity(MineGameActivity::class.java).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.list_play)
        await { list.childCount > 0 }
        assertEquals("屠龙传说", list.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())
        // Only this test destroys its screen itself.
        screen.destroy()
    }

    @Test
    fun loggedOutPullAsksForLogin() {
        val screen = Robolectric.buildActivity(MineGameActivity::class.java).setup().get()
        // No user is set, so this refresh is expected to lead to LoginActivity.
        screen.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // nextStartedActivity removes the intent it returns, so each try looks at the next
            // started activity until LoginActivity's appears.
            shadowOf(screen).nextStartedActivity?.component?.className == LoginActivity::class.java.name
        }
    }
}
