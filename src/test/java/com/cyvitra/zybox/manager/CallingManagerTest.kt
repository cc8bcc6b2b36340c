/*
 * Tests that a box opened by another app can start that app again. The test registers
 * com.game.dragon as a launchable app and enters the box through BoxEntryActivity, with that
 * package as referrer. It then checks that the back button on a settings screen starts the caller.
 * A later start whose referrer is the home launcher must leave settings screens without that
 * button. Every activity built goes into screens so tearDown can destroy it, and the referrer and
 * login are reset so the next test starts clean.
 */
package com.cyvitra.zybox.manager

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.ui.activity.BoxEntryActivity
import com.cyvitra.zybox.ui.activity.SettingActivity
import com.cyvitra.zybox.ui.activity.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import standin.ApiServer

/** J14: opened by another app, the box floats a button on its screens that starts the caller again. */
@RunWith(RobolectricTestRunner::class)
class CallingManagerTest {
    private lateinit var api: ApiServer

    @Before
    fun setUp() {
        api = ApiServer.start()
    }

    /**
     * Every ActivityController the test builds is added here, so tearDown destroys them all even
     * when an assertion fails halfway.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        screens.forEach { it.destroy() }
        // The referrer lives on CallingManager and outlives the test, so it is cleared by hand.
        CallingManager.referrer = null
        UserManager.logout(false)
        api.close()
    }

    @Test
    fun backButtonStartsTheCallingApp() {
        val app = RuntimeEnvironment.getApplication()
        val caller = ComponentName("com.game.dragon", "com.game.dragon.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(caller)
        // The MAIN/LAUNCHER filter makes the caller resolvable as a launchable activity, which is
        // the component the back click is expected to start.
        shadowOf(app.packageManager).addIntentFilterForActivity(caller, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001","mobile":"13800000001"}""", UserInfo::class.java))
        screens += Robolectric.buildActivity(BoxEntryActivity::class.java, Intent(app, BoxEntryActivity::class.java)
            .putExtra("type", "check_login").putExtra(Intent.EXTRA_REFERRER_NAME, "android-app://com.game.dragon")).setup()

        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().also { screens += it }.get()
        // tv_back is the floating back button; the second half of the test checks that it is
        // absent when there is no caller.
        setting.window.decorView.findViewById<View>(R.id.tv_back).performClick()
        val next = shadowOf(app).nextStartedActivity
        // The started intent must name exactly the registered caller component.
        assertEquals(caller, next.component)

        // a later start from the launcher shows no float back to that caller
        val launcher = ComponentName("com.android.launcher3", "com.android.launcher3.Launcher")
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        // The HOME category marks this package as the home app, so the Splash start below comes
        // from the launcher rather than from another app.
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_HOME) })
        screens += Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)
            .putExtra(Intent.EXTRA_REFERRER_NAME, "android-app://com.android.launcher3")).setup()
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().also { screens += it }.get()
        // The new settings screen has no tv_back view at all, so findViewById returns null.
        assertNull(again.window.decorView.findViewById<View>(R.id.tv_back))
    }
}
