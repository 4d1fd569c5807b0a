/*
 * Abstract game host activity. It forwards Android lifecycle events to the account, payment,
 * analytics, push and ad managers, and offers static entry points that act on the shared
 * s_instance. Payment results flow from paymentCallback into onPaymentCallback, which turns them
 * into Lua callback strings. Exit runs as a chain: account SDK exit, a 300 ms delay, an optional
 * YDBASE gateway exit, payment shutdown, account cleanUp, then finish, which tears down the
 * managers and ends the process. The activity also records when its UI was hidden, so a later
 * memory-trim can kill the process after more than ten minutes in the background.
 */
package com.obravan.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import com.obravan.account.AccountManager;
import com.obravan.config.ConfigManager;
import com.obravan.net.Hosts;
import com.obravan.payment.GWConstants;
import com.obravan.payment.IPaymentCallback;
import com.obravan.payment.OrderInfo;
import com.obravan.payment.PaymentManager;
import com.obravan.plugins.ad.ADManager;
import com.obravan.plugins.analytics.AnalyticsManager;
import com.obravan.plugins.push.PushManager;
import com.obravan.sdk.common.utils.GEOInfo;
import com.obravan.sdk.common.utils.GEOUtils;
import com.obravan.sdk.common.utils.MobileNetworkOperators;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public abstract class GameActivity extends ExBaseGame {

    /**
     * Set only by onTrimMemory(TRIM_MEMORY_UI_HIDDEN) and cleared on every resume. While it is
     * false, hasHideForSeconds never reports a timeout.
     */
    private boolean mUIHidden = false;
    /**
     * Long.MAX_VALUE until a real hide time is recorded. Any interval computed from it is
     * negative, so it can never exceed a timeout.
     */
    private long mUIHiddenTimeStamp = Long.MAX_VALUE;

    /**
     * Holds the order whose payment came back SESSION_EXPIRED. This class only writes it; the
     * field is protected, so subclasses can read it.
     */
    protected OrderInfo orderAfterLogin = null;
    /**
     * Set by finish() so that onDestroy knows manager teardown and process exit have already run.
     */
    private boolean hasFinished = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsManager.getInstance().onActivityCreate(this);

        AccountManager.getInstance().onActivityCreate(this);

        // paymentCallback is a field initialiser, so it is already assigned by the time onCreate
        // passes it on. Channel ID and review mode are fixed for the payment manager here.
        PaymentManager.getInstance().onActivityCreate(this, this.paymentCallback, this.getChannelID(), this.isReviewMode());

        PushManager.getInstance().onActivityCreate(this);

        ADManager.getInstance().onActivityCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AccountManager.getInstance().onActivityStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AccountManager.getInstance().onActivityRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AccountManager.getInstance().onActivityStop(this);
        ADManager.getInstance().onActivityStop(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsManager.getInstance().onActivityPause(this);
        AccountManager.getInstance().onActivityPause(this);
        ADManager.getInstance().onActivityPause(this);
        PaymentManager.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the foreground cancels the pending background timeout.
        mUIHidden = false;
        mUIHiddenTimeStamp = Long.MAX_VALUE;
        AnalyticsManager.getInstance().onActivityResume(this);
        AccountManager.getInstance().onActivityResume(this);
        ADManager.getInstance().onActivityResume(this);
        PaymentManager.getInstance().onResume();
    }

    @Override
    public void finish() {
        // The flag is set before teardown, so onDestroy takes its short path even if teardown
        // throws.
        hasFinished = true;
        // Teardown errors are swallowed so that super.finish() and exitProcess() still run.
        try {
            AnalyticsManager.getInstance().onAppExit(this);
            PaymentManager.getInstance().onDestroy();
            AccountManager.getInstance().onActivityDestroy(this);
        } catch (final Throwable tr) {
            tr.printStackTrace();
        }
        Log.w("Landlord", "Game Finish.");
        super.finish();
        exitProcess();
    }

    @Override
    protected void onDestroy() {
        Log.w("Landlord", "Game onDestroy => " + hasFinished);
        // Destruction without a prior finish() runs the same teardown plus the ad manager's, then
        // exitProcess(). After finish() it only terminates through Cocos2dxHelper.
        if (hasFinished == false) {
            try {
                AnalyticsManager.getInstance().onAppExit(this);
                PaymentManager.getInstance().onDestroy();
                AccountManager.getInstance().onActivityDestroy(this);
                ADManager.getInstance().onActivityDestroy(this);
            } catch (final Throwable tr) {
                tr.printStackTrace();
            }
            super.onDestroy();
            exitProcess();
        } else {
            super.onDestroy();
            Cocos2dxHelper.terminateProcess();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AccountManager.getInstance().onNewIntent(this, intent);
        PaymentManager.getInstance().onNewIntent(this, intent);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AccountManager.getInstance().onAttachedToWindow(this);
        PaymentManager.getInstance().onAttachedToWindow(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PaymentManager.getInstance().onActivityResult(requestCode, resultCode, data);
        AccountManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        AccountManager.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    /**
     * The Lua callback handle is released straight away because the exit chain never answers it.
     * Only positive handles are released.
     */
    public static void gameExit(final int luaCallbackFunction) {
        if (luaCallbackFunction > 0) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackFunction);
        }
        // The whole exit chain starts on the UI thread, so the account provider's exit flow is
        // called from there.
        s_instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AccountManager.getInstance().doGameExit((GameActivity) s_instance, new IExitCallback() {
                    @Override
                    public void onExit(final boolean needTerminate) {
                        Log.d("Landlord", "SDK Exit...");
                        // The payment-side exit steps begin 300 ms after the account SDK reports
                        // exit.
                        myHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // When the YDBASE gateway is available, its own exit flow decides
                                // what happens next. Otherwise the chain goes straight to payment
                                // shutdown and cleanup.
                                if (PaymentManager.getInstance().isGatewayAvailable(GWConstants.GW_YDBASE)) {
                                    PaymentManager.getInstance().ydbaseExit(new IExitCallback() {
                                        @Override
                                        public void onExit(final boolean needTerminateYDBase) {
                                            Log.d("Landlord", "YDBASE Exit");
                                            PaymentManager.getInstance().onApplicationExit();

                                            // The game finishes only when cleanUp() returns 0. Any
                                            // other value leaves the activity running.
                                            if (AccountManager.getInstance().cleanUp() == 0) {
                                                s_instance.finish();
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                            Log.d("Landlord", "YDBASE Exit Cancel");

                                            // If YDBASE exit is cancelled, the game still finishes
                                            // when the account SDK asked for termination, but
                                            // onApplicationExit is not called on this path.
                                            if (needTerminate) {
                                                if (AccountManager.getInstance().cleanUp() == 0) {
                                                    s_instance.finish();
                                                }
                                            }
                                        }
                                    });
                                }
                                else {
                                    Log.d("Landlord", "Start Game Exit Progress without YDBASE");
                                    PaymentManager.getInstance().onApplicationExit();

                                    if (AccountManager.getInstance().cleanUp() == 0) {
                                        s_instance.finish();
                                    }
                                }
                            }
                        }, 300);
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling the account SDK exit stops the chain, and the game keeps
                        // running.
                        Log.d("Landlord", "SDK Exit Cancel");
                    }
                });
            }
        });
    }

    @Override
    public void sdkFastPay(final String orderStr, final double payAmount, final String uidStr, final String unameStr, String itemName, final String token, final String itemId, final int gwID) {
        // The single-player flag is derived from the order string by isSinglePayOrder, defined in
        // a superclass.
        final boolean isSinglePayMode = isSinglePayOrder(orderStr);

        OrderInfo orderInfo = new OrderInfo();
        // This is the only field that differs from sdkPay, which builds an identical OrderInfo
        // with isFastPay false.
        orderInfo.isFastPay = true;
        orderInfo.orderId = orderStr;
        orderInfo.uidStr = uidStr;
        // The SDK user id comes from the shared static s_thirdUid, not from a parameter.
        orderInfo.sdkUID = s_thirdUid;
        orderInfo.unameStr = unameStr;
        orderInfo.itemName = itemName;
        orderInfo.itemId = itemId;
        orderInfo.payAmount = payAmount;
        orderInfo.token = token;
        orderInfo.isSinglePlayerOrder = isSinglePayMode;
        orderInfo.gwId = gwID;

        PaymentManager.getInstance().startPay(orderInfo);
    }

    @Override
    public void sdkPay(final String orderStr, final double payAmount, final String uidStr, final String unameStr, String itemName, final String token, final String itemId, final int gwID) {
        final boolean isSinglePayMode = isSinglePayOrder(orderStr);

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.isFastPay = false;
        orderInfo.orderId = orderStr;
        orderInfo.uidStr = uidStr;
        orderInfo.sdkUID = s_thirdUid;
        orderInfo.unameStr = unameStr;
        orderInfo.itemName = itemName;
        orderInfo.itemId = itemId;
        orderInfo.payAmount = payAmount;
        orderInfo.token = token;
        orderInfo.isSinglePlayerOrder = isSinglePayMode;
        orderInfo.gwId = gwID;

        PaymentManager.getInstance().startPay(orderInfo);
    }

    /**
     * Maps payment codes to Lua results. SUCCESS and PROCESSING send "1,orderId,itemId,gw", for
     * example "1,A100,gold6,3". CANCEL sends "-9", FAIL reports an error, UNKNOWN sends "-3".
     * SESSION_EXPIRED forces a relogin. Any other code never answers the Lua callback.
     */
    protected void onPaymentCallback(int paymentCode, int gw, OrderInfo orderInfo) {
        if (paymentCode == GWConstants.SUCCESS || paymentCode == GWConstants.PROCESSING) {
            final String putStr = "1," + orderInfo.orderId + "," + orderInfo.itemId + "," + gw;

            // LuaCallback is the pending Lua handler held by the superclass.
            setLuaCallback(LuaCallback, putStr);
        } else if (paymentCode == GWConstants.CANCEL) {
            setLuaCallback(LuaCallback, -9 + "");
        } else if (paymentCode == GWConstants.FAIL) {
            setLuaCallbackError();
        } else if (paymentCode == GWConstants.UNKNOWN) {
            setLuaCallback(LuaCallback, -3 + "");
        } else if (paymentCode == GWConstants.SESSION_EXPIRED) {
            showToast("用户登录信息已过期，请重新登录。", Toast.LENGTH_LONG);
            setGlobalLuaCallback("forceRelogin", "");
            // The expired order is kept after the toast and the Lua forceRelogin call.
            orderAfterLogin = orderInfo;
        }
    }

    /**
     * Created with the instance and passed to PaymentManager in onCreate, so every payment result
     * is routed to the overridable onPaymentCallback.
     */
    final IPaymentCallback paymentCallback = new IPaymentCallback() {
        @Override
        public void onFinished(int paymentCode, int gw, OrderInfo orderInfo) {
            onPaymentCallback(paymentCode, gw, orderInfo);
        }
    };

    @Override
    public void validate() {
        AccountManager.getInstance().validate(this);
    }

    @Override
    public void sdkLogin(final String memberId, final String username, final String password, final int loginMode) {
    	AccountManager.getInstance().startLogin(this, memberId, username, password, loginMode);
    }

    @Override
    public void sdkGameCenter() {
        AccountManager.getInstance().startGameCenter(this);
    }

    @Override
    protected String getCurrentChannelID() {
        // The channel ID reported to the superclass is the CPID.
        return getCPID();
    }

    @Override
    protected int getCurrentPayConfirmMode() {
        return PaymentManager.getInstance().getCurrentPayConfirmMode();
    }

    @Override
    protected int supportOnlinePayment() {
        return PaymentManager.getInstance().supportOnlinePayment();
    }

    @Override
    protected int supportSmsPayment() {
        return PaymentManager.getInstance().supportSmsPayment();
    }

    @Override
    protected String getPluginCheckUrl() {
        try {
            // Reads the PLUGIN object's UPDATE_URL from the game config. A missing object or key
            // stops startup with an IllegalArgumentException.
            return ConfigManager.getConfig(this).getJSONObject("PLUGIN").getString("UPDATE_URL");
        } catch (final Exception ex) {
            ex.printStackTrace();
            Log.e("Landlord", "Config Not Found : VOICE_PLUGIN => UPDATE_URL");
            throw new IllegalArgumentException("Config Not Found : VOICE_PLUGIN => UPDATE_URL");
        }
    }

    @Override
    protected String getPluginPackageName() {
        try {
            // Same lookup as getPluginCheckUrl, but for the VOICE key.
            return ConfigManager.getConfig(this).getJSONObject("PLUGIN").getString("VOICE");
        } catch (final Exception ex) {
            ex.printStackTrace();
            Log.e("Landlord", "Config Not Found : VOICE_PLUGIN => VOICE");
            throw new IllegalArgumentException("Config Not Found : VOICE_PLUGIN => VOICE");
        }
    }

    @Override
    protected void initHosts() {
        try {
            // Keys are copied one at a time, so a missing key stops with the earlier Hosts fields
            // already assigned and the later ones unchanged.
            JSONObject serverConfig = ConfigManager.getConfig(this).getJSONObject("SERVER");
            Hosts.API_SERVER = serverConfig.getString("API");
            Hosts.PAY_SERVER = serverConfig.getString("PAY");
            Hosts.GAME_SERVER = serverConfig.getString("GAME");
            Hosts.PATCH_SERVER = serverConfig.getString("PATCH");
            Hosts.AVATAR_UPLOAD_URL = serverConfig.getString("AVATAR");
        } catch (final Exception ex) {
            ex.printStackTrace();
            Log.e("Landlord", "Config Not Found : SERVER");
            throw new IllegalArgumentException("Config Not Found : SERVER");
        }
    }

    public static String getUserLocation() {
        String ret = "";
        final GEOInfo geoInfo = GEOUtils.getLatestLocation(s_instance);
        // A null location or a negative city code returns an empty string, as does a null JSON
        // form.
        if (geoInfo != null && geoInfo.getCityCode() >= 0) {
            final String locationStr = geoInfo.toJSONStr();
            ret = (locationStr == null) ? "" : locationStr;
        }
        return ret;
    }

    @Override
    protected String getCustomerServiceQQ() {
        // If the config has no SERVICE_QQ entry, the superclass value is used.
        return ConfigManager.getConfig(this).optString("SERVICE_QQ", super.getCustomerServiceQQ());
    }

    @Override
    protected String getCustomerServiceTel() {
        // If the config has no SERVICE_TEL entry, the superclass value is used.
        return ConfigManager.getConfig(this).optString("SERVICE_TEL", super.getCustomerServiceTel());
    }

    public static void share(final String titleStr, final String tipsStr, final String msgStr,
                             final String imgPath, final String linkStr) {
        AccountManager.getInstance().share(titleStr, tipsStr, msgStr, imgPath, linkStr);
    }

    public static int getCurrentCarrier() {
        return MobileNetworkOperators.getCurrentCarrier();
    }

    public static int isPaymentGatewayAvailable(final int gateway) {
        // The boolean becomes an int, 1 for available and 0 otherwise, for callers that take
        // numbers.
        final int ret = (PaymentManager.getInstance().isGatewayAvailable(gateway)) ? 1 : 0;
        Log.d("Landlord", "Check Availablity for Gateway : " + gateway + " => " + ret);
        return ret;
    }

    public static void callExtendInfoSubmit(final String id, final String nickname, final String title, final String level,
                                            final String vipLevel, final String balance) {
        // The same user info goes to analytics, push and the account provider, in that order.
        AnalyticsManager.getInstance().onAccountSignIn(id, level);
        PushManager.getInstance().setUserInfo(s_instance, BaseGame.getCPID(), id, level);
        AccountManager.getInstance().callExtendInfoSubmit(id, nickname, title, level, vipLevel, balance);
    }

    @Override
    protected boolean isMoreGamesEnabled() {
        return AccountManager.getInstance().isMoreGamesEnabled();
    }

    public static void viewMoreGames() {
        s_instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread, like gameExit.
                AccountManager.getInstance().viewMoreGames((GameActivity) s_instance);
            }
        });
    }

    public static void logEvent(final String eventStr) {
        AnalyticsManager.getInstance().onEvent(s_instance, eventStr);
    }

    public static void logEventWithParam(final String eventStr, final String paramStr) {
        AnalyticsManager.getInstance().onEvent(s_instance, eventStr, paramStr);
    }

    public static void logRewards(final String item, final int amount, final float price, final int source) {
        AnalyticsManager.getInstance().bonus(s_instance, item, amount, price, source);
    }

    public static void logItemUse(final String item, final int amount, final float price) {
        AnalyticsManager.getInstance().use(s_instance, item, amount, price);
    }

    public static void logItemBuy(final String item, final int amount, final float price) {
        AnalyticsManager.getInstance().buy(s_instance, item, amount, price);
    }

    public static void logStartLevelEvent(final String level) {
        AnalyticsManager.getInstance().startLevel(s_instance, level);
    }

    public static void logFinishLevelEvent(final String level) {
        AnalyticsManager.getInstance().finishLevel(s_instance, level);
    }

    public static void logFailLevelEvent(final String level) {
        AnalyticsManager.getInstance().failLevel(s_instance, level);
    }

    /**
     * Example: a hide recorded at 1,000,000 ms, checked at 1,700,000 ms with seconds = 600, gives
     * an interval of 700,000, which is greater than 600,000, so the result is true.
     */
    public boolean hasHideForSeconds(final int seconds) {
        if (mUIHidden) {
            final long interval = System.currentTimeMillis() - mUIHiddenTimeStamp;
            Log.w("Landlord", "UI HIDDEN TIME => " + interval / 1000);
            if (interval > seconds * 1000) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.w("Landlord", "onTrimMemory => " + level);
        // TRIM_MEMORY_UI_HIDDEN (20) only records the hide time. Levels at or above
        // TRIM_MEMORY_MODERATE (60, or 80 for COMPLETE) check the timeout, and all other levels
        // only log.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            mUIHidden = true;
            mUIHiddenTimeStamp = System.currentTimeMillis();
            Log.w("Landlord", "UI HIDDEN => " + mUIHiddenTimeStamp);
        } else if (level >= TRIM_MEMORY_MODERATE) {
            // The process is killed only when the UI has been hidden for more than 600 seconds and
            // has not been resumed since.
            if (hasHideForSeconds(600)) {
                Log.w("Landlord", "onTrimMemory => Force Exit In Background.");
                Process.killProcess(Process.myPid());
            }
        }
    }

    /**
     * The null checks make ad calls before any game activity exists do nothing.
     */
    public static void showAd() {
        if (s_instance != null) {
            ADManager.getInstance().show((GameActivity) s_instance);
        }
    }

    public static void hideAd() {
        if (s_instance != null) {
            ADManager.getInstance().hide((GameActivity) s_instance);
        }
    }
}
