package com.obravan.plugins.ad;

import com.obravan.app.GameActivity;
import com.obravan.app.GameApplication;

import org.json.JSONObject;

/**
 * ADManager creates implementations by reflection, so they need a public no-argument constructor.
 * Activity callbacks follow only a successful onApplicationCreate.
 */
public interface IADProvider {

    //应用初始化
    void onApplicationCreate(GameApplication application, JSONObject config);

    //跟踪页面初始化
    void onActivityCreate(GameActivity activity);

    //跟踪 Activity Resume 动作
    void onActivityResume(GameActivity activity);

    //跟踪 Activity Pause 动作
    void onActivityPause(GameActivity activity);

    //跟踪 Activity Destroy 动作
    void onActivityDestroy(GameActivity activity);

    //跟踪 Activity Stop 动作
    void onActivityStop(GameActivity activity);

    //显示广告
    void show(GameActivity activity);

    //隐藏广告
    void hide(GameActivity activity);

}
