/*
 * Binds the game's Lua to the channel integration. Each public static method finds the running
 * activity through s_instance and forwards the call to an abstract hook that a channel subclass
 * implements. The pay entries first store the Lua callback id in LuaCallback, so the subclass's
 * later answer through setLuaCallback or setLuaCallbackError reaches the right Lua function.
 * initHosts runs once each time the activity is created, after BaseGame has registered the
 * instance.
 */
package com.obravan.app;

import android.os.Bundle;

/**
 * The game activity's channel hooks and the static entries through which the game's Lua calls
 * them on the running instance.
 */
public abstract class ExBaseGame extends BaseGame {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so s_instance and myHandler are already set when the subclass
        // sets up its hosts.
        initHosts();
    }

    public abstract void sdkPay(String orderStr, double payAmount, String uidStr, String unameStr,
                                String itemName, String token, String itemId, int gwID);

    public abstract void sdkFastPay(String orderStr, double payAmount, String uidStr, String unameStr,
                                    String itemName, String token, String itemId, int gwID);

    public abstract void validate();

    public abstract void sdkLogin(String memberId, String username, String password, int loginMode);

    public abstract void sdkGameCenter();

    protected abstract String getCurrentChannelID();

    protected abstract int getCurrentPayConfirmMode();

    protected abstract int supportOnlinePayment();

    protected abstract int supportSmsPayment();

    protected abstract String getPluginCheckUrl();

    protected abstract String getPluginPackageName();

    protected abstract void initHosts();

    protected abstract boolean isMoreGamesEnabled();

    /**
     * Each static entry needs a created game activity that is an ExBaseGame. With none, this
     * returns null and the call throws NullPointerException; an activity of any other type throws
     * ClassCastException.
     */
    private static ExBaseGame game() {
        return (ExBaseGame) s_instance;
    }

    /**
     * Lua passes amounts as float; its decimal text keeps 0.1 from becoming 0.10000000149.
     */
    private static double toAmount(final float payAmount) {
        // For 0.1f, Float.toString yields "0.1", which parses to the double 0.1; a whole amount
        // such as 6.0f stays 6.0.
        return Double.parseDouble(Float.toString(payAmount));
    }

    public static void pay(final String orderStr, final float payAmount, final String uidStr, final String unameStr,
                           final String itemName, final String token, final String itemId, final int gwID,
                           final int luaCallback) {
        // Stored before sdkPay runs so that the answer the subclass sends through
        // setLuaCallback(LuaCallback, ...) reaches this call; a second pay before the first
        // answers overwrites it.
        game().LuaCallback = luaCallback;
        game().sdkPay(orderStr, toAmount(payAmount), uidStr, unameStr, itemName, token, itemId, gwID);
    }

    public static void fastPay(final String orderStr, final float payAmount, final String uidStr, final String unameStr,
                               final String itemName, final String token, final String itemId, final int gwID,
                               final int luaCallback) {
        game().LuaCallback = luaCallback;
        game().sdkFastPay(orderStr, toAmount(payAmount), uidStr, unameStr, itemName, token, itemId, gwID);
    }

    public static void startValidate() {
        game().validate();
    }

    public static void login(final String memberId, final String username, final String password, final int loginMode) {
        game().sdkLogin(memberId, username, password, loginMode);
    }

    public static void gameCenter() {
        game().sdkGameCenter();
    }

    public static String getChannelId() {
        return game().getCurrentChannelID();
    }

    public static int getPayConfirmMode() {
        return game().getCurrentPayConfirmMode();
    }

    public static int isOnlinePaymentSupported() {
        return game().supportOnlinePayment();
    }

    public static int isSmsPaymentSupported() {
        return game().supportSmsPayment();
    }

    public static String getPluginUpdateUrl() {
        return game().getPluginCheckUrl();
    }

    public static String getPluginPackage() {
        return game().getPluginPackageName();
    }

    public static boolean isMoreGamesAvailable() {
        return game().isMoreGamesEnabled();
    }

    public static String getServiceQQ() {
        return game().getCustomerServiceQQ();
    }

    public static String getServiceTel() {
        return game().getCustomerServiceTel();
    }
}
