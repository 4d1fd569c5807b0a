/*
 * Connects a Baidu DKPlatform SDK to the account lifecycle. When the activity is created it starts
 * the SDK in pay mode, and once the init callback reports the expected function code it runs the
 * game-level init. Resume and pause are forwarded to the SDK's statistics tracking. Game exit goes
 * through the SDK's own exit flow, which reports back through the caller's exit callback.
 * Validation, login and game-center requests do nothing in this provider.
 */
package com.obravan.account.provider;

import android.util.Log;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.obravan.account.AccountProvider;
import com.obravan.app.GameActivity;
import com.obravan.app.IExitCallback;

import org.json.JSONObject;

/*
 * 百度联运SDK
 */
public class BaiduAccountProvider extends AccountProvider {

    private final static String TAG = "Landlord";

    @Override
    public void onActivityCreate(final GameActivity activity) {
        // The base provider handling runs before the SDK is started.
        super.onActivityCreate(activity);
        initBaiduSDK(activity);
    }

    @Override
    public void onActivityResume(GameActivity activity) {
        DKPlatform.getInstance().resumeBaiduMobileStatistic(activity);
    }

    @Override
    public void onActivityPause(GameActivity activity) {
        DKPlatform.getInstance().pauseBaiduMobileStatistic(activity);
    }

    /**
     * Initialisation has two stages: init runs asynchronously, and its JSON reply decides whether
     * bdgameInit runs. Any other function code leaves the game-level init unstarted, with nothing
     * beyond the log line.
     */
    private void initBaiduSDK(final GameActivity activity) {
        IDKSDKCallBack initcompletelistener = new IDKSDKCallBack() {
            @Override
            public void onResponse(String paramString) {
                try { // init
                    Log.d(TAG, "Baidu SDK Init Result = " + paramString);
                    // A reply that is not JSON, or that lacks "function_code", throws inside this
                    // try. The second stage is then skipped and the error is only logged, so the
                    // game keeps running without it.
                    JSONObject res = new JSONObject(paramString);
                    int funcCode = res.getInt("function_code");
                    // 5001: SDK init finished, continue with game init
                    if (funcCode == 5001) {
                        DKPlatform.getInstance().bdgameInit(activity, new IDKSDKCallBack() {
                            public void onResponse(String response) {
                                Log.d(TAG, "Baidu SDK Init success");
                            }
                        });
                    }
                } catch (final Exception ex) {
                    ex.printStackTrace();
                    Log.e(TAG, "Baidu SDK Init Exception = " + ex.getMessage());
                }
            }
        };
        // Starts the SDK in SDK_PAY mode and hands over the listener above, which receives the
        // init result.
        DKPlatform.getInstance().init(activity, true,
                DKPlatformSettings.SdkMode.SDK_PAY, null, null,
                null, initcompletelistener);
    }

    @Override
    public void doValidate(GameActivity activity) {
    }

    @Override
    public void startLogin(GameActivity activity, String memberId,
                           String username, String password, int loginMode) {
    }

    @Override
    public void startGameCenter(GameActivity activity) {
    }

    @Override
    public void doGameExit(GameActivity activity, final IExitCallback exitCallback) {
        Log.d(TAG, "BAIDU SDK bdgameExit");
        DKPlatform.getInstance().bdgameExit(activity, new IDKSDKCallBack() {
            @Override
            public void onResponse(String paramString) {
                // The SDK's response string is ignored and exit is always reported with
                // needTerminate true. onCancel is never called from here, so in
                // GameActivity.gameExit a cancelled YDBASE exit still leads to finish.
                exitCallback.onExit(true);
            }
        });
    }

}
