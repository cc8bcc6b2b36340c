package com.draravo.chuanqi2m.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.draravo.chuanqi2m.MainActivityTest;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckPermissionActivityTest {
    /** C2: the permissions are asked one at a time and the refused ones are reported. */
    @Test
    public void asksOneAtATimeAndReportsRefused() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> results = new ArrayList<>();
        CheckPermissionActivity.request(caller, new CheckPermissionActivity.RequestResult(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}) {
            @Override
            protected void onResult(boolean granted, String[] noGranted) {
                results.add(granted);
                results.add(noGranted);
            }
        });
        Intent intent = shadowOf(caller).getNextStartedActivity();
        CheckPermissionActivity activity = Robolectric.buildActivity(CheckPermissionActivity.class, intent).setup().get();

        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        MainActivityTest.answer(activity, false);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(results.isEmpty());
        assertFalse(activity.isFinishing());

        MainActivityTest.answer(activity, true);
        assertEquals(false, results.get(0));
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList((String[]) results.get(1)));
        assertTrue(activity.isFinishing());
    }
}
