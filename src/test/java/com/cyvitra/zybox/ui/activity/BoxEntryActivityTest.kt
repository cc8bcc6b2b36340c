/*
 * Tests how BoxEntryActivity handles an outside caller's "pay" request: it opens PayActivity with
 * the order and reports the outcome as a ".call" broadcast with an int code. A WeChat payment is
 * played by installing the WeChat package and then starting WXPayEntryActivity with an ERR_OK
 * answer. The companion helpers openedPay and answer are public so other tests can reuse them.
 * answer() clears the recorded broadcasts, so a second request in the same test reads only its own
 * answer.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.CallingManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.OrderCreateResult
import com.cyvitra.zybox.model.UserInfo
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import com.tencent.mm.opensdk.modelbase.BaseResp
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
import org.robolectric.shadows.ShadowDialog
import standin.ApiServer

/** J7: an outside caller has an order paid through BoxEntryActivity and hears the result. */
@RunWith(RobolectricTestRunner::class)
class BoxEntryActivityTest {
    private lateinit var api: ApiServer

    @Before
    fun setUp() {
        api = ApiServer.start()
    }

    @After
    fun tearDown() {
        UserManager.logout(false)
        CallingManager.referrer = null
        api.close()
    }

    @Test
    fun callerPaysAnOrderWithWeChatAndHearsPaid() {
        login("tk-13800000001")
        // The fee is given in cents, so 1999 is shown below as "19.99".
        val entry = Robolectric.buildActivity(BoxEntryActivity::class.java, payIntent(1999)).setup().get()
        val pay = openedPay()
        assertEquals("屠龙传说-月卡", pay.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("19.99", pay.findViewById<TextView>(R.id.tv_money).text.toString())

        // the phone has WeChat; the box hands it the order, then WeChat answers "paid"
        shadowOf(pay.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
        })
        pay.findViewById<TextView>(R.id.tv_wechat).performClick()
        pay.findViewById<TextView>(R.id.btn_pay).performClick()
        // The progress dialog closing shows that the order request has been answered.
        waitFor { !ShadowDialog.getLatestDialog().isShowing }
        Robolectric.buildActivity(WXPayEntryActivity::class.java, WXPayEntryActivityTest.weChatAnswers(BaseResp.ErrCode.ERR_OK)).setup()

        assertTrue(pay.isFinishing && entry.isFinishing)
        val answer = answer()
        // The default of -9 tells a missing code apart from the 0 that means paid.
        assertEquals(0, answer.getIntExtra("code", -9))
        // The caller gets back the same order JSON string that it sent.
        assertEquals(order(1999), answer.getStringExtra("order"))
    }

    @Test
    fun aRefusedOrderAnswersFailedAndNoLoginAnswersMinValue() {
        login("tk-13800000001")
        // A fee of 0 is refused by the server, and the caller hears code 1.
        Robolectric.buildActivity(BoxEntryActivity::class.java, payIntent(0)).setup()
        assertEquals(1, answer().getIntExtra("code", -9))

        UserManager.logout(false)
        Robolectric.buildActivity(BoxEntryActivity::class.java, payIntent(1999)).setup()
        // Without a login the answer is Int.MIN_VALUE, and no pay screen is needed.
        assertEquals(Int.MIN_VALUE, answer().getIntExtra("code", -9))
    }

    private fun login(token: String) =
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"$token"}""", UserInfo::class.java))

    /**
     * The fee is the only field that varies, so order() also gives the exact string that the
     * answer must echo.
     */
    private fun order(fee: Int) = """{"vorderid":"g-7","fee":$fee,"subject":"屠龙传说-月卡","zone_id":"1","zone_name":"一区",""" +
            """"role_id":"r9","role_name":"战神","role_level":30,"game_pid":11}"""

    private fun payIntent(fee: Int) = Intent(RuntimeEnvironment.getApplication(), BoxEntryActivity::class.java)
        .putExtra("type", "pay").putExtra("order", order(fee))

    companion object {
        /** Waits for the box to open PayActivity and starts it as the system would. */
        fun openedPay(): PayActivity {
            val app = shadowOf(RuntimeEnvironment.getApplication())
            var next: Intent? = null
            // nextStartedActivity consumes the intent, so it is saved into next the moment it
            // appears.
            waitFor { app.nextStartedActivity?.also { next = it } != null }
            assertEquals(PayActivity::class.java.name, next!!.component!!.className)
            // PayActivity needs the order passed as a Serializable OrderCreateResult under
            // KEY_ORDER.
            assertTrue(next!!.getSerializableExtra(PayActivity.KEY_ORDER) is OrderCreateResult)
            return Robolectric.buildActivity(PayActivity::class.java, next).setup().get()
        }

        /** The "<package>.call" broadcast the caller receives. */
        fun answer(): Intent {
            val app = RuntimeEnvironment.getApplication()
            var sent: Intent? = null
            // lastOrNull takes the newest ".call" broadcast and ignores broadcasts with any other
            // action.
            waitFor { shadowOf(app).broadcastIntents.lastOrNull { it.action == app.packageName + ".call" }?.also { sent = it } != null }
            // Clearing here lets a second answer() in the same test wait for a new broadcast
            // instead of returning the old one.
            shadowOf(app).clearBroadcastIntents()
            return sent!!
        }
    }
}
