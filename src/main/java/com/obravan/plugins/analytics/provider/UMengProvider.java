/*
 * Adapts the analytics interface to the UMeng game agent and push SDK. onApplicationCreate must
 * run once, with a config holding CONFIG.APP_ID and CONFIG.MESSAGE_SECRET, before any other call.
 * After that, the activity lifecycle calls feed session tracking. The remaining methods forward
 * game events, item flows, levels and payments as UMeng events or game-agent calls.
 */
package com.obravan.plugins.analytics.provider;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.obravan.plugins.analytics.IAnalyticsProvider;
import com.obravan.sdk.common.utils.BaseUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.HashMap;

import org.json.JSONObject;

public class UMengProvider implements IAnalyticsProvider {

    @Override
    public void onApplicationCreate(Application application, JSONObject config) {
        // Any failure, including a missing CONFIG object or key, is rethrown as
        // IllegalArgumentException with a fixed message, so the caller sees the error instead of a
        // silent half setup. The channel passed to UMeng comes from BaseUtils.getCPID, not from
        // the config.
        try {
            String appId = config.getJSONObject("CONFIG").getString("APP_ID");
            String pushSecret = config.getJSONObject("CONFIG").getString("MESSAGE_SECRET");
            String channelId = BaseUtils.getCPID(application);
            Log.d("Landlord", "UMeng Analytics&Push Initializing => " + appId + " : " + channelId);
            MobclickAgent.setScenarioType(application, MobclickAgent.EScenarioType.E_UM_GAME);
            UMConfigure.init(application, appId, channelId, UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
            PushAgent mPushAgent = PushAgent.getInstance(application);
            // Registration reports back asynchronously. The callback only logs the device token or
            // the two failure strings, and a failed registration throws nothing.
            mPushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    Log.d("Landlord", "UMeng Push Register Success => " + deviceToken);
                }

                @Override
                public void onFailure(String s, String s2) {
                    Log.e("Landlord", "UMeng Push Register Fail => " + s + " : " + s2);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("Umeng Analytics Provider Config Error!");
        }
    }

    @Override
    public void onActivityCreate(Activity activity) {
        // Runs on each activity creation. The game agent is initialised with the activity, and the
        // push agent is told the app has started.
        UMGameAgent.init(activity);
        PushAgent.getInstance(activity).onAppStart();
    }

    @Override
    public void onActivityResume(Activity activity) {
        UMGameAgent.onResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        UMGameAgent.onPause(activity);
    }

    @Override
    public void onAppExit(Activity activity) {
        UMGameAgent.onKillProcess(activity);
    }

    @Override
    public void onEvent(Activity activity, String eventId) {
        UMGameAgent.onEvent(activity, eventId);
    }

    @Override
    public void onEvent(Activity activity, String eventId, String attachData) {
        UMGameAgent.onEvent(activity, eventId, attachData);
    }

    @Override
    public void onEvent(Activity activity, String eventId, HashMap<String, String> map) {
        UMGameAgent.onEvent(activity, eventId, map);
    }

    @Override
    public void bonus(Activity activity, String item, int num, float amount, int event) {
        UMGameAgent.bonus(item, num, amount, event);
    }

    @Override
    public void use(Activity activity, String item, int num, float amount) {
        UMGameAgent.use(item, num, amount);
    }

    @Override
    public void buy(Activity activity, String item, int num, float amount) {
        UMGameAgent.buy(item, num, amount);
    }

    @Override
    public void startLevel(Activity activity, String level) {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void finishLevel(Activity activity, String level) {
        UMGameAgent.finishLevel(level);
    }

    @Override
    public void failLevel(Activity activity, String level) {
        UMGameAgent.failLevel(level);
    }

    @Override
    public void reportError(Application application, String error) {
        UMGameAgent.reportError(application, error);
    }

    @Override
    public void onAccountSignIn(String userId, String userLevel) {
        UMGameAgent.onProfileSignIn(userId);
    }

    @Override
    public void onAccountSignOut() {
        UMGameAgent.onProfileSignOff();
    }

    @Override
    public void onPaymentStart(Activity activity, String cpId, String orderId, double amount, String itemId, String itemName, int channelId) {
        // Every value is a string. The amount goes through String.valueOf, so an amount of 6
        // arrives as "6.0", and the payment channel number is stored under "paytype".
        HashMap<String, String> event = new HashMap<String, String>();
        event.put("cpid", cpId);
        event.put("amount", String.valueOf(amount));
        event.put("itemid", itemId);
        event.put("paytype", String.valueOf(channelId));
        event.put("itemname", itemName);
        UMGameAgent.onEvent(activity, "payment_start", event);
    }

    @Override
    public void onPaymentEnd(Activity activity, String cpId, String orderId, double amount, String itemId, String itemName, int channelId, int rc) {
        // Carries the same fields as payment_start, plus "result", which holds rc as text.
        HashMap<String, String> event = new HashMap<String, String>();
        event.put("cpid", cpId);
        event.put("amount", String.valueOf(amount));
        event.put("itemid", itemId);
        event.put("itemname", itemName);
        event.put("paytype", String.valueOf(channelId));
        event.put("result", String.valueOf(rc));
        UMGameAgent.onEvent(activity, "payment_end", event);
        // Only rc == 0 is recorded as a purchase, with a count of 1 and the amount passed twice.
        // For example, rc 0 with amount 6.0 sends payment_end and then pay(6.0, itemId, 1, 6.0,
        // channelId), while any other rc sends only the event.
        if (rc == 0)
            UMGameAgent.pay(amount, itemId, 1, amount, channelId);
    }
}
