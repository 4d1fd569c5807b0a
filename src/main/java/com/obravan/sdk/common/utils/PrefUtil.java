/*
 * Owns the shared preferences file that both the access token and Utils' user fields live in. The
 * token is written by BaseUtils.getStringResponse.
 */
package com.obravan.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored pay token: the access_token of the last validate answer.
 */
public class PrefUtil {
    static final String PREFS = "obravan_sdk";
    private static final String ACCESS_TOKEN = "access_token";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getAccessToken(Context context) {
        return prefs(context).getString(ACCESS_TOKEN, null);
    }

    public static void setAccessToken(Context context, String token) {
        // commit writes synchronously, so the token is stored before getStringResponse goes on to
        // save the user.
        prefs(context).edit().putString(ACCESS_TOKEN, token).commit();
    }
}
