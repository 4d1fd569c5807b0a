/*
 * Drives ExBaseGame.pay and fastPay with a fixed callback handle through the payment gateway, the
 * local game server from Servers.game() and DKPlatform. It reads the answers Lua would get from
 * Logs. In the usual path, the pay call asks the server's /getBaiduOrder for an order, then either
 * shows the BaiduConfirmDialog picker or calls DKPlatform directly; the result reaches Lua as a
 * string through callLuaFunctionWithString. DKPlatform.answerNextPay chooses the SDK's next
 * result. reconfigure edits the first PAYMENT entry of the shared config and rebuilds the
 * gateways, and restoreConfig writes the saved values back after each test.
 */
package com.obravan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.duoku.platform.single.DKPlatform;
import com.obravan.config.ConfigManager;
import com.obravan.games.landlord.Landlord;
import com.obravan.net.TestHosts;
import com.obravan.payment.OrderInfo;
import com.obravan.payment.PaymentManager;
import com.obravan.payment.gateway.BaiduConfirmDialog;
import com.obravan.testing.Logs;
import com.obravan.testing.Servers;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay job from the Lua pay entries to the Lua callback, through the Baidu gateway, the
 * stand-in game server and the Baidu SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GamePayTest {
    /**
     * The Lua function handle passed to every pay call and looked for in the callback log line.
     */
    private static final int LUA_CALLBACK = 7;

    private GameActivity game;
    /**
     * Values of the keys reconfigure changed, which restoreConfig writes back after each test.
     */
    private final Map<String, Object> changed = new HashMap<>();

    @Before
    public void startGame() throws Exception {
        // The same call later returns this server, which lastForm reads the received forms from.
        Servers.game();
        game = Robolectric.buildActivity(Landlord.class).setup().get();
    }

    private static String luaAnswer() throws InterruptedException {
        // The pay flow finishes off the test thread, so the callback log is awaited. Clearing the
        // log afterwards keeps the next luaAnswer from reading this answer again.
        assertTrue(Logs.await("LuaJavaBridge", "callLuaFunctionWithString " + LUA_CALLBACK));
        String answer = Logs.lastLuaAnswer();
        ShadowLog.clear();
        return answer;
    }

    private static BaiduConfirmDialog awaitPicker() throws InterruptedException {
        // The picker appears only after the order request returns, so the test waits until the
        // newest dialog is a showing BaiduConfirmDialog.
        assertTrue(Logs.await(() -> ShadowDialog.getLatestDialog() instanceof BaiduConfirmDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        return (BaiduConfirmDialog) ShadowDialog.getLatestDialog();
    }

    private void pay(String orderId, String itemId, boolean fast) {
        if (fast) {
            // Both entries take the same arguments. The order form shows the first as oid and 35
            // as carrier.
            ExBaseGame.fastPay(orderId, 6f, "10001", "player", "金币", "tok", itemId, 35, LUA_CALLBACK);
        } else {
            ExBaseGame.pay(orderId, 6f, "10001", "player", "金币", "tok", itemId, 35, LUA_CALLBACK);
        }
    }

    /**
     * Sets a key of the Baidu gateway's config entry, until the test ends, and creates the gateways
     * anew.
     */
    private void reconfigure(String key, Object value) throws Exception {
        JSONObject entry = ConfigManager.getConfig(game).getJSONArray("PAYMENT").getJSONObject(0);
        changed.put(key, entry.get(key));
        entry.put(key, value);
        // Both create calls are repeated so the gateways are rebuilt from the edited entry.
        PaymentManager.getInstance().onApplicationCreate((GameApplication) game.getApplication());
        PaymentManager.getInstance().onActivityCreate(game, game.paymentCallback, game.getChannelID(), false);
    }

    @After
    public void restoreConfig() throws Exception {
        JSONObject entry = ConfigManager.getConfig(game).getJSONArray("PAYMENT").getJSONObject(0);
        for (Map.Entry<String, Object> key : changed.entrySet()) {
            entry.put(key.getKey(), key.getValue());
        }
    }

    @Test
    public void paidPurchaseAnswersLuaWithOrderItemAndGateway() throws Exception {
        // The SDK's next pay result is success.
        DKPlatform.answerNextPay(DKPlatform.PAY_SUCCESS);
        pay("A100", "gold6", false);
        BaiduConfirmDialog picker = awaitPicker();

        Map<String, String> order = Servers.game().lastForm("/getBaiduOrder");
        assertEquals("A100", order.get("oid"));
        // The 35 passed to pay is sent as carrier, and the channel id is sent as both mm_cid and
        // cpid.
        assertEquals("35", order.get("carrier"));
        assertEquals("bwxsrb1_a", order.get("mm_cid"));
        assertEquals("bwxsrb1_a", order.get("cpid"));

        picker.getWechatLayout().performClick();
        // A paid purchase answers "1", the order id, the item id and 35, joined by commas, and
        // closes the picker.
        assertEquals("1,A100,gold6,35", luaAnswer());
        assertFalse(picker.isShowing());
    }

    @Test
    public void serverOrderIdIsCompressedIntoTheCpOrderId() throws Exception {
        // With GATEWAY_SWITCH at "0" no picker appears, so fastPay goes straight to the SDK.
        reconfigure("GATEWAY_SWITCH", "0");
        pay("A101", "gold6", true);
        assertTrue(Logs.await("DKPlatform", "pay "));
        String log = Logs.find("DKPlatform", "pay ");
        // cpOrderId is cut out of the SDK's pay log, between "cpOrderId = " (12 characters) and "
        // thirdPay".
        String cpOrderId = log.substring(log.indexOf("cpOrderId = ") + 12, log.indexOf(" thirdPay"));
        String oid = Logs.find("GAME_PAYMENT", "GetBaiduOrder Success").replaceAll(".*OrderId = (\\d+) /.*", "$1");
        assertTrue(cpOrderId.length() < oid.length());
        // The server's decimal order id reaches the SDK in base 36, which is shorter. For example,
        // 1000000 would become LFLS. The item id reaches the SDK as propsId with a bd_ prefix.
        assertEquals(Long.parseLong(oid), Long.parseLong(cpOrderId, 36));
        assertTrue(log.contains("propsId = bd_gold6"));
    }

    @Test
    public void payCodeComesFromCodeMapWithoutTheLangPrefix() throws Exception {
        // langvip gets an order and the picker. nocode gets LUA_ERROR, and the last order form
        // shows no request for A103.
        pay("A102", "langvip", false);
        awaitPicker();
        assertEquals("A102", Servers.game().lastForm("/getBaiduOrder").get("oid"));

        pay("A103", "nocode", false);
        assertEquals(BaseGame.LUA_ERROR, luaAnswer());
        assertNotEquals("A103", Servers.game().lastForm("/getBaiduOrder").get("oid"));
    }

    @Test
    public void failedOrderRequestReportsAnError() throws Exception {
        // An unreachable host makes the order request fail, which Lua sees as LUA_ERROR. The
        // finally points the hosts back for the other tests.
        TestHosts.pointAt(Servers.deadHost());
        try {
            pay("A104", "gold6", false);
            assertEquals(BaseGame.LUA_ERROR, luaAnswer());
        } finally {
            TestHosts.pointAt(TestHosts.CONFIGURED);
        }
    }

    @Test
    public void pickerShowsItemAndAmountAndItsRowsAnswer() throws Exception {
        pay("A105", "gold6", false);
        BaiduConfirmDialog picker = awaitPicker();
        // The amount 6f is shown as 6.0.
        assertEquals("商品名称 ：金币", picker.getItemTextView().getText().toString());
        assertEquals("支付金额 ：6.0", picker.getAmountTextView().getText().toString());
        // With the gateway's default TYPE, the SMS row is hidden.
        assertEquals(View.GONE, picker.getSmsLayout().getVisibility());
        picker.getCloseButton().performClick();
        // Closing the picker answers -9 and dismisses it.
        assertEquals("-9", luaAnswer());
        assertFalse(picker.isShowing());

        pay("A106", "gold6", true);
        assertEquals(View.GONE, awaitPicker().getSmsLayout().getVisibility());
        awaitPicker().getAlipayLayout().performClick();
        // Tapping the getAlipayLayout row calls the SDK with that channel. With no answerNextPay
        // set, the answer Lua gets is -9.
        assertTrue(Logs.await("DKPlatform", "pay "));
        assertTrue(Logs.find("DKPlatform", "pay propsId = bd_gold6").contains("channel = alipay"));
        assertEquals("-9", luaAnswer());

        // Once TYPE_SMS is added, the SMS row shows for fastPay only; pay still hides it.
        reconfigure("TYPE", PaymentManager.TYPE_ONLINE | PaymentManager.TYPE_SMS);
        pay("A107", "gold6", false);
        assertEquals(View.GONE, awaitPicker().getSmsLayout().getVisibility());
        awaitPicker().getCloseButton().performClick();
        // Reads the close answer so that the next luaAnswer reads the answer to the SMS choice.
        luaAnswer();
        pay("A108", "gold6", true);
        picker = awaitPicker();
        assertEquals(View.VISIBLE, picker.getSmsLayout().getVisibility());
        picker.getSmsLayout().performClick();
        // Choosing the SMS row answers LUA_ERROR.
        assertEquals(BaseGame.LUA_ERROR, luaAnswer());
    }

    @Test
    public void rememberedChannelOpensTheSdkWithoutThePicker() throws Exception {
        DKPlatform.answerNextPay(DKPlatform.PAY_SUCCESS);
        pay("A109", "gold6", false);
        Dialog first = awaitPicker();
        ((BaiduConfirmDialog) first).getAlipayLayout().performClick();
        // After the first pick, the channel is remembered. The next pay calls the SDK with that
        // channel and opens no new dialog, so the latest dialog is still the first one.
        assertEquals("1,A109,gold6,35", luaAnswer());

        pay("A110", "gold6", false);
        assertTrue(Logs.await("DKPlatform", "pay "));
        assertTrue(Logs.find("DKPlatform", "pay ").contains("channel = alipay"));
        assertSame(first, ShadowDialog.getLatestDialog());
        assertEquals("-9", luaAnswer());
    }

    @Test
    public void sdkAnswersMapToLuaAnswersWithTheSwitchOff() throws Exception {
        reconfigure("GATEWAY_SWITCH", "0");
        pay("A111", "gold6", false);
        assertTrue(Logs.await("DKPlatform", "pay "));
        // With the switch off, the SDK is called with a null channel and no picker is shown.
        assertTrue(Logs.find("DKPlatform", "pay ").contains("channel = null"));
        assertEquals("-9", luaAnswer());
        assertTrue(ShadowDialog.getLatestDialog() == null || !(ShadowDialog.getLatestDialog() instanceof BaiduConfirmDialog));

        // SDK result 3014 maps to -3, and 3099 maps to LUA_ERROR.
        DKPlatform.answerNextPay(3014);
        pay("A112", "gold6", false);
        assertEquals("-3", luaAnswer());

        DKPlatform.answerNextPay(3099);
        pay("A113", "gold6", false);
        assertEquals(BaseGame.LUA_ERROR, luaAnswer());
    }

    @Test
    public void expiredSessionAsksLuaToReloginAndKeepsTheOrder() {
        OrderInfo order = new OrderInfo();
        // Finish code 4 asks Lua to log in again and shows the expired-login toast once the looper
        // idles. The order is kept in orderAfterLogin for after the new login.
        game.paymentCallback.onFinished(4, 35, order);
        assertTrue(Logs.has("LuaJavaBridge", "callLuaGlobalFunctionWithString forceRelogin"));
        ShadowLooper.idleMainLooper();
        assertEquals("用户登录信息已过期，请重新登录。", ShadowToast.getTextOfLatestToast());
        assertSame(order, game.orderAfterLogin);
    }

    @Test
    public void luaLookupsComeFromTheLoadedGateways() {
        // Gateway 35 is loaded and 8 is not. The config gives confirm mode 2, online payment and
        // no SMS.
        assertEquals(1, GameActivity.isPaymentGatewayAvailable(35));
        assertEquals(0, GameActivity.isPaymentGatewayAvailable(8));
        assertEquals(2, ExBaseGame.getPayConfirmMode());
        assertEquals(1, ExBaseGame.isOnlinePaymentSupported());
        assertEquals(0, ExBaseGame.isSmsPaymentSupported());
    }
}
