package com.draravo.chuanqi2m.utils.oaid;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Looks up the device's OAID (the anonymous advertising id of Chinese Android systems). It is read
 * where the system keeps it in its global settings; a device without one reports an error.
 */
public class DeviceID {
    private static final String KEY_OAID = "pps_oaid";

    public static void getOAID(Context context, IGetter getter) {
        String oaid;
        try {
            oaid = Settings.Global.getString(context.getContentResolver(), KEY_OAID);
        } catch (RuntimeException e) {
            getter.onOAIDGetError(e);
            return;
        }
        if (TextUtils.isEmpty(oaid)) {
            getter.onOAIDGetError(new IllegalStateException("OAID is not supported on this device"));
        } else {
            getter.onOAIDGetComplete(oaid);
        }
    }
}
