/*
 * Routes ad calls to one provider that is picked at runtime by class name from the "AD" section of
 * the app config. onApplicationCreate must run first. It builds the provider by reflection and
 * sets the active flag, and every lifecycle, show and hide call is a no-op until that succeeds.
 * show and hide are posted to the activity's UI thread, while the lifecycle calls run on the
 * caller's thread.
 */
package com.obravan.plugins.ad;

import android.util.Log;

import com.obravan.app.GameActivity;
import com.obravan.app.GameApplication;
import com.obravan.config.ConfigManager;

import org.json.JSONObject;

public class ADManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ADManager _instance = new ADManager();

    /**
     * Set only after the provider's own onApplicationCreate returns, and it guards every use of
     * _provider.
     */
    private boolean _isActive = false;

    private IADProvider _provider = null;

    public static ADManager getInstance() {
        return _instance;
    }

    /**
     * A config without an "AD" key leaves the manager inactive without logging. A missing "CLASS",
     * a class that cannot be loaded or built through a no-arg constructor, or a failure in the
     * provider's setup is logged and also leaves it inactive; none of these is thrown to the
     * caller.
     */
    public void onApplicationCreate(GameApplication application) {
        try {
            JSONObject config = ConfigManager.getConfig(application);
            if (config.has("AD")) {
                JSONObject adConfig = config.getJSONObject("AD");
                String adProviderClassName = adConfig.getString("CLASS");
                Log.d("Landlord", "AD Provider Initializing => " + adProviderClassName);
                Class<?> adClass = Class.forName(adProviderClassName);
                _provider = (IADProvider) adClass.newInstance();
                _provider.onApplicationCreate(application, adConfig);
                _isActive = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("Landlord", "AD Config Error => " + ex.getMessage());
        }
    }

    public void onActivityCreate(final GameActivity activity) {
        if (_isActive) {
            _provider.onActivityCreate(activity);
        }
    }

    public void onActivityResume(final GameActivity activity) {
        if (_isActive) {
            _provider.onActivityResume(activity);
        }
    }

    public void onActivityPause(final GameActivity activity) {
        if (_isActive) {
            _provider.onActivityPause(activity);
        }
    }

    public void onActivityDestroy(final GameActivity activity) {
        if (_isActive) {
            _provider.onActivityDestroy(activity);
        }
    }

    public void onActivityStop(final GameActivity activity) {
        if (_isActive) {
            _provider.onActivityStop(activity);
        }
    }

    public void show(final GameActivity activity) {
        if (_isActive) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _provider.show(activity);
                }
            });
        }
    }

    public void hide(final GameActivity activity) {
        if (_isActive) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _provider.hide(activity);
                }
            });
        }
    }

}
