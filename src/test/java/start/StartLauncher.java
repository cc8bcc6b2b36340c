/*
 * Runs the chosen activity as the app's entry point and plays the device's part in a polling loop
 * until the time is up. Each step idles the main looper, builds each activity the app asked to
 * start, answers each new permission request once and reports newly loaded WebView pages as
 * finished. Pending taps are tried after each step, and a tap whose view is not shown yet waits
 * for a later pass. The activity list serves as the back stack, and its last entry is the top
 * screen used for taps and the final printout.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.draravo.chuanqi2m.utils.HttpX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.blankj.utilcode.util.GsonUtils;
import com.cyvitra.zybox.manager.UserManager;
import com.cyvitra.zybox.model.UserInfo;
import com.draravo.chuanqi2m.MainActivityTest;
import standin.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see the README): runs one launcher activity under Robolectric, the Android
 * host here, against the stand-in servers, for a few seconds, then prints what the screen shows.
 * As the device would, it starts the activities the app starts, answers permission requests
 * (-Dgrant=false refuses them) and finishes the pages WebViews load; -Dclick=id1,id2 taps those
 * views in turn, as a person would.
 * mvn -B -q test -Pstart -Dlauncher=com.draravo.chuanqi2m.MainActivity [-Dclick=btn_confirm] [-Dseconds=3]
 * mvn -B -q test -Pstart -Dlauncher=com.cyvitra.zybox.ui.activity.SplashActivity [-Dtoken=tk-13800000001] [-Dseconds=4]
 */
@RunWith(RobolectricTestRunner.class)
public class StartLauncher {
    /**
     * Live activities in start order; finished ones are pruned on every step.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * The last URL reported as finished for each WebView, so each load is reported only once and a
     * new URL in the same view is reported again.
     */
    private final Map<WebView, String> finishedPages = new HashMap<>();
    /**
     * getLastRequestedPermission keeps returning the same request, so answered requests are kept
     * here to stop a second answer.
     */
    private final List<Object> answered = new ArrayList<>();
    /**
     * Used by finishPages to tell this run's own URLs from the rest.
     */
    private ApiServer api;

