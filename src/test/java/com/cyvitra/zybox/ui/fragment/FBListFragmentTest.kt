/*
 * Drives MyWelfareActivity opened on its balance tab against a local ApiServer and checks the
 * paged list of coin records, grouped under month headers. setUp starts the server and sets a
 * logged-in user from a bare token. tearDown destroys any activity that was built, logs out and
 * closes the server. The first test reads the first page, then pulls up twice through the
 * PageRefreshLayout until the footer reports there is no more data. The second test clears the
 * login before building the screen and expects the server's refusal as a toast.
 */
package com.cyvitra.zybox.ui.fragment

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.FBDate
import com.cyvitra.zybox.model.FBModel
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.ui.activity.MyWelfareActivity
import com.cyvitra.zybox.ui.activity.await
import com.cyvitra.zybox.ui.activity.latestToast
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.models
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
import standin.ApiServer
import java.time.Duration

/** J31: the balance tab of MyWelfareActivity lists the welfare-coin records by month, page by page. */
@RunWith(RobolectricTestRunner::class)
class FBListFragmentTest {
    private lateinit var api: ApiServer
    /**
     * Null until a test builds the activity, so tearDown skips destroy when none was made.
     */
    private var screen: ActivityController<MyWelfareActivity>? = null
    /**
     * The extra is a String, not an Int; "2" is also what the mine tab's profit row sends (see
     * TabMineFragmentTest).
     */
    private val intent = Intent(RuntimeEnvironment.getApplication(), MyWelfareActivity::class.java).putExtra("index", "2")

    @Before
    fun setUp() {
        api = ApiServer.start()
        // Only the token is set, and listeners are not notified, before any screen exists.
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
    }

    @After
    fun tearDown() {
        screen?.destroy()
        // Clears the user from setUp so the next test starts logged out.
        UserManager.logout(false)
        api.close()
    }

    @Test
    fun balanceRecordsAreListedByMonthAcrossPages() {
        // setup() runs the activity up to resume; the controller goes into screen before get(), so
        // tearDown destroys it even if a later assertion fails.
        val activity = Robolectric.buildActivity(MyWelfareActivity::class.java, intent).setup().also { screen = it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.fb_list)
        // the list loads after the pull animation, which runs on the looper's clock
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); list.models?.size == 11 }
        // The first model is a month header, so a header always comes before any record row.
        assertEquals("2026年12月", (list.models!![0] as FBDate).date)
        // Child 1 is the first record row, right below the header at child 0; this needs the list
        // to be laid out from the top.
        val first = list.getChildAt(1)
        // The change keeps its sign and the balance keeps its label prefix, so both are compared
        // as full strings.
        assertEquals("-20", first.findViewById<TextView>(R.id.tv_change).text.toString())
        assertEquals("余额：300", first.findViewById<TextView>(R.id.tv_total).text.toString())
        assertEquals("兑换礼包", first.findViewById<TextView>(R.id.tv_title).text.toString())

        // the user pulls up for each next page; the third is empty, and the footer then says so
        val refresh = activity.findViewById<PageRefreshLayout>(R.id.refresh_layout)
        // Requests the next page; it adds two models, a new month header at index 11 and one
        // record at 12.
        refresh.autoLoadMore()
        await { list.models?.size == 13 }
        assertEquals("2026年11月", (list.models!![11] as FBDate).date)
        // amount is an Int on FBModel, so it is compared as a number.
        assertEquals(250, (list.models!![12] as FBModel).amount)
        // SmartRefreshLayout's autoLoadMore returns false when it does not start a load, for
        // example while the last one is finishing, so await retries it until the third page is
        // requested.
        await { refresh.autoLoadMore() }
        // Compared through getString, so the check follows the library's no-more-data string in
        // any locale.
        await { refresh.refreshFooter!!.view.findViewById<TextView>(R.id.srl_classics_title).text == activity.getString(R.string.srl_footer_nothing) }
    }

    @Test
    fun loggedOutTheServersRefusalIsShown() {
        // Undoes the login from setUp before the activity exists, so its first request goes out
        // without a user.
        UserManager.logout(false)
        screen = Robolectric.buildActivity(MyWelfareActivity::class.java, intent).setup()
        await { latestToast() == "请先登录" }
    }
}
