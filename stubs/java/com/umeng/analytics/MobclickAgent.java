/*
 * Stand-in for the UMeng analytics SDK, whose served builds fail to load on the JVM: each call is
 * logged under the tag UMeng.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public enum EScenarioType {
        E_UM_GAME
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        Log.d("UMeng", "setScenarioType " + type);
    }
}
