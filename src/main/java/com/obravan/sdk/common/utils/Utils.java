/*
 * Saves and loads the UserInfo fields in PrefUtil's shared file, next to the access token.
 */
package com.obravan.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obravan.payment.UserInfo;

/**
 * The signed-in user, saved from the last validate answer.
 */
public class Utils {
    private static final String MEMBER_ID = "user_mid";
    private static final String EXP = "user_exp";
    private static final String PAY_AMOUNT = "user_pay";

    public static UserInfo loadUserInfo(Context context) {
        SharedPreferences sp = PrefUtil.prefs(context);
        // Presence is decided by the member id key alone. A saved user with id 0 still loads,
        // while a user that was never saved gives null.
        if (!sp.contains(MEMBER_ID)) {
            return null;
        }
        return new UserInfo(sp.getLong(MEMBER_ID, 0), sp.getLong(EXP, 0),
                Double.longBitsToDouble(sp.getLong(PAY_AMOUNT, 0)));
    }

    public static void saveUserInfo(Context context, UserInfo user) {
        PrefUtil.prefs(context).edit().putLong(MEMBER_ID, user.getMemberId()).putLong(EXP, user.getExp())
                .putLong(PAY_AMOUNT, Double.doubleToLongBits(user.getPayAmount())).commit();
    }
}
