/*
 * Stand-in for the UMeng push SDK, whose served build fails to load on the JVM: registration
 * answers at once with a device token made for this install, and each call is logged under the
 * tag UMeng.
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class PushAgent {
    private static PushAgent s_instance = null;

    public static synchronized PushAgent getInstance(Context context) {
        if (s_instance == null) {
            s_instance = new PushAgent();
        }
        return s_instance;
    }

    public void register(IUmengRegisterCallback callback) {
        String token = UUID.randomUUID().toString().replace("-", "");
        Log.d("UMeng", "register => " + token);
        callback.onSuccess(token);
    }

    public void onAppStart() {
        Log.d("UMeng", "onAppStart");
    }
}
