/*
 * Holds one shared set of channel and app identifiers, filled once by init at startup and read
 * through the getters. init reads the manifest meta-data first. When the APK's zip comment is
 * non-empty, it then lets the comment and the Hume channel override retailer and gid. The returned
 * flag reflects only the meta-data read, and the OAID is set separately once MainActivity's lookup
 * finishes.
 */
package com.draravo.chuanqi2m;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.draravo.chuanqi2m.utils.ZipUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Parameter {
    private static final Parameter parameter = new Parameter();
    private String appId = "";
    private String appKey = "";
    private String retailer = "1";
    private int cid = 1;
    private int gid = 0;
    private String oaid = "";

    public static Parameter get() {
        return parameter;
    }

    boolean init(Context context) {
        String comment = ZipUtil.getZipComment(context.getPackageCodePath());
        boolean success = initFromMetaData(context);
        if (!TextUtils.isEmpty(comment)) {
            initFromComment(comment, context);
        }
        return success;
    }

    private void initFromComment(String comment, Context context) {
        try {
            JSONObject object = new JSONObject(comment);
            // A comment that is not JSON leaves the meta-data values in place, while valid JSON
            // without the key resets retailer to "1".
            retailer = String.valueOf(object.optInt("TT_CHANNELID", 1));
            gid = object.optInt("EXT_GID", 0);
        } catch (JSONException ignored) {
        }
        try {
            String channel = HumeSDK.getChannel(context);
            // Only a positive numeric channel overrides: "0" fails the check, and a non-numeric
            // value throws and is ignored.
            if (!TextUtils.isEmpty(channel) && Integer.parseInt(channel) > 0) {
                retailer = channel;
            }
        } catch (NumberFormatException ignored) {
        }
        // Runs even when the JSON parse failed; for example, a comment containing "EXT_GID":"42"
        // sets gid to 42 and overrides any optInt result.
        Matcher matcher = Pattern.compile("\"EXT_GID\":\"(\\d+)").matcher(comment);
        if (matcher.find()) {
            gid = Integer.parseInt(matcher.group(1));
        }
    }

    private boolean initFromMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            // A missing meta-data bundle still returns true and leaves the field defaults, while
            // any thrown exception returns false.
            if (bundle != null) {
                appId = String.valueOf(bundle.getInt("TT_APPID", 0));
                appKey = bundle.getString("TT_APPKEY", "");
                retailer = String.valueOf(bundle.getInt("TT_CHANNELID", 1));
                cid = bundle.getInt("TT_CID", 1);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getRetailer() {
        return retailer;
    }

    public String getOaid() {
        return oaid;
    }

    public int getCid() {
        return cid;
    }

    public int getGid() {
        return gid;
    }
}
