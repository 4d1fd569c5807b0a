package com.obravan.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.widget.Toast;

import com.obravan.sdk.common.utils.BaseUtils;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Base of the game activity: the running instance that the game's Lua reaches through static
 * methods, the Lua callbacks, and the app-level helpers (channel, first run, shortcut, exit).
 */
public abstract class BaseGame extends Activity {

    /**
     * The running game activity, set when it is created and cleared when it is destroyed.
     */
    protected static BaseGame s_instance = null;

    /**
     * The channel SDK's user id, set once the SDK login has answered.
     */
    protected static String s_thirdUid = null;

    /**
     * Runs delayed work on the main looper; made anew with each game activity.
     */
    protected static Handler myHandler = null;

    /**
     * The Lua callback id that the current payment answers through.
     */
    protected int LuaCallback = 0;

    /**
     * What a Lua callback gets when the call failed.
     */
    static final String LUA_ERROR = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s_instance = this;
        myHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (s_instance == this) {
            s_instance = null;
        }
    }

    /**
     * Calls the Lua function once with the value, then releases it.
     */
    public void setLuaCallback(final int luaFunctionId, final String value) {
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, value);
        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
    }

    public void setLuaCallbackError() {
        setLuaCallback(LuaCallback, LUA_ERROR);
    }

    public void setGlobalLuaCallback(final String functionName, final String value) {
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(functionName, value);
    }

    public void showToast(final String message, final int duration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseGame.this, message, duration).show();
            }
        });
    }

    /**
     * The channel id (CPID) from the application's meta-data.
     */
    public static String getCPID() {
        return BaseUtils.getCPID(s_instance);
    }

    public String getChannelID() {
        return getCPID();
    }

    public boolean isReviewMode() {
        return false;
    }

    /**
     * A single-player order has no server order id.
     */
    public boolean isSinglePayOrder(final String orderStr) {
        return TextUtils.isEmpty(orderStr);
    }

    public void exitProcess() {
        Process.killProcess(Process.myPid());
    }

    /**
     * True only the first time it is asked after installation.
     */
    protected boolean isFirstRun() {
        final SharedPreferences sp = getSharedPreferences("game_settings", MODE_PRIVATE);
        final boolean firstRun = sp.getBoolean("first_run", true);
        if (firstRun) {
            sp.edit().putBoolean("first_run", false).commit();
        }
        return firstRun;
    }

    /**
     * Asks the launcher for a home-screen shortcut; a null class opens the app's launcher entry.
     */
    protected void installShortcut(final int iconRes, final String name, final String activityClass) {
        Intent launchIntent;
        if (activityClass == null) {
            launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        } else {
            launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.setClassName(this, activityClass);
        }
        final Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(this, iconRes));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
        sendBroadcast(shortcut);
    }

    public String getAppName() {
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }

    protected String getCustomerServiceQQ() {
        return "";
    }

    protected String getCustomerServiceTel() {
        return "";
    }
}
