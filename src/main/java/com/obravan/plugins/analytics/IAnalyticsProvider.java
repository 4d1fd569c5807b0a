/*
 * Lists the calls an analytics adapter answers, from application and activity lifecycle through
 * events, items, levels and payments to sign-in and sign-out. An implementation receives its
 * settings as the ANALYTICS object in onApplicationCreate.
 */
package com.obravan.plugins.analytics;

import android.app.Activity;
import android.app.Application;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * An analytics adapter that AnalyticsManager loads by class name from the ANALYTICS config; it
 * needs a public no-argument constructor.
 */
public interface IAnalyticsProvider {

    /**
     * AnalyticsManager calls this right after construction, passing the ANALYTICS object including
     * its CLASS key. Throwing here leaves the manager inactive, so none of the other methods is
     * then called through it.
     */
    void onApplicationCreate(Application application, JSONObject config);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onAppExit(Activity activity);

    void onEvent(Activity activity, String eventId);

    void onEvent(Activity activity, String eventId, String attachData);

    void onEvent(Activity activity, String eventId, HashMap<String, String> map);

    void bonus(Activity activity, String item, int num, float amount, int event);

    void use(Activity activity, String item, int num, float amount);

    void buy(Activity activity, String item, int num, float amount);

    void startLevel(Activity activity, String level);

    void finishLevel(Activity activity, String level);

    void failLevel(Activity activity, String level);

    void reportError(Application application, String error);

    void onAccountSignIn(String userId, String userLevel);

    void onAccountSignOut();

    void onPaymentStart(Activity activity, String cpId, String orderId, double amount, String itemId,
                        String itemName, int channelId);

    void onPaymentEnd(Activity activity, String cpId, String orderId, double amount, String itemId,
                      String itemName, int channelId, int rc);
}
