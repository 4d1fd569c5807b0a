/*
 * Keeps one analytics provider for the whole process and guards each forwarded call with
 * _isActive. onApplicationCreate must run first. Until it succeeds, calls from activities or
 * sign-in are dropped silently, and none are queued for a provider that loads later. Arguments
 * pass through unchanged, and only part of IAnalyticsProvider is forwarded.
 */
package com.obravan.plugins.analytics;

import android.app.Activity;
import android.util.Log;

import com.obravan.app.GameApplication;
import com.obravan.config.ConfigManager;

import org.json.JSONObject;

/**
 * Singleton that forwards analytics calls to the one provider named by the ANALYTICS section of
 * the app config. Every call is a no-op until that provider has loaded.
 */
public class AnalyticsManager {

    private static final AnalyticsManager _instance = new AnalyticsManager();

    /**
     * True only after the provider has been built and its own onApplicationCreate has returned;
     * the forwarders test this flag instead of _provider.
     */
    private boolean _isActive = false;

    private IAnalyticsProvider _provider = null;

    public static AnalyticsManager getInstance() {
        return _instance;
    }

    /**
     * Loads the provider by reflection from ANALYTICS.CLASS; any failure is only logged and leaves
     * the manager inactive.
     */
    public void onApplicationCreate(GameApplication application) {
        // Cleared first, so a repeated call that fails leaves the manager inactive instead of
        // keeping an earlier provider active.
        _isActive = false;
        try {
            JSONObject config = ConfigManager.getConfig(application);
            // Without an ANALYTICS section nothing is loaded or logged, and the manager stays
            // inactive.
            if (config.has("ANALYTICS")) {
                JSONObject analyticsConfig = config.getJSONObject("ANALYTICS");
                String className = analyticsConfig.getString("CLASS");
                Log.d("Landlord", "Analytics Provider Initializing => " + className);
                _provider = (IAnalyticsProvider) Class.forName(className).newInstance();
                // If the provider's own setup throws, _provider is already set but _isActive stays
                // false, so that provider is never called.
                _provider.onApplicationCreate(application, analyticsConfig);
                _isActive = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("Landlord", "Analytics Config Error => " + ex.getMessage());
        }
    }

    public void onActivityCreate(Activity activity) {
        if (_isActive) {
            _provider.onActivityCreate(activity);
        }
    }

    public void onActivityResume(Activity activity) {
        if (_isActive) {
            _provider.onActivityResume(activity);
        }
    }

    public void onActivityPause(Activity activity) {
        if (_isActive) {
            _provider.onActivityPause(activity);
        }
    }

    public void onAppExit(Activity activity) {
        if (_isActive) {
            _provider.onAppExit(activity);
        }
    }

    /**
     * eventId and attachData go to the provider as given; no check is made here for null or empty
     * values.
     */
    public void onEvent(Activity activity, String eventId) {
        if (_isActive) {
            _provider.onEvent(activity, eventId);
        }
    }

    public void onEvent(Activity activity, String eventId, String attachData) {
        if (_isActive) {
            _provider.onEvent(activity, eventId, attachData);
        }
    }

    /**
     * item, num, amount and event are passed through without checks, and their meaning is left to
     * the provider.
     */
    public void bonus(Activity activity, String item, int num, float amount, int event) {
        if (_isActive) {
            _provider.bonus(activity, item, num, amount, event);
        }
    }

    public void use(Activity activity, String item, int num, float amount) {
        if (_isActive) {
            _provider.use(activity, item, num, amount);
        }
    }

    public void buy(Activity activity, String item, int num, float amount) {
        if (_isActive) {
            _provider.buy(activity, item, num, amount);
        }
    }

    public void startLevel(Activity activity, String level) {
        if (_isActive) {
            _provider.startLevel(activity, level);
        }
    }

    public void finishLevel(Activity activity, String level) {
        if (_isActive) {
            _provider.finishLevel(activity, level);
        }
    }

    public void failLevel(Activity activity, String level) {
        if (_isActive) {
            _provider.failLevel(activity, level);
        }
    }

    public void onAccountSignIn(String userId, String userLevel) {
        if (_isActive) {
            _provider.onAccountSignIn(userId, userLevel);
        }
    }
}
