/*
 * Process-wide singleton that loads one account provider named by the app config and forwards
 * lifecycle and account calls to it. onApplicationCreate reads the "ACCOUNT" object, creates the
 * class named by its "CLASS" key through reflection, calls init and then onApplicationCreate, and
 * only after that sets the active flag. Until the flag is set, every other method does nothing or
 * returns false, 0 or null, so a config without "ACCOUNT" leaves the manager inert.
 * onApplicationCreate must run before the other calls, or they are dropped.
 */
package com.obravan.account;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.util.Log;

import com.obravan.app.GameActivity;
import com.obravan.app.GameApplication;
import com.obravan.app.IExitCallback;
import com.obravan.config.ConfigManager;

import org.json.JSONObject;

public class AccountManager {
	/**
	 * Created when the class loads, so getInstance always returns this same object.
	 */
	private static final AccountManager _instance = new AccountManager();

	private GameApplication _application = null;
	private IAccountProvider _account = null;
	/**
	 * Becomes true only after the provider's init and onApplicationCreate both return, and guards
	 * every forwarding call so a null or half-initialised _account is never used.
	 */
	private boolean _isActive = false;

	public static AccountManager getInstance() {
		return _instance;
	}

	public void onApplicationCreate(GameApplication app) {
		_application = app;
		// A missing "CLASS" key, an unknown class, a class that is not an IAccountProvider, or an
		// exception from the provider's own hooks is logged and rethrown as
		// IllegalArgumentException. In that case _isActive stays false even if _account was
		// already assigned.
		try {
			JSONObject config = ConfigManager.getConfig(app);
			if (config.has("ACCOUNT")) {
				config = config.getJSONObject("ACCOUNT");
				String clsName = config.getString("CLASS");
				Class<?> cls = Class.forName(clsName);

				// newInstance needs an accessible no-argument constructor, and the cast fails
				// unless the class implements IAccountProvider.
				_account = (IAccountProvider) cls.newInstance();
				_account.init(app, config);
				// AccountManager does not call onApplicationAttachBaseContext; only these two
				// setup calls run here.
				_account.onApplicationCreate(app);
				_isActive = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e("Landlord", "Account Config Error => " + ex.getMessage());
			throw new IllegalArgumentException("Account Config Error!");
		}
	}

	public void onApplicationTerminate(GameApplication app) {
		if (_isActive)
			_account.onApplicationTerminate(app);
	}

	public void onActivityCreate(GameActivity a) {
		if (_isActive)
			_account.onActivityCreate(a);
	}

	public void onActivityStart(GameActivity a) {
		if (_isActive)
			_account.onActivityStart(a);
	}

	public void onActivityStop(GameActivity a) {
		if (_isActive)
			_account.onActivityStop(a);
	}

	public void onActivityRestart(GameActivity a) {
		if (_isActive)
			_account.onActivityRestart(a);
	}

	public void onActivityResume(GameActivity a) {
		if (_isActive)
			_account.onActivityResume(a);
	}

	public void onActivityPause(GameActivity a) {
		if (_isActive)
			_account.onActivityPause(a);
	}

	public void onActivityDestroy(GameActivity a) {
		if (_isActive)
			_account.onActivityDestroy(a);
	}

	public void onActivityResult(GameActivity a, int requestCode, int respCode,
			Intent data) {
		if (_isActive)
			_account.onActivityResult(a, requestCode, respCode, data);
	}

	public void onActivityConfigurationChanged(GameActivity a, Configuration c) {
		if (_isActive)
			_account.onActivityConfigurationChanged(a, c);
	}

	public GameApplication getApplication() {
		return _application;
	}

	public void validate(GameActivity a) {
		if (_isActive)
			_account.doValidate(a);
	}

	public void startLogin(GameActivity a, String type, String token,
			String nickname, int account) {
		if (_isActive) {
			// Logs whether the caller is on the main thread; the call is forwarded on whatever
			// thread it arrived on.
			Log.d("Landlord", "StartLogin Running on Main Thread = "
					+ (Looper.myLooper() == Looper.getMainLooper()));
			_account.startLogin(a, type, token, nickname, account);
		}
	}

	public void startGameCenter(GameActivity a) {
		if (_isActive)
			_account.startGameCenter(a);
	}

	public void callExtendInfoSubmit(String type, String userId,
			String nickname, String level, String vipLevel, String balance) {
		if (_isActive)
			_account.callExtendInfoSubmit(type, userId, nickname, level,
					vipLevel, balance);
	}

	public boolean isMoreGamesEnabled() {
		return _isActive ? _account.isMoreGamesEnabled() : false;
	}

	public void viewMoreGames(GameActivity a) {
		if (_isActive)
			_account.viewMoreGames(a);
	}

	public void doGameExit(GameActivity a, IExitCallback callback) {
		// With no active provider the callback hears false, whereas AccountProvider's default
		// doGameExit reports true.
		if (!_isActive) {
			if (callback != null)
				callback.onExit(false);
		} else
			_account.doGameExit(a, callback);
	}

	public int cleanUp() {
		return _isActive ? _account.cleanUp() : 0;
	}

	public void onNewIntent(GameActivity a, Intent intent) {
		if (_isActive)
			_account.onActivityNewIntent(a, intent);
	}

	public void onAttachedToWindow(GameActivity a) {
		if (_isActive)
			_account.onAttachedToWindow(a);
	}

	public void share(String type, String title, String text, String imageFile,
			String linkUrl) {
		if (_isActive)
			_account.share(type, title, text, imageFile, linkUrl);
	}

	public AccountInfo getSDKAccountInfo() {
		return _isActive ? _account.getSDKAccountInfo() : null;
	}
}
