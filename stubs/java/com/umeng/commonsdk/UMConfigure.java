/*
 * Stand-in for the UMeng common SDK, whose served build fails to load on the JVM: the call is
 * logged under the tag UMeng.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.d("UMeng", "init " + appKey + " " + channel + " " + deviceType);
    }
}
