/*
 * Asks for a list of runtime permissions one at a time from a short-lived activity and reports the
 * denied ones to a callback. request stores the callback in a static map under its hashCode and
 * passes that key in the start intent. onCreate looks the callback up, then requestPermission asks
 * for the permission at mPosition. Each answer adds any denials to failedPermissions and triggers
 * the next request. When the list runs out, the entry leaves the map, the callback gets true only
 * if nothing was denied, and the activity finishes.
 */
package com.draravo.chuanqi2m.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CheckPermissionActivity extends Activity {
    public static final String KEY_RESULT = "key_result";
    public static final int CODE_REQUEST_PERMISSION = 100;
    private static final String KEY_POSITION = "key_position";
    private static final String KEY_FAILED = "key_failed";
    private static final Map<Integer, RequestResult> iRequestResultHashMap = new HashMap<>();

    public static void request(Context context, RequestResult requestResult) {
        // Below API 23 there are no runtime prompts, so the callback fires at once with no denials
        // and no activity starts.
        if (Build.VERSION.SDK_INT < 23) {
            requestResult.onResult(true, new String[0]);
            return;
        }

        // Two callbacks with equal hash codes share one key, and the later put replaces the
        // earlier.
        int hashCode = requestResult.hashCode();
        iRequestResultHashMap.put(hashCode, requestResult);
        context.startActivity(new Intent(context, CheckPermissionActivity.class).putExtra(KEY_RESULT, hashCode));
    }


    private int mPosition;
    private final ArrayList<String> failedPermissions = new ArrayList<>();
    private RequestResult mResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        final int hashcode = intent.getIntExtra(KEY_RESULT, 0);
        // Kept in the map until the answer is reported, so a recreated activity (rotation) finds
        // it; after the process was killed nobody waits for it.
        mResult = iRequestResultHashMap.get(hashcode);
        if (mResult == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            requestPermission();
        } else {
            // Recreated while a prompt shows: its answer comes to onRequestPermissionsResult.
            mPosition = savedInstanceState.getInt(KEY_POSITION);
            failedPermissions.addAll(savedInstanceState.getStringArrayList(KEY_FAILED));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_POSITION, mPosition);
        outState.putStringArrayList(KEY_FAILED, failedPermissions);
    }

    //申请权限
    private void requestPermission() {
        // Null entries are skipped by recursing straight to the next position; for example {A,
        // null, B} prompts for A and then B.
        if (mPosition < mResult.permissions.length) {
            String permission = mResult.permissions[mPosition];
            // Advanced before the prompt, so a saved position already points past the permission
            // being asked.
            mPosition++;
            if (permission != null) {
                requestPermissions(new String[]{permission}, CODE_REQUEST_PERMISSION);
            } else {
                requestPermission();
            }
        } else {
            boolean granted = failedPermissions.size() == 0;
            //结束请求
            iRequestResultHashMap.remove(getIntent().getIntExtra(KEY_RESULT, 0));
            mResult.onResult(granted, failedPermissions.toArray(new String[0]));
            finish();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CODE_REQUEST_PERMISSION) {
            // Only one permission is asked per request, so this loop normally runs once; an empty
            // result array adds no denial.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    failedPermissions.add(permission);
                }
            }

            requestPermission();
        }
    }

    public abstract static class RequestResult {
        private String[] permissions;

        public RequestResult(String[] permissions) {
            this.permissions = permissions;
        }

        /**
         * Wraps a single name; a null here becomes a one-entry array that requestPermission skips.
         */
        public RequestResult(String permission) {
            this.permissions = new String[]{permission};
        }

        protected abstract void onResult(boolean granted, String[] noGranted);
    }
}
