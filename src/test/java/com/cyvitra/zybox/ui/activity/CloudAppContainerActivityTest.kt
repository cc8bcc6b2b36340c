/*
 * Drives the cloud-phone tab through Robolectric against a local ApiServer and checks how a tapped
 * machine reaches CloudAppContainerActivity. The first test reads the launch intent's extras. It
 * then counts the tokens the server issued: a second tap reuses the cached
 * CloudAppUtil.cloudToken, and one whose expire_ts is backdated forces a new request. After that
 * the player finishes with a toast and CloudAppManager.launchData empty. The second test covers
 * refusals that start no activity. Each test starts its own server, and tearDown resets cloud
 * state before closing it, so cached tokens and launch data do not carry into the next test.
 */
package com.cyvitra.zybox.ui.activity

import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.model.BoxConfig
import com.cyvitra.zybox.model.CloudTokenEntity
import com.cyvitra.zybox.util.CloudAppUtil
import com.cyvitra.zybox.yunphone.manager.CloudAppManager
import com.cyvitra.zybox.yunphone.model.CloudPhoneMachine
import com.cyvitra.zybox.yunphone.ui.fragment.cloudRow
import com.cyvitra.zybox.yunphone.ui.fragment.openCloudTab
import com.cyvitra.zybox.yunphone.ui.fragment.resetCloud
import com.cyvitra.zybox.yunphone.ui.fragment.screen
import com.cyvitra.zybox.yunphone.ui.fragment.started
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ApiServer
import standin.CloudApi

/** J51: a machine of the cloud list starts with the account's client token, in CloudAppContainerActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // every card of the cloud list on screen
class CloudAppContainerActivityTest {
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
    fun aTappedMachineStartsWithTheCachedTokenAndTheServiceRefusesToStream() {
        val tab = openCloudTab()
        cloudRow(tab, 0).performClick()
        // Peeking leaves the intent queued, so started(...) can still read it; the wait covers the
        // asynchronous token request that comes before the launch.
        await { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val launch = started(CloudAppContainerActivity::class.java)
        val extras = launch.extras!!
        assertEquals(listOf("p1001", "com.cloud.phone", "1", "我的云手机"),
            listOf("userPhoneId", "pkgName", "orientation", "phoneName").map { extras.getString(it) })
        // These three travel as Int extras; Bundle.getInt reads a missing key as 0.
        assertEquals(listOf(2, 9, 16), listOf("type", "screen_width", "screen_height").map { extras.getInt(it) })
        assertEquals("com.game.dragon,com.game.sword,com.game.star,com.game.moon,com.game.fire", extras.getString("uninstall_pkgs"))
        // A plain machine launch carries no config extra, unlike the idle-run trial, which puts
        // the sub-account token there.
        assertFalse(extras.containsKey("config"))

        cloudRow(tab, 0).performClick() // the token is still valid: no second one
        await { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        // Takes the second launch intent off the queue so the wait after the expired-token tap
        // sees only the new one.
        started(CloudAppContainerActivity::class.java)
        assertEquals(1, CloudApi.tokensIssued(api))
        // Sets expiry one second before now, in epoch seconds (currentTimeMillis / 1000), so the
        // next tap has to ask the server again.
        CloudAppUtil.cloudToken = CloudAppUtil.cloudToken!!.copy(expire_ts = System.currentTimeMillis() / 1000 - 1)
        cloudRow(tab, 0).performClick()
        // Waits for both the second issued token and the launch that follows it;
        // nextStartedActivity also removes that intent from the queue.
        await { CloudApi.tokensIssued(api) == 2 && shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null }

        // Opens the player with the first launch intent, whose extras were checked above.
        val player = screen(CloudAppContainerActivity::class.java, launch)
        await { player.isFinishing }
        assertEquals("云游戏服务不可用", latestToast())
        assertNull(CloudAppManager.launchData)

        var other: CloudTokenEntity? = null // another machine: a token of its own, not p1001's
        CloudAppUtil.requestCloudPhoneToken(tab.context as LifecycleOwner, "p2001", 1) { other = it }
        await { other != null }
        // Three in all: two for p1001 and one for p2001.
        assertEquals(3, CloudApi.tokensIssued(api))
    }

    @Test
    fun anExpiredMachineMaintenanceAndABlankPackageAreRefused() {
        val tab = openCloudTab()
        cloudRow(tab, 1).performClick()
        // The expired row is refused before any token request, so the server's count stays 0.
        assertEquals("云手机已到期，请续费后使用", latestToast())
        assertEquals(0, CloudApi.tokensIssued(api))

        val machine = CloudPhoneMachine(4102444800, "f1", 0, 0, "p9", 0, "", "", "1", 1)
        // No package argument here, so the launch stops at the blank-package toast.
        CloudAppUtil.launchCloudGame("t", machine)
        assertEquals("游戏packageName为空，无法启动云机", latestToast())
        // Parses a box config with the yunapp section enabled; with it, the launch that names a
        // package ends at the maintenance toast.
        GlobalParameter.boxConfig = GsonUtils.fromJson("""{"yunapp":{"enable":true}}""", BoxConfig::class.java)
        CloudAppUtil.launchCloudGame("t", machine, "com.game.dragon")
        assertEquals("非常抱歉，云机正在维护中，详情请查看云机公告", latestToast())
        // None of the three refusals started an activity.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity == null)
    }
}
