package com.obravan.payment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obravan.app.GameActivity;
import com.obravan.app.GameApplication;
import com.obravan.app.IExitCallback;
import com.obravan.config.ConfigManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Singleton that creates the payment gateways named in the PAYMENT list of the app config, each
 * entry {CLASS, TYPE, ...} being that gateway's own config, forwards the lifecycle to them and
 * starts each pay on the gateway that the order names.
 */
public class PaymentManager {
    /**
     * Bits of a gateway's TYPE: it pays online, it pays by SMS.
     */
    public static final int TYPE_ONLINE = 1;
    public static final int TYPE_SMS = 2;

    private static final PaymentManager _instance = new PaymentManager();

    private GameApplication _application = null;
    private final Map<IPaymentGateway, JSONObject> _gateways = new LinkedHashMap<IPaymentGateway, JSONObject>();
    private IPaymentCallback _callback = null;
    private String _channelId = null;

    public static PaymentManager getInstance() {
        return _instance;
    }

    public void onApplicationAttachBaseContext(GameApplication app, Context base) {
        _application = app;
    }

    /**
     * Creates the gateways anew; a broken entry is logged and leaves the list as far as it got.
     */
    public void onApplicationCreate(GameApplication app) {
        _application = app;
        _gateways.clear();
        try {
            JSONArray list = ConfigManager.getConfig(app).getJSONArray("PAYMENT");
            for (int i = 0; i < list.length(); i++) {
                JSONObject config = list.getJSONObject(i);
                Log.d("Landlord", "Payment Gateway Initializing => " + config.getString("CLASS"));
                IPaymentGateway gateway = (IPaymentGateway) Class.forName(config.getString("CLASS")).newInstance();
                _gateways.put(gateway, config);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("Landlord", "Payment Config Error => " + ex.getMessage());
        }
    }

    /**
     * This build has no review mode of its own, so reviewMode changes nothing here.
     */
    public void onActivityCreate(GameActivity activity, IPaymentCallback callback, String channelId, boolean reviewMode) {
        _callback = callback;
        _channelId = channelId;
        for (Map.Entry<IPaymentGateway, JSONObject> entry : _gateways.entrySet()) {
            entry.getKey().init(_application, activity, entry.getValue().optInt("TYPE", TYPE_ONLINE),
                    entry.getValue(), callback);
        }
    }

    private IPaymentGateway getGateway(int gwId) {
        for (IPaymentGateway gateway : _gateways.keySet()) {
            if (gateway.getID() == gwId) {
                return gateway;
            }
        }
        return null;
    }

    public boolean isGatewayAvailable(int gwId) {
        IPaymentGateway gateway = getGateway(gwId);
        return gateway != null && gateway.isPaymentGatewayAvailable(_gateways.get(gateway));
    }

    /**
     * An order for a gateway that is not loaded or not ready fails at once.
     */
    public void startPay(OrderInfo order) {
        Log.d("Landlord", "Start Pay => " + order);
        IPaymentGateway gateway = getGateway(order.gwId);
        if (gateway == null || !gateway.isPaymentGatewayReadyForService()) {
            Log.e("Landlord", "Payment Gateway Not Ready => " + order.gwId);
            _callback.onFinished(GWConstants.FAIL, order.gwId, order);
            return;
        }
        gateway.startPay(order);
    }

    /**
     * The first gateway's confirm mode, 0 without one.
     */
    public int getCurrentPayConfirmMode() {
        return _gateways.isEmpty() ? 0 : _gateways.keySet().iterator().next().getPayConfirmMode();
    }

    private int supportType(int type) {
        for (IPaymentGateway gateway : _gateways.keySet()) {
            if ((gateway.getType() & type) != 0) {
                return 1;
            }
        }
        return 0;
    }

    public int supportOnlinePayment() {
        return supportType(TYPE_ONLINE);
    }

    public int supportSmsPayment() {
        return supportType(TYPE_SMS);
    }

    public String getChannelId() {
        return _channelId;
    }

    public void ydbaseExit(IExitCallback callback) {
        getGateway(GWConstants.GW_YDBASE).exitWithUI(callback);
    }

    public void onApplicationExit() {
        for (IPaymentGateway gateway : _gateways.keySet()) {
            gateway.exit();
        }
    }

    public void onPause() {
        for (IPaymentGateway gateway : _gateways.keySet()) {
            gateway.onPause();
        }
    }

    public void onResume() {
        for (IPaymentGateway gateway : _gateways.keySet()) {
            gateway.onResume();
        }
    }

    public void onDestroy() {
        for (IPaymentGateway gateway : _gateways.keySet()) {
            gateway.onDestroy();
        }
    }

    public void onNewIntent(GameActivity activity, Intent intent) {
        for (IPaymentGateway gateway : _gateways.keySet()) {
            gateway.onNewIntent(intent);
        }
    }

    public void onAttachedToWindow(GameActivity activity) {
        for (IPaymentGateway gateway : _gateways.keySet()) {
            gateway.onAttachedToWindow();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IPaymentGateway gateway : _gateways.keySet()) {
            gateway.onActivityResult(requestCode, resultCode, data);
        }
    }
}
