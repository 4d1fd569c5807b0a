/*
 * Reads device and package facts through Android system services and the PackageManager, and reads
 * HTTP answers as text. getCPID, getGameID and getAppKey all go through getAppMeta, which looks in
 * the application's meta-data bundle. getDid falls back from getIMEI to ANDROID_ID.
 * getStringResponse is the method with side effects: it writes the status into the caller's map
 * and, for method 0, stores the token through PrefUtil and the user through Utils, so those
 * preferences change whenever a sign-in answer is read. Caught failures come back as null or 0
 * instead of being thrown.
 */
package com.obravan.sdk.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.obravan.payment.UserInfo;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Device, package and application meta-data facts, and the reading of server answers.
 */
public class BaseUtils {

    /**
     * Looks through the running processes for the one whose pid equals this process's pid. Returns
     * null when the service or the list is missing, or when no entry matches.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getCPID(Context context) {
        return getAppMeta(context, "CPID");
    }

    public static String getGameID(Context context) {
        return getAppMeta(context, "GAME_ID");
    }

    public static String getAppKey(Context context) {
        return getAppMeta(context, "APP_KEY");
    }

    public static int getVersionCode(Context context) {
        try {
            // A missing package gives 0, which UpdateAgent then sends as vc=0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Needs READ_PHONE_STATE; null without it or without a phone.
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any failure is caught as Throwable and gives null, including the SecurityException
            // for a missing permission and a null manager.
            return tm.getDeviceId();
        } catch (Throwable tr) {
            return null;
        }
    }

    /**
     * The device's id: its IMEI, else the system's ANDROID_ID.
     */
    public static String getDid(Context context) {
        String imei = getIMEI(context);
        // An empty IMEI counts as missing, so a blank id also falls back to ANDROID_ID.
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * An application meta-data value as text (aapt stores numbers as Integer), null when absent.
     */
    public static String getAppMeta(Context context, String key) {
        try {
            // metaData is null when the app declares no meta-data. The NullPointerException that
            // follows is caught below and gives null, the same as a missing key.
            Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get(key);
            // String.valueOf turns an Integer such as 123 into "123".
            return value == null ? null : String.valueOf(value);
        } catch (Exception ex) {
            Log.e("Landlord", "App Meta Not Found => " + key);
            return null;
        }
    }

    /**
     * The answer's text, its HTTP status put in result under "rc". A validate answer (method 0)
     * that holds an access_token is the new sign-in: its token and user are saved.
     */
    public static String getStringResponse(HttpResponse rsp, Context context, HashMap<String, Object> result, int method) {
        // The status is stored before the body is read, so the caller still has it when reading
        // fails and null is returned.
        result.put(BaseConstant.RESULT_CODE, rsp.getStatusLine().getStatusCode());
        try {
            String body = EntityUtils.toString(rsp.getEntity(), "UTF-8");
            // Only answers to method 0 are parsed as JSON. A body there that is not JSON throws
            // and the result is null, although "rc" is already set.
            if (method == 0) {
                JSONObject login = new JSONObject(body);
                if (login.has(BaseConstant.ACCESSTOKEN)) {
                    PrefUtil.setAccessToken(context, login.getString(BaseConstant.ACCESSTOKEN));
                    // The token is saved before uid is read, so an answer without uid still stores
                    // the token, then throws and returns null. exp defaults to 0 and pay to 0.0.
                    Utils.saveUserInfo(context, new UserInfo(login.getLong(BaseConstant.UID),
                            login.optLong("exp"), login.optDouble("pay", 0)));
                }
            }
            return body;
        } catch (Exception ex) {
            Log.e("Landlord", "Response Read Error => " + method + " : " + ex.getMessage());
            return null;
        }
    }
}
