package com.cyvitra.zybox.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.OrderCashEntity
import com.cyvitra.zybox.model.UserInfo
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import com.draravo.chuanqi2m.wxapi.WXEntryActivity
import com.drake.brv.utils.models
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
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

/** J32: cashing out the balance by Alipay or WeChat from CashOutActivity. */
@RunWith(RobolectricTestRunner::class)
class CashOutActivityTest {
    private lateinit var api: ApiServer
    private val screens = mutableListOf<ActivityController<*>>()
    private lateinit var activity: CashOutActivity

    @Before
    fun setUp() {
        api = ApiServer.start()
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
        // Opening the screen through the scheme also checks that the link leads to
        // CashOutActivity.
        SchemeManager.open("zybox://go_cashout")
        val next: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CashOutActivity::class.java.name, next.component!!.className)
        activity = Robolectric.buildActivity(CashOutActivity::class.java, next).setup().also { screens += it }.get()
        // Both the balance and the record list load asynchronously, so the tests start only once
        // both are shown.
        waitFor { text(R.id.tv_cash) == "￥50.00" && records().size == 1 }
    }

    @After
    fun tearDown() {
        screens.forEach { it.destroy() }
        UserManager.logout(false)
        api.close()
    }

    @Test
    fun cashOutByAlipayLowersTheBalanceAndAddsTheRecord() {
        activity.findViewById<EditText>(R.id.et_cash).setText("20")
        activity.findViewById<EditText>(R.id.et_account).setText("player@alipay.example")
        click(R.id.btn_ok)

        // 50 minus 20 leaves ￥30.00, and one new record is added to the existing one.
        waitFor { text(R.id.tv_cash) == "￥30.00" && records().size == 2 }
        assertEquals("发起提现成功！", latestToast())
        // The new record of 2000 cents comes first, ahead of the older 1500.
        assertEquals(listOf(2000 to "提现到支付宝", 1500 to "提现到支付宝"), records().map { it.fee to it.subject })
    }

    @Test
    fun aRefusedCashOutShowsTheServersMessageAndNoSuccess() {
        // 100 is more than the 50 available, so the server refuses and the balance stays the same.
        activity.findViewById<EditText>(R.id.et_cash).setText("100")
        activity.findViewById<EditText>(R.id.et_account).setText("player@alipay.example")
        click(R.id.btn_ok)
        waitFor { latestToast() == "可提现金额不足" }
        assertEquals("￥50.00", text(R.id.tv_cash))
    }

    @Test
    fun alipayChecksAmountAndAccount() {
        val cash = activity.findViewById<EditText>(R.id.et_cash)
        // The checks are reached in order: an empty amount, an amount of 9 that is too small, and
        // then an amount of 10 that passes with no account entered.
        for ((amount, message) in listOf("" to "请输入提现金额", "9" to "支付宝提现金额需要大于10元", "10" to "请输入提现账号")) {
            cash.setText(amount)
            click(R.id.btn_ok)
            waitFor { latestToast() == message }
        }
    }

    @Test
    fun weChatsGrantedLoginBindsWeChatThenItCashesOutAnAmount() {
        // The first tab is the WeChat one, whose bind button and amount list are used below.
        activity.findViewById<ViewGroup>(R.id.tabs).getChildAt(0).performClick()
        // WeChat answers 去绑定's login request at <package>.wxapi.WXEntryActivity (played here)
        val login = SendAuth.Resp().apply { code = "wx-auth-1" }
        // WeChat's auth answer is played with code wx-auth-1, as WeChat would return it after the
        // login request.
        screens += Robolectric.buildActivity(WXEntryActivity::class.java, WXPayEntryActivityTest.weChatAnswers(BaseResp.ErrCode.ERR_OK, login, "WXEntryActivity")).setup()
        waitFor { latestToast() == "绑定成功" && activity.findViewById<View>(R.id.tv_bind).visibility == View.GONE }
        click(R.id.btn_ok)
        waitFor { latestToast() == "请选择一个提现金额" }
        val amounts = activity.findViewById<RecyclerView>(R.id.vg_wx)
        // Main-looper time is moved on by 50 ms on each check until the amount options have been
        // laid out.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); amounts.childCount > 1 }
        // Picks the 50 option, which matches the full balance, so the balance drops to ￥0.00.
        amounts.getChildAt(1).performClick()
        click(R.id.btn_ok)
        waitFor { text(R.id.tv_cash) == "￥0.00" && records().size == 2 }
        assertEquals("提现到微信", records()[0].subject)

        // 50 is still picked; the custom field then takes focus and is sent empty: no amount is chosen
        (0 until amounts.childCount).map { amounts.getChildAt(it) }.first { it is EditText }.requestFocus()
        click(R.id.btn_ok)
        waitFor { latestToast() == "请选择一个提现金额" }
        // 50 picked again from the focused field is what is sent (more than is left)
        amounts.getChildAt(1).performClick()
        // Lets the selection settle before clicking btn_ok.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        click(R.id.btn_ok)
        waitFor { latestToast() == "可提现金额不足" }
    }

    /**
     * Returns null instead of throwing when the view is missing.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    private fun click(id: Int) = activity.findViewById<TextView>(id).performClick()

    /**
     * The cast is unchecked; the list holds OrderCashEntity models, and orEmpty() gives an empty
     * list before the adapter has data.
     */
    @Suppress("UNCHECKED_CAST")
    private fun records() = activity.findViewById<RecyclerView>(R.id.recycler_view).models.orEmpty() as List<OrderCashEntity>
}
