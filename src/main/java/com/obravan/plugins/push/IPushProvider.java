package com.obravan.plugins.push;

import android.content.Context;

import com.obravan.app.GameActivity;
import com.obravan.app.GameApplication;

import org.json.JSONObject;

/**
 * A push adapter that PushManager loads by class name from the PUSH config; it needs a public
 * no-argument constructor.
 */
public interface IPushProvider {

    void onApplicationCreate(GameApplication application, JSONObject config);

    void onActivityCreate(GameActivity activity);

    /**
     * Tags the device with the signed-in user, so pushes can be aimed at a channel, user or level.
     */
    void setUserInfo(Context context, String channel, String uid, String level);
}
