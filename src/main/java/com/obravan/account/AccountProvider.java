/*
 * Base implementation of IAccountProvider that concrete providers extend, overriding only the
 * hooks they need. It keeps the application and config given to init and the activity given to
 * onActivityCreate, and exposes them through getters. Every other implemented hook is empty or
 * returns false, 0 or null. doValidate and startLogin are not implemented, so each concrete
 * subclass must supply them.
 */
package com.obravan.account;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.obravan.app.GameActivity;
import com.obravan.app.GameApplication;
import com.obravan.app.IExitCallback;

import org.json.JSONObject;

public abstract class AccountProvider implements IAccountProvider {
	private JSONObject _config = null;
	private GameApplication _application = null;
	/**
	 * Set only by onActivityCreate and not cleared by onActivityDestroy, so it stays null until
	 * the first activity is created.
	 */
	private GameActivity _activity = null;

	@Override
	public void init(GameApplication application, JSONObject configObject) {
		_application = application;
		_config = configObject;
	}

	@Override
	public void onApplicationAttachBaseContext(Context base) {
		// do nothing
	}

	@Override
	public void onApplicationCreate(GameApplication application) {
		// do nothing
	}

	@Override
	public void onApplicationTerminate(GameApplication application) {
		// do nothing
	}

	@Override
	public void onActivityCreate(GameActivity activity) {
		// A subclass overriding this must call super for getActivity to return the activity.
		_activity = activity;
	}

	@Override
	public void onActivityResume(GameActivity activity) {
		// do nothing
	}

	@Override
	public void onActivityPause(GameActivity activity) {
		// do nothing
	}

	@Override
	public void onActivityDestroy(GameActivity activity) {
		// do nothing
	}

	@Override
	public void onActivityStart(GameActivity activity) {

	}

	@Override
	public void onActivityStop(GameActivity activity) {

	}

	@Override
	public void onActivityRestart(GameActivity activity) {
	}

	@Override
	public void onActivityNewIntent(GameActivity activity, Intent intent) {
	}

	@Override
	public void onAttachedToWindow(GameActivity activity) {
	}

	@Override
	public void onActivityResult(GameActivity activity, int requestCode,
			int respCode, Intent data) {
		// do nothing
	}

	@Override
	public void onActivityConfigurationChanged(GameActivity activity,
			Configuration newConfig) {
		// do nothing
	}

	@Override
	public void doGameExit(GameActivity activity, IExitCallback callback) {
		// Reports true so the exit proceeds when a provider has no exit flow of its own; a null
		// callback is tolerated.
		if (callback != null)
			callback.onExit(true);
	}

	public GameActivity getActivity() {
		return _activity;
	}

	public GameApplication getApplication() {
		return _application;
	}

	/**
	 * Through AccountManager this is the "ACCOUNT" object from the app config, which still
	 * includes its "CLASS" key.
	 */
	public JSONObject getConfig() {
		return _config;
	}

	@Override
	public int cleanUp() {
		return 0;
	}

	@Override
	public void startGameCenter(GameActivity activity) {
		// do nothing
	}

	@Override
	public void callExtendInfoSubmit(String type, String userId,
			String nickname, String level, String vipLevel, String balance) {
		// do nothing
	}

	@Override
	public boolean isMoreGamesEnabled() {
		return false;
	}

	@Override
	public void viewMoreGames(GameActivity activity) {
		// do nothing
	}

	@Override
	public void share(String type, String title, String text, String imageFile,
			String linkUrl) {
		// do nothing
	}

	@Override
	public AccountInfo getSDKAccountInfo() {
		return null;
	}
}
