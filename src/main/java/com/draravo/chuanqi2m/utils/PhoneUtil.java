package com.draravo.chuanqi2m.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.draravo.chuanqi2m.BuildConfig;

import java.util.UUID;

/**
 * The device and app ids the game page is given. initAfter runs once the permissions were asked;
 * an id the app may not read stays empty.
 */
public class PhoneUtil {
    public static String device_id = "";
    public static String android_id = "";
    public static String imei = "";
    public static String imei2 = "";
    public static String app_version = BuildConfig.VERSION_NAME;
    public static String session_uuid = "";
    public static String app_uuid = "";

    public static void initAfter(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        android_id = androidId == null ? "" : androidId;
        imei = readImei(context, 0);
        imei2 = readImei(context, 1);
        device_id = TextUtils.isEmpty(imei) ? android_id : imei;
        // A new session id each launch; the app id is made once and kept.
        session_uuid = UUID.randomUUID().toString();
        SharedPreferences spf = context.getSharedPreferences("phone_util", Context.MODE_PRIVATE);
        app_uuid = spf.getString("app_uuid", null);
        if (app_uuid == null) {
            app_uuid = UUID.randomUUID().toString();
            spf.edit().putString("app_uuid", app_uuid).apply();
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String readImei(Context context, int slot) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = Build.VERSION.SDK_INT >= 26 ? manager.getImei(slot) : manager.getDeviceId(slot);
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            // No READ_PHONE_STATE, or ids that apps may no longer read.
            return "";
        }
    }
}
