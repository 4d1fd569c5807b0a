/*
 * Base class for payment gateways. init stores the application, activity, type, config and
 * callback for subclasses to use, and until then they stay null or 0. Most lifecycle and exit
 * hooks are empty here, so a subclass overrides only what it needs. getOrderId asks the server for
 * an order through Api.getOrder, tagged with the subclass's getID. It then hands the "oid" value
 * and the full result map to an OrderListener.
 */
package com.obravan.payment;

import android.content.Intent;
import android.util.Log;

import com.obravan.app.GameActivity;
import com.obravan.app.GameApplication;
import com.obravan.app.IExitCallback;
import com.obravan.net.Api;
import com.obravan.sdk.common.net.ApiRequestListener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 支付网关基类
 */
public abstract class PaymentGateway implements IPaymentGateway {
    protected static final String TAG = "GAME_PAYMENT"; // log tag

    protected GameApplication _application = null;
    protected GameActivity    _activity = null;
    protected JSONObject      _config = null;
    protected int _type = 0; // 类别
    protected IPaymentCallback _callback = null; // 支付回调
    
    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public void init(GameApplication app, GameActivity act, int type, JSONObject cfg, IPaymentCallback callback) {
        _application = app;
        _activity = act;
        _type = type;
        _config = cfg;
        _callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public int getType() {
        return _type;
    }

    @Override
    public String getChannelId() {
        // Delegates to the PaymentManager singleton, so every gateway reports the same channel id.
        return PaymentManager.getInstance().getChannelId();
    }
    /**
     * Drops a leading "lang" prefix, so "lang_gold" becomes "_gold" and "gold" is returned
     * unchanged; itemId must not be null.
     */
    protected String filterItemId(String itemId){
        if(itemId.startsWith("lang")){
            return itemId.substring(4);
        }
        return itemId;
    }
    protected void getOrderId(final String gameOrderId,
            final double payMoney, final String uidStr,
            final String itemName, final String itemId,final HashMap<String, String> exParams,
            final OrderListener orderListener) {
        
        Api.getOrder(_application, getID(), new ApiRequestListener() {
            @Override
            public boolean onSuccess(int method, Object result) {
                Log.d(TAG, "***********startPay****************");
                @SuppressWarnings("unchecked")
                HashMap<String, Object> resultHash = (HashMap<String, Object>) result;
                String orderId = (String) resultHash.get("oid");
                orderListener.onOrder(orderId,gameOrderId,payMoney,uidStr,itemName,itemId,resultHash);
                return true;
            }

            @Override
            public boolean onError(int method, int statusCode) {
                Log.e(TAG, "********GetOrder Fail, statusCode = " + statusCode);
                // Only the status code reaches the listener on failure, and none of the order
                // arguments are passed.
                orderListener.onError(statusCode);
                return true;
            }
        }, gameOrderId, itemId, itemName, payMoney, exParams);
    }
    @Override
    public void exit() {
    }

    /**
     * Subclasses that need an exit result must override this, since the base version never calls
     * the callback.
     */
    @Override
    public void exitWithUI(IExitCallback callback) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
  
}
