/*
 * Stand-in for the ad service (no ad network can be reached here): the provider that the AD
 * config names. It shows no ad; each call is logged under the tag AD.
 */
package com.obravan.plugins.ad.provider;

import android.util.Log;

import com.obravan.app.GameActivity;
import com.obravan.app.GameApplication;
import com.obravan.plugins.ad.IADProvider;

import org.json.JSONObject;

public class StubADProvider implements IADProvider {
    private static final String TAG = "AD";

    @Override
    public void onApplicationCreate(GameApplication application, JSONObject config) {
        Log.d(TAG, "onApplicationCreate");
    }

    @Override
    public void onActivityCreate(GameActivity activity) {
        Log.d(TAG, "onActivityCreate");
    }

    @Override
    public void onActivityResume(GameActivity activity) {
        Log.d(TAG, "onActivityResume");
    }

    @Override
    public void onActivityPause(GameActivity activity) {
        Log.d(TAG, "onActivityPause");
    }

    @Override
    public void onActivityDestroy(GameActivity activity) {
        Log.d(TAG, "onActivityDestroy");
    }

    @Override
    public void onActivityStop(GameActivity activity) {
        Log.d(TAG, "onActivityStop");
    }

    @Override
    public void show(GameActivity activity) {
        Log.d(TAG, "show");
    }

    @Override
    public void hide(GameActivity activity) {
        Log.d(TAG, "hide");
    }
}
