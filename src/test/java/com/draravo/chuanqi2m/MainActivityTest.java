/*
 * Exercises MainActivity under Robolectric against a local ApiServer, one test per behaviour: the
 * first-launch terms and permission flow, the game URL's parameters and splash, the update check
 * and APK download, back handling and link routing. launchAgreed stores the agreed flag before
 * building the activity, so the game loads without the terms. Tests that need a network answer
 * poll with waitFor, and the others idle the main looper. The static helpers answer, idle and
 * waitFor are also used by CheckPermissionActivityTest, CrashHandlerTest and StartLauncher.
 */
package com.draravo.chuanqi2m;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.draravo.chuanqi2m.ui.CheckPermissionActivity;
import com.draravo.chuanqi2m.ui.PrivacyDialogFragment;
import com.draravo.chuanqi2m.ui.UpdateDialogFragment;
import com.draravo.chuanqi2m.ui.WebFragment;
import com.draravo.chuanqi2m.utils.HttpX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every game URL must start with this prefix, and the query parameters follow its trailing
     * question mark.
     */
    private static final String GAME_URL = "https://api.gamebox.example/h5box/20220704/?";
    /**
     * Started before and closed after each test; release sets the version the update check is
     * offered.
     */
    private ApiServer api;
    private Context context;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        // The Robolectric application, used for the preferences and for the settings content
        // resolver.
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        api.close();
    }

    /** C1: the privacy terms on first launch; agreeing asks the permissions and sets up the game. */
    @Test
    public void firstLaunchShowsPrivacyTermsUntilAgreed() {
        // setup runs create, start and resume, so the first-launch flow has begun before idle runs
        // its posted work.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        WebView terms = activity.findViewById(R.id.webView);
        assertEquals("https://i.privacy.example/h5box/guide.html", shadowOf(terms).getLastLoadedUrl());
        // The terms load in R.id.webView, while the game view R.id.webview, differing only in
        // case, has loaded nothing yet.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());

        // a link in the terms opens in a page of its own, which back closes first
        assertTrue(shadowOf(terms).getWebViewClient().shouldOverrideUrlLoading(terms, "https://i.privacy.example/h5box/terms.html"));
        // A true result means the client handled the link itself, and idling lets the fragment
        // transaction that adds the WebFragment commit.
        idle();
        PrivacyDialogFragment privacy = (PrivacyDialogFragment) activity.getFragmentManager().findFragmentById(R.id.container);
        // The nested page sits in the privacy dialog's child fragment manager, so both lookups use
        // R.id.container on different managers.
        WebFragment page = (WebFragment) privacy.getChildFragmentManager().findFragmentById(R.id.container);
        assertEquals("https://i.privacy.example/h5box/terms.html",
                shadowOf((WebView) page.getView().findViewById(R.id.webview)).getLastLoadedUrl());
        // Back here only pops the nested page; the activity keeps running with the terms still
        // shown.
        activity.onBackPressed();
        idle();
        assertNull(privacy.getChildFragmentManager().findFragmentById(R.id.container));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btn_confirm).performClick();
        idle();
        // The true default makes a missing key count as a first launch, so only an explicit false
        // skips the terms.
        assertFalse(prefs().getBoolean("key_first_in", true));
        // Robolectric records started activities without building them, so the permission screen
        // is built by hand from this intent.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckPermissionActivity.class.getName(), request.getComponent().getClassName());
        CheckPermissionActivity permissions = Robolectric.buildActivity(CheckPermissionActivity.class, request).setup().get();
        // One answer per permission, since the screen asks them one at a time; after the second it
        // finishes and the game URL loads.
        answer(permissions, true);
        answer(permissions, true);
        assertTrue(permissions.isFinishing());
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl().startsWith(GAME_URL));

        // the next launch goes straight to the game
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // With the flag stored, the new activity's layout has no confirm button and the game loads
        // directly.
        assertNull(next.findViewById(R.id.btn_confirm));
        assertTrue(shadowOf((WebView) next.findViewById(R.id.webview)).getLastLoadedUrl().startsWith(GAME_URL));
    }

    /** C3: the game URL carries the parameters; the splash fades when the first page finishes. */
    @Test
    public void gamePageGetsDeviceParametersAndSplashFades() {
        // The OAID is read from this global setting and appears in the URL as the _oaid parameter.
        Settings.Global.putString(context.getContentResolver(), "pps_oaid", "oaid-42");
        MainActivity activity = launchAgreed().get();
        WebView webView = activity.findViewById(R.id.webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(GAME_URL));
        // Each parameter is matched with its trailing ampersand, so for example _rid=12& would not
        // pass as _rid=1&.
        for (String parameter : new String[]{"_oaid=oaid-42&", "_rid=1&", "_os=0&", "_version=2&", "_app_version=1.0.2&", "_package=com.draravo.chuanqi2m&"}) {
            assertTrue(url, url.contains(parameter));
        }
        // The session id must be 36 hex digits and dashes, the length of a UUID's string form; the
        // timestamp may be any run of digits.
        assertTrue(url, url.matches(".*_session_uuid=[0-9a-f-]{36}&.*") && url.matches(".*_timestamp=\\d+&.*"));

        View splash = activity.findViewById(R.id.iv_splash);
        // Robolectric's WebView never finishes a load on its own, so the test calls onPageFinished
        // itself.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertFalse(splash.isEnabled());
        // The splash is disabled at once, and 600 ms of main-looper time later it is gone.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, splash.getVisibility());
    }

    /** C4: a newer version shows the update dialog; confirming downloads the APK and installs it. */
    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        // Offers 1.0.3 against the app's 1.0.2; false leaves the dialog's cancel button shown, as
        // the check on tv_no confirms.
        api.release(3, "1.0.3", false, "新版本");
        MainActivity activity = launchAgreed().get();
        // The dialog appears only once the version check has answered, so the test polls for it.
        waitFor(() -> activity.findViewById(R.id.tv_update) != null);
        assertEquals("新版本", ((TextView) activity.findViewById(R.id.tv_update)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no).getVisibility());

        TextView ok = activity.findViewById(R.id.tv_ok);
        ok.performClick();
        // The download is saved in the external cache dir as update, then the version name, then
        // .apk.
        File apk = new File(activity.getExternalCacheDir(), "update1.0.3.apk");
        // The confirm button's text changes to 安装 once the download is complete, which is the
        // signal that the file is written.
        waitFor(() -> "安装".contentEquals(ok.getText()));
        assertTrue(Arrays.equals(ApiServer.apkOf("1.0.3"), Files.readAllBytes(apk.toPath())));
        // The install intent points at the file through a content URI of the app's FileProvider
        // authority, not a file path.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.draravo.chuanqi2m.fileProvider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/update1.0.3.apk"));
    }

    /** C4: a forced update hides cancel; a failed download tells and closes the dialog. */
    @Test
    public void forcedUpdateHidesCancelAndFailedDownloadCloses() {
        api.release(3, "1.0.3", true, "必须更新");
        MainActivity activity = launchAgreed().get();
        waitFor(() -> activity.findViewById(R.id.tv_update) != null);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_no).getVisibility());

        api.release(4, "1.0.4", true, "");   // the package the dialog names is gone from the server
        activity.findViewById(R.id.tv_ok).performClick();
        // A failed download both removes the dialog and raises a toast that carries the HTTP
        // status.
        waitFor(() -> activity.findViewById(R.id.tv_update) == null);
        assertEquals("更新失败,HTTP 404", ShadowToast.getTextOfLatestToast());
    }

    /** C4: a download that fails once the screen has stopped, or is gone, crashes nothing. */
    @Test
    public void failedDownloadAfterTheScreenStoppedOrWentCrashesNothing() throws Exception {
        // The first run only stops the activity and the second also destroys it; in both the
        // download fails afterwards.
        for (boolean gone : new boolean[]{false, true}) {
            api.release(3, "1.0.3", false, "");
            ActivityController<MainActivity> controller = launchAgreed();
            waitFor(() -> controller.get().findViewById(R.id.tv_update) != null);
            TextView ok = controller.get().findViewById(R.id.tv_ok);
            api.release(4, "1.0.4", false, "");   // the package the dialog names is gone from the server
            // After saveInstanceState, fragment transactions throw IllegalStateException, so a
            // late failure must not touch the dialog in this state.
            controller.pause().saveInstanceState(new Bundle()).stop();
            if (gone) controller.destroy();
            ok.performClick();   // the answer comes after that
            // The sleep gives the download thread time to fail before idle runs its posted
            // callback on the main thread.
            Thread.sleep(500);
            idle();
        }
        // The count covers both runs together, so only one toast in total may be shown.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** C4: a newer version told while the screen is stopped is shown on its return. */
    @Test
    public void newerVersionToldWhileStoppedShowsOnReturn() {
        api.release(3, "1.0.3", false, "新版本");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // Agreeing by tap instead of launchAgreed lets the activity be stopped before its
        // permission screen is answered, so the version answer arrives while it is stopped.
        controller.get().findViewById(R.id.btn_confirm).performClick();
        idle();
        controller.pause().saveInstanceState(new Bundle()).stop();   // the user went home meanwhile
        CheckPermissionActivity permissions = Robolectric.buildActivity(CheckPermissionActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        answer(permissions, true);
        answer(permissions, true);
        // The dialog's view is already found while the activity is stopped; restart and resume
        // then bring it back with its text.
        waitFor(() -> controller.get().findViewById(R.id.tv_update) != null);
        controller.restart().resume();
        assertEquals("新版本", ((TextView) controller.get().findViewById(R.id.tv_update)).getText().toString());
    }

    /** C4: a failed version check leaves the page as it was set up (analytics started once). */
    @Test
    public void failedVersionCheckSetsUpOnce() throws Exception {
        Settings.Global.putString(context.getContentResolver(), "pps_oaid", "oaid-42");
        String base = System.getProperty(HttpX.API_HOST_SETTING);
        api.close();
        // The saved address is set again after close, so requests go to the port the server has
        // left and fail to connect.
        System.setProperty(HttpX.API_HOST_SETTING, base);   // nothing answers there now
        launchAgreed();
        Thread.sleep(500);
        idle();
        // A second TeaLog entry would mean the failure path ran the setup again.
        assertEquals(1, ShadowLog.getLogsForTag("TeaLog").size());
    }

    /** C4: a name that leaves the cache dir is refused before anything is downloaded. */
    @Test
    public void updateOutsideCacheDirIsRefused() {
        // With this name the file would be update/../../x.apk, which resolves to the parent of the
        // cache dir.
        api.release(3, "/../../x", false, "");
        MainActivity activity = launchAgreed().get();
        // The toast has no status suffix, since nothing was downloaded, and no dialog is shown.
        waitFor(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertNull(activity.findViewById(R.id.tv_update));
    }

    /** C4: the same version, or a body that is not a whole release, shows no dialog. */
    @Test
    public void noDialogForSameVersionOrIncompleteBody() throws Exception {
        for (String name : new String[]{"1.0.2", null}) {
            // The first pass offers 1.0.2 with 2, the app's own version; the second keeps 3 but
            // sends no name, so only the missing name keeps the dialog away.
            api.release(name == null ? 3 : 2, name, false, "");
            MainActivity activity = launchAgreed().get();
            // With no view to wait for, a fixed sleep lets the check answer before the test
            // asserts that no dialog appeared.
            Thread.sleep(500);
            idle();
            assertNull(activity.findViewById(R.id.tv_update));
        }
    }

    /** C5: open dialogs, then the page history, then a toast, and a second press exits. */
    @Test
    public void backGoesThroughDialogHistoryAndToast() {
        api.release(3, "1.0.3", false, "");
        MainActivity activity = launchAgreed().get();
        waitFor(() -> activity.findViewById(R.id.tv_update) != null);
        // Back with the dialog open leaves the dialog up; only its cancel button closes it here.
        activity.onBackPressed();
        assertNotNull(activity.findViewById(R.id.tv_update));
        activity.findViewById(R.id.tv_no).performClick();
        idle();
        assertNull(activity.findViewById(R.id.tv_update));

        WebView webView = activity.findViewById(R.id.webview);
        shadowOf(webView).pushEntryToHistory(shadowOf(webView).getLastLoadedUrl());
        // With two entries, back calls goBack once; the next press finds no earlier page and shows
        // the toast.
        shadowOf(webView).pushEntryToHistory("https://api.gamebox.example/h5box/20220704/level2.html");
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        activity.onBackPressed();
        assertEquals("再次点击返回退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // A press right after the toast finishes the activity.
        assertTrue(activity.isFinishing());
    }

    /** C6: links of other apps leave the page for their app; web links stay in the WebView. */
    @Test
    public void linksInThePageGoThroughParseScheme() {
        MainActivity activity = launchAgreed().get();
        WebView webView = activity.findViewById(R.id.webview);
        // A true result means the client took the link itself and started a VIEW intent with the
        // same URI.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://dl/business/?t=1"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("weixin://dl/business/?t=1", intent.getDataString());
        // A web link returns false, so it loads in the WebView and no activity is started.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://api.gamebox.example/h5box/pay.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private ActivityController<MainActivity> launchAgreed() {
        // Marks the terms as agreed before the activity is built, so its first screen is the game.
        prefs().edit().putBoolean("key_first_in", false).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    private android.content.SharedPreferences prefs() {
        // The preference file the app keeps key_first_in in; the name must match the app's own.
        return context.getSharedPreferences("com.draravo.chuanqi2m_0", Context.MODE_PRIVATE);
    }

    /** Answers the activity's pending permission request as the system's dialog does. */
    public static void answer(Activity activity, boolean granted) {
        // Only the latest request is answered, so call this once per prompt.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granting also marks the permissions as held by the application, so later permission
        // checks pass; a refusal changes nothing stored.
        if (granted) shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // The result goes through Activity's non-public dispatchRequestPermissionsResult with the
        // extras the system's dialog returns, so the activity's own result handling runs as it
        // would on a device.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, data));
        // Idles so that work posted by the result handler, such as the next prompt or a finish,
        // runs before the caller checks.
        idle();
    }

    static void idle() {
        // Runs every task that is due now on the main looper; delayed tasks stay queued, which is
        // why some tests use idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; HTTP answers come from worker threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 30 seconds of wall time, so the test fails instead of hanging.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            try {
                // The short sleep lets worker threads post their results before the looper is
                // idled again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }
}
