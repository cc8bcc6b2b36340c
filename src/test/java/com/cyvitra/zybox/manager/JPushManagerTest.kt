/*
 * Tests both ways a push can open a page. A NOTIFICATION_OPENED broadcast, addressed to the app's
 * own package with a JSON extra, must start WebActivity with that JSON's scheme as the URL and its
 * title. Direct calls to JPushManager.startMessageScheme with a blank string, JSON without a
 * scheme, and broken JSON must start nothing.
 */
package com.cyvitra.zybox.manager

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.cyvitra.zybox.ui.activity.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J12: opening a push notification opens its scheme; blank or broken extras open nothing. */
@RunWith(RobolectricTestRunner::class)
class JPushManagerTest {
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun notificationOpensItsSchemeAndBlankExtrasDoNothing() {
        // The owner is already RESUMED, so startMessageScheme is handed an owner in the active
        // state.
        val owner = object : LifecycleOwner {
            private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle(): Lifecycle = registry
        }
        // the push SDK hands the opened notification to the app's receiver
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
            .setPackage(RuntimeEnvironment.getApplication().packageName)
            .putExtra("cn.jpush.android.EXTRA", """{"scheme":"https://h5.gamebox.example/event","title":"周年庆"}"""))
        // The broadcast is dispatched on the main looper, so idling it runs the receiver before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val web = app.nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("https://h5.gamebox.example/event", web.getStringExtra("keyUrl"))
        assertEquals("周年庆", web.getStringExtra("keyTitle"))

        JPushManager.startMessageScheme(owner, " ")
        JPushManager.startMessageScheme(owner, """{"title":"无链接"}""")
        JPushManager.startMessageScheme(owner, "{broken")
        // One check covers all three calls: any of them that started a screen would have left an
        // intent here.
        assertNull(app.nextStartedActivity)
    }
}
