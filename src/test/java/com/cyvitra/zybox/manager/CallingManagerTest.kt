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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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

    @After
    fun tearDown() {
        CallingManager.referrer = null
        UserManager.logout(false)
        api.close()
    }

    @Test
    fun backButtonStartsTheCallingApp() {
        val app = RuntimeEnvironment.getApplication()
        val caller = ComponentName("com.game.dragon", "com.game.dragon.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(caller)
        shadowOf(app.packageManager).addIntentFilterForActivity(caller, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001","mobile":"13800000001"}""", UserInfo::class.java))
        Robolectric.buildActivity(BoxEntryActivity::class.java, Intent(app, BoxEntryActivity::class.java)
            .putExtra("type", "check_login").putExtra(Intent.EXTRA_REFERRER_NAME, "android-app://com.game.dragon")).setup()

        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        setting.window.decorView.findViewById<View>(R.id.tv_back).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(caller, next.component)
    }
}
