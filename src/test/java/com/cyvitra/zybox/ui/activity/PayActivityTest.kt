/*
 * Checks PayActivity against a local ApiServer with a user logged in by token. Every
 * PayResultEvent posted on LiveBus is collected in results, so the assertions can read what the
 * screen reported. The first test enters through BoxEntryActivity with a pay order: WeChat is
 * refused as not installed, and Alipay ends with a nonzero code that is also handed back as
 * BoxEntryActivity's answer. The second test opens PayActivity directly with an unknown order. Its
 * error posts no event, and the result only arrives when back cancels with code 2.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.OrderCreateResult
import com.cyvitra.zybox.model.PayResultEvent
import com.cyvitra.zybox.model.UserInfo
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import real.droid.livebus.LiveBus
import real.droid.livebus.ThreadMode
import standin.ApiServer

/** J8: paying an order in PayActivity; without WeChat or a reachable Alipay it is never paid. */
@RunWith(RobolectricTestRunner::class)
class PayActivityTest {
    private lateinit var api: ApiServer
    private val results = mutableListOf<PayResultEvent>()

    @Before
    fun setUp() {
        api = ApiServer.start()
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
        // This owner is set to RESUMED and never moved, so the observer stays active for the whole
        // test without any activity.
        val owner = object : LifecycleOwner {
            private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle(): Lifecycle = registry
        }
        LiveBus.get(PayResultEvent::class.java).observe(ThreadMode.MAIN, owner) { results += it }
    }

    @After
    fun tearDown() {
        UserManager.logout(false)
        api.close()
    }

    @Test
    fun withoutWeChatItIsRefusedAndAlipaysAnswerEndsThePayment() {
        val order = """{"vorderid":"g-8","fee":600,"subject":"首充礼包","zone_id":"1","zone_name":"一区","role_id":"r1","role_name":"甲","role_level":1}"""
        Robolectric.buildActivity(BoxEntryActivity::class.java, Intent(RuntimeEnvironment.getApplication(), BoxEntryActivity::class.java)
            .putExtra("type", "pay").putExtra("order", order)).setup()
        val pay = BoxEntryActivityTest.openedPay()
        assertEquals("首充礼包", pay.findViewById<TextView>(R.id.tv_name).text.toString())
        // A fee of 600 is shown as 6.0, that is, the fee divided by 100.
        assertEquals("6.0", pay.findViewById<TextView>(R.id.tv_money).text.toString())

        pay.findViewById<TextView>(R.id.tv_wechat).performClick()
        pay.findViewById<TextView>(R.id.btn_pay).performClick()
        // WeChat is not installed under Robolectric, so paying by it is refused with a toast.
        assertEquals("您未安装微信！", latestToast())

        pay.findViewById<TextView>(R.id.tv_alipay).performClick()
        pay.findViewById<TextView>(R.id.btn_pay).performClick()
        waitFor { results.isNotEmpty() }
        // Any nonzero code counts, since Alipay cannot complete a payment here.
        assertTrue(results.single().code != 0)
        assertTrue(pay.isFinishing)
        // The same code reaches BoxEntryActivity's answer; -9 would mean the extra was missing.
        assertEquals(results.single().code, BoxEntryActivityTest.answer().getIntExtra("code", -9))
    }

    @Test
    fun anUnknownOrderIsRefusedAndBackCancels() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PayActivity::class.java)
            .putExtra(PayActivity.KEY_ORDER, OrderCreateResult("SN-404", 100, "礼包"))
        val pay = Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
        pay.findViewById<TextView>(R.id.btn_pay).performClick()
        // The toast carries both the server's error code and its message.
        waitFor { ShadowToast.getTextOfLatestToast() == "支付请求失败：2002,订单不存在" }
        // A failed request posts no result by itself.
        assertTrue(results.isEmpty())

        pay.onBackPressed()
        // Back posts code 2 with the order id as data and finishes the screen.
        assertEquals(listOf(2), results.map { it.code })
        assertEquals(mapOf("vorderid" to "SN-404"), results.single().data)
        assertTrue(pay.isFinishing)
    }
}
