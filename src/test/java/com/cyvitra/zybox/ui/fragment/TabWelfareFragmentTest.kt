/*
 * Opens the go_reward scheme through SchemeManager, checks that it starts WelfareTaskActivity, and
 * builds that activity from the captured intent. The test waits for the single activity row and
 * checks that its more button starts WebActivity with the row's URL in keyUrl. It then clicks the
 * banner's current page: while logged out this starts LoginActivity, and after a user with a token
 * is set the same click starts WebActivity with the banner's URL. Started activities are read from
 * the application's shadow, one intent per call, in launch order.
 */
package com.cyvitra.zybox.ui.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.ui.activity.LoginActivity
import com.cyvitra.zybox.ui.activity.WebActivity
import com.cyvitra.zybox.ui.activity.WelfareTaskActivity
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import com.youth.banner.Banner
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
import com.cyvitra.zybox.ui.activity.await

/** J27: the welfare activities in the screen zybox://go_reward opens. */
@RunWith(RobolectricTestRunner::class)
class TabWelfareFragmentTest {
    private lateinit var api: ApiServer

    @Before
    fun setUp() {
        api = ApiServer.start()
    }

    @After
    fun tearDown() {
        UserManager.logout(false)
        api.close()
    }

    @Test
    fun listsTheActivitiesWhoseRowOpensItsUrlAndTheBannerNeedsLogin() {
        SchemeManager.open("zybox://go_reward")
        val intent = started(WelfareTaskActivity::class.java)
        val activity = Robolectric.buildActivity(WelfareTaskActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.page_rv)
        // The list is expected to hold exactly one row.
        await { list.childCount == 1 }
        assertEquals("充值返利", list.getChildAt(0).findViewById<TextView>(R.id.tv_title).text)
        list.getChildAt(0).findViewById<View>(R.id.tv_more).performClick()
        assertEquals("https://h5.gamebox.example/rebate", started(WebActivity::class.java).getStringExtra("keyUrl"))

        val banner = activity.findViewById<Banner<*, *>>(R.id.banner)
        await { banner.visibility == View.VISIBLE && bannerItem(banner) != null }
        bannerItem(banner)!!.performClick()
        // This only checks the class of the started activity, and it also takes that intent off
        // the queue before the next click.
        started(LoginActivity::class.java)
        // Setting the user between the two clicks is all that changes, so the second click must
        // take the logged-in path.
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
        bannerItem(banner)!!.performClick()
        // Both the expected and the actual value are compared as parsed Uri values.
        assertEquals(Uri.parse("https://h5.gamebox.example/act"), Uri.parse(started(WebActivity::class.java).getStringExtra("keyUrl")))
    }

    /**
     * ViewPager2 keeps its pages in a RecyclerView that is its first child. The page is looked up
     * by the pager's current item and is null until that page is laid out, which is why the wait
     * above checks for it.
     */
    private fun bannerItem(banner: Banner<*, *>): View? {
        val pager = banner.viewPager2
        return ((pager.getChildAt(0) as RecyclerView).layoutManager)?.findViewByPosition(pager.currentItem)
    }

    private fun started(screen: Class<*>): Intent {
        // nextStartedActivity takes the intent off the queue and returns null if nothing was
        // started; in that case the assert fails on the class name.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(screen.name, intent?.component?.className)
        return intent
    }

    /** Waits as waitFor does, letting the main looper's clock run on so that delayed work (autoRefresh, dialogs) happens. */
}
