package com.obravan.plugins.push;

import android.content.Context;
import android.util.Log;

import com.obravan.app.GameActivity;
import com.obravan.app.GameApplication;
import com.obravan.config.ConfigManager;

import org.json.JSONObject;

/**
 * Singleton that forwards push calls to the one provider named by the PUSH section of the app
 * config. Every call is a no-op until that provider has loaded.
 */
public class PushManager {

    private static final PushManager _instance = new PushManager();

    private boolean _isActive = false;

    private IPushProvider _provider = null;

    public static PushManager getInstance() {
        return _instance;
    }

    /**
     * Loads the provider by reflection from PUSH.CLASS; any failure is only logged and leaves the
     * manager inactive.
     */
    public void onApplicationCreate(GameApplication application) {
        _isActive = false;
        try {
            JSONObject config = ConfigManager.getConfig(application);
            if (config.has("PUSH")) {
                JSONObject pushConfig = config.getJSONObject("PUSH");
                String className = pushConfig.getString("CLASS");
                Log.d("Landlord", "Push Provider Initializing => " + className);
                _provider = (IPushProvider) Class.forName(className).newInstance();
                _provider.onApplicationCreate(application, pushConfig);
                _isActive = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("Landlord", "Push Config Error => " + ex.getMessage());
        }
    }

    public void onActivityCreate(GameActivity activity) {
        if (_isActive) {
            _provider.onActivityCreate(activity);
        }
    }

    public void setUserInfo(Context context, String channel, String uid, String level) {
        if (_isActive) {
            _provider.setUserInfo(context, channel, uid, level);
        }
    }
}
