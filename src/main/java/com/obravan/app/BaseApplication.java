/*
 * Logs the current process name at startup, and starts mobile carrier detection as soon as the
 * base context is attached, which happens before onCreate.
 */
package com.obravan.app;

import android.content.Context;
import android.util.Log;

import com.obravan.sdk.common.utils.BaseUtils;
import com.obravan.sdk.common.utils.MobileNetworkOperators;

public class BaseApplication extends VolatileApplication {
    protected final static String TAG = "Landlord";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "Game Start : " + BaseUtils.getCurrentProcessName(this));
    }

    @Override
    protected void attachBaseContext(final Context ctx) {
        super.attachBaseContext(ctx);
        MobileNetworkOperators.init(this);
    }
}
