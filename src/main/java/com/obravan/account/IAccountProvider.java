/*
 * Contract for a pluggable account adapter that AccountManager creates by reflection from the app
 * config and drives through its whole life. AccountManager calls init first, then
 * onApplicationCreate, and forwards activity events and account actions after that. An
 * implementation needs a no-argument constructor to be created.
 */
package com.obravan.account;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.obravan.app.GameActivity;
import com.obravan.app.GameApplication;
import com.obravan.app.IExitCallback;

import org.json.JSONObject;

public interface IAccountProvider {

	void init(GameApplication application, JSONObject configObject);

	void onApplicationCreate(GameApplication application);

	/**
	 * AccountManager does not call this hook.
	 */
	void onApplicationAttachBaseContext(Context base);

	void onApplicationTerminate(GameApplication application);

	void onActivityCreate(GameActivity activity);

	void onActivityStart(GameActivity activity);

	void onActivityStop(GameActivity activity);

	void onActivityRestart(GameActivity activity);

	void onActivityResume(GameActivity activity);

	void onActivityPause(GameActivity activity);

	void onActivityDestroy(GameActivity activity);

	void onActivityResult(GameActivity activity, int requestCode,
			int respCode, Intent data);

	void onActivityConfigurationChanged(GameActivity activity,
			Configuration newConfig);

	/**
	 * The implementation decides whether the game exits and reports the decision through
	 * callback.onExit, and must allow a null callback.
	 */
	void doGameExit(GameActivity activity, IExitCallback callback);

	void doValidate(GameActivity activity);

	void startLogin(GameActivity activity, String type, String token, String nickname, int account);

	void startGameCenter(GameActivity activity);

	void callExtendInfoSubmit(String type, String userId, String nickname, String level, String vipLevel, String balance);

	boolean isMoreGamesEnabled();

	void viewMoreGames(GameActivity activity);

	/**
	 * AccountManager returns 0 in place of this result when no provider is active.
	 */
	int cleanUp();

	void onActivityNewIntent(GameActivity activity, Intent intent);

	void onAttachedToWindow(GameActivity activity);
	
	public void share(String type, String title, String text, String imageFile, String linkUrl);

	/**
	 * May return null; both AccountProvider's default and an inactive AccountManager do.
	 */
	AccountInfo getSDKAccountInfo();
}
