/*
 * Stand-in for the Baidu single-game SDK (sign-in and billing), which cannot be had here. It
 * answers on the main thread as the SDK's own screens would: init finished (5001), exit
 * confirmed, and every pay unpaid (3012, the player cancelled) unless a test's own call to
 * answerNextPay sets the answer of the next pay. No money moves.
 */
package com.duoku.platform.single;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

public class DKPlatform {
    public static final int INIT_FINISHED = 5001;
    public static final int PAY_SUCCESS = 3010;
    public static final int PAY_CANCELLED = 3012;

    private static final String TAG = "DKPlatform";
    private static final DKPlatform _instance = new DKPlatform();

    private int nextPayStatus = PAY_CANCELLED;

    public static DKPlatform getInstance() {
        return _instance;
    }

    /**
     * For tests: the status that the next pay answers with; later pays answer unpaid again.
     */
    public static void answerNextPay(int status) {
        _instance.nextPayStatus = status;
    }

    private static void answer(final IDKSDKCallBack callback, final String response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(response);
            }
        });
    }

    public void init(Activity activity, boolean landscape, DKPlatformSettings.SdkMode mode, Object mmData,
                     Object gbData, Object ybData, IDKSDKCallBack callback) {
        Log.d(TAG, "init " + mode);
        answer(callback, "{\"function_code\":" + INIT_FINISHED + "}");
    }

    public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
        Log.d(TAG, "bdgameInit");
        answer(callback, "{\"function_code\":" + INIT_FINISHED + "}");
    }

    public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
        Log.d(TAG, "bdgameExit");
        answer(callback, "{\"function_code\":0}");
    }

    public void invokePayCenterActivity(Activity activity, GamePropsInfo props, Object a, Object b, Object c,
                                        Object d, Object e, IDKSDKCallBack callback) {
        pay(props, null, callback);
    }

    public void invokePayCenterActivity(Activity activity, GamePropsInfo props, IDKSDKCallBack callback,
                                        String payChannel) {
        pay(props, payChannel, callback);
    }

    private void pay(GamePropsInfo props, String payChannel, IDKSDKCallBack callback) {
        int status = nextPayStatus;
        nextPayStatus = PAY_CANCELLED;
        Log.d(TAG, "pay " + props + " channel = " + payChannel + " => " + status);
        answer(callback, "{\"function_status_code\":" + status + "}");
    }

    public void resumeBaiduMobileStatistic(Activity activity) {
        Log.d(TAG, "resumeBaiduMobileStatistic");
    }

    public void pauseBaiduMobileStatistic(Activity activity) {
        Log.d(TAG, "pauseBaiduMobileStatistic");
    }
}
