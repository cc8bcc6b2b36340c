/*
 * Walks through buying a cloud phone, from the cloud tab's buy button through a coupon to a WeChat
 * payment. At the end the new phone must show in the cloud list and start when tapped. The
 * fragment helpers imported from the yunphone package open the tab, locate started screens,
 * dialogs and rows, and restore the cloud state in tearDown through resetCloud.
 */
package com.cyvitra.zybox.ui.activity

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.model.CloudPhonePayResultEvent
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.yunphone.ui.fragment.cloudList
import com.cyvitra.zybox.yunphone.ui.fragment.cloudRow
import com.cyvitra.zybox.yunphone.ui.fragment.dialogView
import com.cyvitra.zybox.yunphone.ui.fragment.openCloudTab
import com.cyvitra.zybox.yunphone.ui.fragment.resetCloud
import com.cyvitra.zybox.yunphone.ui.fragment.screen
import com.cyvitra.zybox.yunphone.ui.fragment.started
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.ApiServer
import standin.CloudApi

/** J9: buying a cloud phone from the cloud tab, paid with a coupon through WeChat. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // every card of the cloud list on screen
class BuyCloudPhoneActivityTest {
    private lateinit var api: ApiServer

    @Before
    fun setUp() {
        api = ApiServer.start()
    }

    @After
    fun tearDown() {
        resetCloud()
        api.close()
    }

    @Test
    fun aPhoneBoughtWithACouponIsAddedToTheListOnceWeChatSaysPaid() {
        val tab = openCloudTab()
        tab.findViewById<View>(R.id.iv_buy).performClick()
        val buy = screen(BuyCloudPhoneActivity::class.java, started(BuyCloudPhoneActivity::class.java))
        val goods = buy.findViewById<RecyclerView>(R.id.recycler_view)
        // The goods list loads asynchronously and must show two products.
        await { goods.childCount == 2 }
        assertTrue((goods.getChildAt(0) as TextView).text.startsWith("云手机-标清版 30天"))
        goods.getChildAt(0).performClick()
        dialogView(R.id.tv_coupon)
        // Reopening the order after dismissing the first dialog checks that the second order still
        // works.
        ShadowDialog.getLatestDialog().dismiss() // the user closes the first pay dialog and orders again
        goods.getChildAt(0).performClick()
        // The counter is registered only after the reorder, so it counts just the result events of
        // the order that is paid.
        var results = 0
        buy.receiveEvent<CloudPhonePayResultEvent> { results++ }

        val coupon = dialogView(R.id.tv_coupon) as TextView
        assertEquals("最高可减￥5.00", coupon.text)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.frm_coupon).performClick()
        val coupons = dialogView(R.id.recycler) as RecyclerView
        // The coupon list loads asynchronously and must offer exactly one coupon.
        await { coupons.childCount == 1 }
        coupons.getChildAt(0).performClick()
        await { coupon.text == "使用优惠券5.00元" }

        val pay = coupon.rootView.findViewById<View>(R.id.tv_pay_sure)
        pay.performClick()
        // With no WeChat installed, the first tap only shows this toast.
        assertEquals("您未安装微信！", latestToast())
        // The package is installed with a signature so that the next tap treats WeChat as present.
        shadowOf(buy.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
        })
        pay.performClick()
        await { !ShadowDialog.getLatestDialog().isShowing } // the pay request was answered: WeChat has the order
        CloudApi.paid(api, "10001") // WeChat tells the server, then the app, that the user paid
        screen(WXPayEntryActivity::class.java, WXPayEntryActivityTest.weChatAnswers(BaseResp.ErrCode.ERR_OK))

        assertTrue(buy.isFinishing)
        // The list must grow to five rows once the paid phone has been added.
        await { cloudList(tab)?.childCount == 5 }
        // A second event for the same order would make results 2.
        assertEquals(1, results) // one paid order, told once
        assertEquals("云手机-标清版", cloudRow(tab, 3).findViewById<TextView>(R.id.tv_name).text)
        cloudRow(tab, 3).performClick() // the new phone starts
        await { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        // The started container must receive the new phone's userPhoneId.
        assertEquals("p3004", started(CloudAppContainerActivity::class.java).getStringExtra("userPhoneId"))
    }
}
