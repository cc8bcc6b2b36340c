/*
 * Drives a cloud player that is still connecting through a close: one second of main-looper time
 * runs first, then the close icon is tapped. The test checks the confirm dialog's message, taps
 * its sure button and waits until the player finishes and CloudAppManager holds no launch data.
 * Each test gets a fresh ApiServer, and teardown resets the cloud state before closing it.
 */
package com.cyvitra.zybox.yunphone.ui.view

import android.os.Looper
import android.view.View
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ui.activity.await
import com.cyvitra.zybox.yunphone.manager.CloudAppManager
import com.cyvitra.zybox.yunphone.ui.fragment.connectingPlayer
import com.cyvitra.zybox.yunphone.ui.fragment.dialogView
import com.cyvitra.zybox.yunphone.ui.fragment.resetCloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ApiServer
import java.time.Duration

/** J55: closing the cloud player's loading view asks to confirm, then stops the session. */
@RunWith(RobolectricTestRunner::class)
class CloudLoadingViewTest {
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
    fun closeAsksToConfirmAndStopsTheSession() {
        val player = connectingPlayer()
        // Runs one second of queued and delayed main-thread work before the tap, so the player has
        // finished setting up its views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        player.findViewById<View>(R.id.iv_close).performClick()
        val ask = dialogView(R.id.tv_sure)
        assertEquals("确认退出吗？", ask.rootView.findViewById<android.widget.TextView>(R.id.tv_message).text)
        ask.performClick()
        // Finishing the player and clearing launchData can happen after the click returns, so the
        // test polls for both instead of asserting at once.
        await { player.isFinishing && CloudAppManager.launchData == null }
    }
}
