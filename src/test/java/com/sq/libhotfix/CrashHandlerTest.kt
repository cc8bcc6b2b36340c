/*
 * Checks CrashHandler two ways. The first test expects the application to have installed it as the
 * default handler, puts a recording handler in place and calls init again so crashes pass on to
 * that handler, then raises a crash and reads the single .log file in the external Crash
 * directory. The second builds a handler with one configured package and checks which
 * NoSuchMethodError and NoClassDefFoundError messages count as hot-fix errors.
 */
package com.sq.libhotfix

import android.content.Context
import com.draravo.chuanqi2m.MainActivityTest.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** X1: the crash log that BoxApp installs. */
@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {
    @Test
    fun aCrashIsLoggedUnderCrashClearsTheHotFixFlagAndGoesOnToTheEarlierHandler() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
        val prefs = app.getSharedPreferences("sq_crash_config", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("isHotFixError", true).commit()
        val handedOn = mutableListOf<Throwable>()
        // Set before init so that init takes it as the handler to pass crashes on to; it records
        // the crash instead of ending the test run.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn += e }
        CrashHandler.getInstance().init(app)
        // init fills prefs in the background, so the test polls until it is set before raising the
        // crash.
        waitFor { CrashHandler.getInstance().prefs != null }

        val crash = IllegalStateException("boom", RuntimeException("cause"))
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)

        assertEquals(listOf<Throwable>(crash), handedOn)
        val log = File(app.getExternalFilesDir(null), "Crash").listFiles { f -> f.name.endsWith(".log") }!!.single().readText()
        assertTrue(log.contains("APPLICATION_ID:" + app.packageName) && log.contains("isHotFixError:false"))
        assertTrue(log.contains("IllegalStateException: boom") && log.contains("RuntimeException: cause"))
        // The stored flag is removed outright, not set to false, as the contains check requires.
        assertFalse(prefs.contains("isHotFixError"))
    }

    @Test
    fun aMissingMethodOrClassCountsOnlyInTheConfiguredPackages() {
        val handler = CrashHandler().apply { sdkPackageList = arrayOf("com.sq.libplugin") }
        // The package goes in slash-separated, in the JVM descriptor form that appears in such
        // messages.
        val method = "No direct method <init>()V in class L%s/Api; or its super classes"
        // Only the package named in the message decides: com/sq/libplugin matches the configured
        // com.sq.libplugin, and com/other/game does not.
        assertTrue(handler.isHotFixError(NoSuchMethodError(method.format("com/sq/libplugin"))))
        assertFalse(handler.isHotFixError(NoSuchMethodError(method.format("com/other/game"))))
        assertFalse(handler.isHotFixError(NoClassDefFoundError("Failed resolution of: Lcom/other/game/Api;")))
    }
}
