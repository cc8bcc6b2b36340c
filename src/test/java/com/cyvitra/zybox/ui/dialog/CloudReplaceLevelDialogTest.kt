/*
 * Checks the level-swap dialog opened from a cloud phone card against the ApiServer. A chosen
 * level goes through a confirm prompt and a success message, after which the cloud list reloads
 * showing the new level. Choosing nothing, or having no swaps left, is refused with a message.
 * Helpers shared with the cloud fragment tests open the tab, find card rows and dialog views, and
 * reset the cloud state in tearDown before the server is closed.
 */
package com.cyvitra.zybox.ui.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.models
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ui.activity.await
import com.cyvitra.zybox.yunphone.model.CloudPhoneMachine
import com.cyvitra.zybox.yunphone.ui.fragment.cloudList
import com.cyvitra.zybox.yunphone.ui.fragment.cloudRow
import com.cyvitra.zybox.yunphone.ui.fragment.dialogView
import com.cyvitra.zybox.yunphone.ui.fragment.openCloudTab
import com.cyvitra.zybox.yunphone.ui.fragment.resetCloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.ApiServer

/** J53: swapping a cloud phone's level from its card in the cloud list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // every card of the cloud list on screen
class CloudReplaceLevelDialogTest {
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
    fun theChosenLevelIsSwappedOnTheServerAndTheListReloads() {
        val tab = openCloudTab()
        val levels = openLevels(tab, 0)
        // Row 0 offers three levels and one swap left; entry 2 is the level the following prompt
        // names as 至尊版.
        assertEquals(3, levels.childCount)
        assertEquals("剩余兑换次数：1", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_remain_number).text)
        levels.getChildAt(2).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        // Confirming opens a second dialog whose message names the phone and the target level; its
        // tv_sure sends the swap.
        val ask = dialogView(R.id.tv_message) as TextView
        assertTrue(ask.text.startsWith("确定将 我的云手机 替换成 云手机-至尊版"))
        ask.rootView.findViewById<View>(R.id.tv_sure).performClick()
        await { (ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_message))?.text == "兑换成功" }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()

        // The list reloads after the success dialog closes, and row 0's is_high is then 3 from the
        // server's answer.
        await { (cloudList(tab)!!.models!![0] as CloudPhoneMachine).is_high == 3 }
    }

    @Test
    fun noLevelChosenAndNoSwapsLeftAreRefused() {
        val tab = openCloudTab()
        openLevels(tab, 1) // expired: no time left to take to another level
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        // Confirming with no level picked gives 请选择档位; row 2's card, with no swaps left, gets
        // 兑换次数已用完 instead.
        assertEquals("请选择档位", (dialogView(R.id.tv_message) as TextView).text)

        openLevels(tab, 2)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("兑换次数已用完", (dialogView(R.id.tv_message) as TextView).text)
    }

    /** Taps the level entry of row's card; returns the level list once the server has answered. */
    private fun openLevels(tab: View, row: Int): RecyclerView {
        cloudRow(tab, row).findViewById<View>(R.id.tv_level).performClick()
        val levels = dialogView(R.id.level_list) as RecyclerView
        // The remaining-count text is filled from the server reply, so waiting on it makes sure
        // the levels are loaded before they are counted or clicked.
        await { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_remain_number).text.isNotEmpty() }
        return levels
    }
}
