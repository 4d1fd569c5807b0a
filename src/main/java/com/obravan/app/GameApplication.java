/*
 * Application subclass that starts each SDK manager once the process is created, in the order
 * analytics, push, account, payment, ads. It runs after the base class has logged the process
 * name. Payment also gets an earlier hook when the base context is attached, before onCreate runs.
 */
package com.obravan.app;

import android.content.Context;

import com.obravan.account.AccountManager;
import com.obravan.payment.PaymentManager;
import com.obravan.plugins.ad.ADManager;
import com.obravan.plugins.analytics.AnalyticsManager;
import com.obravan.plugins.push.PushManager;

public class GameApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        AnalyticsManager.getInstance().onApplicationCreate(this);
        PushManager.getInstance().onApplicationCreate(this);
        AccountManager.getInstance().onApplicationCreate(this);
        PaymentManager.getInstance().onApplicationCreate(this);
        ADManager.getInstance().onApplicationCreate(this);
    }

    @Override
    protected void attachBaseContext(Context ctx) {
        super.attachBaseContext(ctx);
        // Called after super, so carrier detection is already set up when payment's attach hook
        // runs.
        PaymentManager.getInstance().onApplicationAttachBaseContext(this, ctx);
    }
}
