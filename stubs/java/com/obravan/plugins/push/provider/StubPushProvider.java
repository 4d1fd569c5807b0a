/*
 * Stand-in for the push service (no push server can be reached here): the provider that the PUSH
 * config names. It sends nothing; each call is logged under the tag PUSH.
 */
package com.obravan.plugins.push.provider;

import android.content.Context;
import android.util.Log;

import com.obravan.app.GameActivity;
import com.obravan.app.GameApplication;
import com.obravan.plugins.push.IPushProvider;

import org.json.JSONObject;

public class StubPushProvider implements IPushProvider {
    private static final String TAG = "PUSH";

    @Override
    public void onApplicationCreate(GameApplication application, JSONObject config) {
        Log.d(TAG, "onApplicationCreate");
    }

    @Override
    public void onActivityCreate(GameActivity activity) {
        Log.d(TAG, "onActivityCreate");
    }

    @Override
    public void setUserInfo(Context context, String channel, String uid, String level) {
        Log.d(TAG, "setUserInfo channel = " + channel + " uid = " + uid + " level = " + level);
    }
}
