/*
 * Plays the WeChat side of a payment. weChatAnswers sends a response through the SDK's
 * MMessageActV2 to an entry under the app's wxapi package. It checks where the intent goes and
 * adds the token extra. The test then resolves that intent through the manifest and builds the
 * entry activity from it. It checks that exactly one LiveBus WxPayEvent with the code and message
 * arrived and that the entry is finishing.
 */
package com.cyvitra.zybox.ui.activity

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.cyvitra.zybox.model.WxPayEvent
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import real.droid.livebus.LiveBus
import real.droid.livebus.ThreadMode

/** J10: WeChat's pay answer, sent to <package>.wxapi.WXPayEntryActivity, reaches the waiting screen. */
@RunWith(RobolectricTestRunner::class)
class WXPayEntryActivityTest {

    @Test
    fun weChatsPayAnswerGoesOnAsWxPayEventAndTheEntryFinishes() {
        val owner = object : LifecycleOwner {
            private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle(): Lifecycle = registry
        }
        val events = mutableListOf<WxPayEvent>()
        // The events are observed in MAIN mode, with an owner fixed at RESUMED. Events posted
        // while the entry is being set up therefore land in the list.
        LiveBus.get(WxPayEvent::class.java).observe(ThreadMode.MAIN, owner) { events += it }

        val answer = weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL)
        val app = RuntimeEnvironment.getApplication()
        val target = app.packageManager.resolveActivity(answer, 0)!!.activityInfo
        // targetActivity is set when the manifest declares an alias. Either way, the intent must
        // lead to WXPayEntryActivity.
        assertEquals(WXPayEntryActivity::class.java.name, target.targetActivity ?: target.name)
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java, answer).setup().get()

        // ERR_USER_CANCEL comes with errStr 用户取消 from weChatAnswers, and the event repeats both
        // values.
        assertEquals(listOf(WxPayEvent(BaseResp.ErrCode.ERR_USER_CANCEL, "用户取消")), events)
        assertTrue(entry.isFinishing)
    }

    companion object {
        /** Plays WeChat: sends the app [resp] (a pay response unless given) the way WeChat does, at <package>.wxapi.[entry], and returns that intent. */
        fun weChatAnswers(errCode: Int, resp: BaseResp = PayResp(), entry: String = "WXPayEntryActivity"): Intent {
            val app = RuntimeEnvironment.getApplication()
            resp.errCode = errCode
            // Only the cancel code gets a message; any other code sends a null errStr.
            resp.errStr = if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) "用户取消" else null
            MMessageActV2.send(app, MMessageActV2.Args().apply {
                targetPkgName = app.packageName
                // The entry parameter lets other classes under wxapi be targeted along the same
                // sending path.
                targetClassName = app.packageName + ".wxapi." + entry
                bundle = Bundle().also { resp.toBundle(it) }
            })
            // send starts an activity. The shadow application records the start instead of
            // launching it, and this read takes the intent off the queue.
            val sent = shadowOf(app).nextStartedActivity
            assertEquals(ComponentName(app.packageName, app.packageName + ".wxapi." + entry), sent.component)
            assertNotNull("declared in the manifest", app.packageManager.resolveActivity(sent, 0))
            // WeChat marks what it sends with its token
            return sent.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        }
    }
}
