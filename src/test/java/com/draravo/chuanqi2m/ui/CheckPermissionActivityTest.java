/*
 * Drives CheckPermissionActivity through request, using a RequestResult that records its two
 * callback values into a list, and answers each prompt with MainActivityTest.answer. The activity
 * asks WRITE_EXTERNAL_STORAGE and READ_PHONE_STATE one at a time and reports once, after the last
 * answer, whether every permission was granted and which were refused. The second test recreates
 * the activity between prompts to check that the pending prompt is not asked again.
 */
package com.draravo.chuanqi2m.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.draravo.chuanqi2m.MainActivityTest;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckPermissionActivityTest {
    /** C2: the permissions are asked one at a time and the refused ones are reported. */
    @Test
    public void asksOneAtATimeAndReportsRefused() {
        List<Object> results = new ArrayList<>();
        // ask returns the intent the caller started, since Robolectric only records started
        // activities and does not build them.
        CheckPermissionActivity activity = Robolectric.buildActivity(CheckPermissionActivity.class, ask(results)).setup().get();

        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        MainActivityTest.answer(activity, false);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Nothing is reported, and the activity stays open, until the last permission has been
        // answered.
        assertTrue(results.isEmpty());
        assertFalse(activity.isFinishing());

        MainActivityTest.answer(activity, true);
        assertEquals(false, results.get(0));
        // The list holds granted first and then the refused names, here false and only the storage
        // permission.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList((String[]) results.get(1)));
        assertTrue(activity.isFinishing());
    }

    /** C2: made again while a prompt shows (rotation), it takes that prompt's answer and goes on. */
    @Test
    public void recreatedWhileAskingTakesThePendingAnswer() {
        List<Object> results = new ArrayList<>();
        ActivityController<CheckPermissionActivity> controller = Robolectric.buildActivity(CheckPermissionActivity.class, ask(results)).setup();
        MainActivityTest.answer(controller.get(), false);
        // recreate rebuilds the activity from its saved state, as a rotation would.
        CheckPermissionActivity again = controller.recreate().get();
        assertNull(shadowOf(again).getLastRequestedPermission());   // READ_PHONE_STATE is not asked twice
        // The pending answer is delivered by hand with the activity's request code, the way the
        // system would deliver it to the new instance.
        again.onRequestPermissionsResult(CheckPermissionActivity.CODE_REQUEST_PERMISSION,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList(false, Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE)),
                Arrays.asList(results.get(0), Arrays.asList((String[]) results.get(1))));
        assertTrue(again.isFinishing());
    }

    /** Asks for both permissions from a screen; the answer goes to results. Returns the intent it started. */
    private static Intent ask(List<Object> results) {
        // A plain Activity is enough as the caller, because only the intent it starts is needed.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CheckPermissionActivity.request(caller, new CheckPermissionActivity.RequestResult(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}) {
            @Override
            protected void onResult(boolean granted, String[] noGranted) {
                // Entries are appended in call order, so each onResult adds exactly two.
                results.add(granted);
                results.add(noGranted);
            }
        });
        return shadowOf(caller).getNextStartedActivity();
    }
}
