/*
 * Opens MessageActivity against a local ApiServer and checks both the rendered system messages and
 * the read flags the server keeps for them. setUp starts the server and logs in with a bare token;
 * tearDown destroys the activity, logs out and closes the server. The main test watches the
 * server's read set grow in two steps. First, showing the list marks the messages that have no
 * link as read. Then opening the one with a link starts WebActivity and marks it too. readIds
 * checks that set by calling the message list endpoint directly with OkHttp, separately from the
 * screen.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.ui.activity.MessageActivity
import com.cyvitra.zybox.ui.activity.WebActivity
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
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
import com.cyvitra.zybox.ui.activity.await
import com.cyvitra.zybox.ui.activity.latestToast

/** J30: the system messages in MessageActivity, and their read state on the server. */
@RunWith(RobolectricTestRunner::class)
class SystemMessageFragmentTest {
    private lateinit var api: ApiServer
    private var screen: ActivityController<MessageActivity>? = null

    @Before
    fun setUp() {
        api = ApiServer.start()
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
    }

    @After
    fun tearDown() {
        screen?.destroy()
        UserManager.logout(false)
        api.close()
    }

    @Test
    fun messagesWithoutUrlAreReadAsTheyShowAndOpeningOneMarksItRead() {
        // Stored in screen right away, so tearDown destroys it even when an assertion below fails.
        val activity = Robolectric.buildActivity(MessageActivity::class.java).setup().also { screen = it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.list_message)
        // childCount counts laid-out row views, not adapter items.
        await { list.childCount == 3 }
        // Child 0 is message id 3: it stays unread at first and joins the read ids only after the
        // click below.
        val row = list.getChildAt(0)
        assertEquals("活动上线", row.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.red_dot).visibility)
        // Ids 2 and 1 become read just by being shown; the server lists ids in descending order,
        // so the expected list is written that way.
        await { readIds() == listOf(2, 1) }

        row.findViewById<View>(R.id.item_layout).performClick()
        // nextStartedActivity removes the intent it returns, so a second call would give the next
        // start or null.
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("https://h5.gamebox.example/act", web.getStringExtra("keyUrl"))
        // Id 3 joins the set, so all three messages are now read.
        await { readIds() == listOf(3, 2, 1) }
        // Child 0 is fetched again instead of reusing row, since the adapter may rebind or replace
        // the view after the item changes.
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.red_dot).visibility)
    }

    @Test
    fun loggedOutTheServersRefusalIsShown() {
        UserManager.logout(false)
        screen = Robolectric.buildActivity(MessageActivity::class.java).setup()
        await { latestToast() == "请先登录" }
    }

    /** The ids the server holds as read, asked as the app would. */
    private fun readIds(): List<Int> {
        // A new OkHttpClient per call; page 1 with page_size 10 holds all three messages, so no
        // paging is needed.
        val body = OkHttpClient().newCall(Request.Builder()
            .url("${api.baseUrl()}/box/api/user/message/list?_token=tk-13800000001&page=1&page_size=10").build())
            .execute().use { it.body!!.string() }
        // Walks data.list, keeps the entries whose is_read is true and returns their ids in server
        // order; an entry without is_read or id throws.
        return JsonParser.parseString(body).asJsonObject["data"].asJsonObject["list"].asJsonArray
            .map { it.asJsonObject }.filter { it["is_read"].asBoolean }.map { it["id"].asInt }
    }

    /** Waits as waitFor does, letting the main looper's clock run on so that delayed work (autoRefresh, dialogs) happens. */
}