    @Test
    public void start() throws Exception {
        String launcher = System.getProperty("launcher", "com.draravo.chuanqi2m.MainActivity");
        Deque<String> clicks = new ArrayDeque<>();
        // An empty -Dclick splits into one empty id, which is skipped.
        for (String id : System.getProperty("click", "").split(",")) if (!id.isEmpty()) clicks.add(id);
        try (ApiServer server = ApiServer.start()) {
            api = server;
            // -Dtoken=...: the box starts with that token stored, as after an earlier login
            String token = System.getProperty("token", "");
            if (!token.isEmpty()) {
                // UserInfo is filled from a JSON text that holds only the token field.
                UserManager.INSTANCE.setLoginUserWithoutNotify(GsonUtils.fromJson("{\"token\":\"" + token + "\"}", UserInfo.class));
            }
            // started as a tap on its icon in the device's launcher starts it
            Application app = RuntimeEnvironment.getApplication();
            ComponentName home = new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
            // Registers a home-screen activity that the package manager can resolve for the HOME
            // intent, as on a device with a launcher.
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_HOME); }});
            Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, launcher)
                    .putExtra(Intent.EXTRA_REFERRER_NAME, "android-app://" + home.getPackageName());
            // The entry activity built first is the bottom of the stack.
            activities.add(Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), start).setup().get());
            // the seconds count from the first screen on, however long the host took to start
            long end = System.currentTimeMillis() + 1000L * Long.getLong("seconds", 3);
            while (System.currentTimeMillis() < end) {
                step();
                // Each pass runs one step and at most one tap; the id stays queued until a tap on
                // it succeeds.
                if (!clicks.isEmpty() && click(clicks.peek())) clicks.poll();
                Thread.sleep(50);
            }
            // One more step after the deadline, so the printout shows the effects of the last tap.
            step();
            Activity top = top();
            System.out.println("== " + (top == null ? "no activity left" : top.getClass().getName()));
            if (top != null) print(top.getWindow().getDecorView(), "");
            if (ShadowToast.getTextOfLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            if (!clicks.isEmpty()) System.out.println("not shown, not tapped: " + clicks);
        }
    }

    private void step() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        // Drains every start recorded since the last step; an activity built here may start more,
        // and the same loop picks those up.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
            // An intent without a component is implicit, so it is printed and not built.
            if (name == null) {
                // the system's permission dialog is answered below
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) System.out.println("-> started outside the app: " + intent);
                continue;
            }
            activities.add(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get());
            // Idled after each build so the new activity's posted work runs before the next intent
            // is handled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Pruned before answering, so the stale request of a finished activity is not answered.
        activities.removeIf(Activity::isFinishing);
        for (Activity activity : new ArrayList<>(activities)) {
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request == null || answered.contains(request)) continue;
            answered.add(request);
            // Read for each request; any value other than true, ignoring case, refuses.
            boolean grant = Boolean.parseBoolean(System.getProperty("grant", "true"));
            System.out.println("-> " + (grant ? "granted " : "refused ") + String.join(", ", request.requestedPermissions));
            MainActivityTest.answer(activity, grant);
        }
        // Pruned again, because answering can finish an activity, as CheckPermissionActivity does
        // after its last answer.
        activities.removeIf(Activity::isFinishing);
        for (Activity activity : activities) finishPages(activity.getWindow().getDecorView());
    }

    /** What the WebView would do: fetch the page it was given, then report it finished. */
    private void finishPages(View view) throws Exception {
        if (view instanceof WebView) {
            WebView webView = (WebView) view;
            String url = shadowOf(webView).getLastLoadedUrl();
            // A view is handled again only when the URL it last loaded changes.
            if (url != null && !url.equals(finishedPages.get(webView))) {
                finishedPages.put(webView, url);
                // Only URLs that HttpX.apiUrl maps onto this run's server are fetched, and their
                // status is logged.
                String target = HttpX.apiUrl(url);
                if (target.startsWith(api.baseUrl())) {
                    HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
                    System.out.println("-> page " + url + " : HTTP " + connection.getResponseCode());
                    connection.disconnect();
                }
                // The page joins the history, so back can go to it once a later page has loaded.
                shadowOf(webView).pushEntryToHistory(url);
                // A WebView with no client only gets the history entry.
                if (shadowOf(webView).getWebViewClient() != null) shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) finishPages(((ViewGroup) view).getChildAt(i));
        }
    }

    private boolean click(String idName) throws ReflectiveOperationException {
        Activity top = top();
        if (top == null) return false;
        // The id is looked up in the top activity's R class by reflection; an unknown name throws
        // NoSuchFieldException and ends the run.
        int id = Class.forName(top.getPackageName() + ".R$id").getField(idName).getInt(null);
        View view = top.getWindow().getDecorView().findViewById(id);
        // A view that exists but is hidden counts as not found, so the tap waits for a later pass.
        if (view == null || !view.isShown()) return false;
        System.out.println("-> tap " + idName);
        view.performClick();
        return true;
    }

    private Activity top() {
        // The most recently built activity still running counts as the top screen.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    private static void print(View view, String indent) {
        // Hidden views are left out together with all their children.
        if (!view.isShown()) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Views without an id have a non-positive id and are printed without a name.
        if (view.getId() > 0) {
            try {
                // An id with no resource entry, such as one generated at run time, throws here and
                // the view is printed without a name.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) line.append(" \"").append(((TextView) view).getText()).append('"');
        if (view instanceof WebView) line.append(" url=").append(shadowOf((WebView) view).getLastLoadedUrl());
        // Alpha is printed only when below 1, so views that are partly faded stand out.
        if (view.getAlpha() < 1f) line.append(" alpha=").append(view.getAlpha());
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
