/*
 * Stand-in for UMeng's game analytics, which no registry serves: each call is logged under the
 * tag UMeng with the values it got.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Each method here only writes its name and arguments to the log under the tag UMeng; the real
 * UMGameAgent records these as events for UMeng's analytics service.
 */
public class UMGameAgent {
    private static void log(String call) {
        Log.d("UMeng", call);
    }

    public static void init(Context context) {
        log("init");
    }

    public static void onResume(Context context) {
        log("onResume");
    }

    public static void onPause(Context context) {
        log("onPause");
    }

    public static void onKillProcess(Context context) {
        log("onKillProcess");
    }

    public static void onEvent(Context context, String eventId) {
        log("onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        log("onEvent " + eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        log("onEvent " + eventId + " " + map);
    }

    public static void bonus(String item, int num, double price, int trigger) {
        log("bonus " + item + " " + num + " " + price + " " + trigger);
    }

    public static void use(String item, int num, double price) {
        log("use " + item + " " + num + " " + price);
    }

    public static void buy(String item, int num, double price) {
        log("buy " + item + " " + num + " " + price);
    }

    public static void startLevel(String level) {
        log("startLevel " + level);
    }

    public static void finishLevel(String level) {
        log("finishLevel " + level);
    }

    public static void failLevel(String level) {
        log("failLevel " + level);
    }

    public static void reportError(Context context, String error) {
        log("reportError " + error);
    }

    public static void onProfileSignIn(String userId) {
        log("onProfileSignIn " + userId);
    }

    public static void onProfileSignOff() {
        log("onProfileSignOff");
    }

    public static void pay(double money, String item, int number, double price, int source) {
        log("pay " + money + " " + item + " " + number + " " + price + " " + source);
    }
}
