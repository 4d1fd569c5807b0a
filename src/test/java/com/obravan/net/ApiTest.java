/*
 * Tests the Api server calls and the client info sent with them against the local game server from
 * Servers, which TestHosts points both hosts at before each test. Each call reports through a
 * fresh Answer, which blocks the test thread until onSuccess or onError fires. Tests then check
 * the listener's result and the form the server last received for that path. Sign-in state saved
 * by one call (the access token, the user info) is read back by later calls in the same test.
 * Device sets SIM and location values first, since the Api and ConfigUtils read them when they
 * build a request.
 */
package com.obravan.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.obravan.app.GameActivity;
import com.obravan.config.ConfigUtils;
import com.obravan.payment.UserInfo;
import com.obravan.sdk.common.net.ApiRequestListener;
import com.obravan.sdk.common.utils.MobileNetworkOperators;
import com.obravan.sdk.common.utils.PrefUtil;
import com.obravan.sdk.common.utils.Utils;
import com.obravan.testing.Device;
import com.obravan.testing.Servers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Server calls through Api against the stand-in game server, and the device facts sent with them.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    /**
     * Robolectric's application, refreshed in setUp; passed as the context to every Api and
     * ConfigUtils call.
     */
    private Application app;

    /**
     * Waits for one answer of a server call: the result, or the error status.
     */
    private static class Answer implements ApiRequestListener {
        /**
         * With a count of one, the first callback, whether success or error, releases await; a
         * second answer to the same Answer is not waited for, so each call gets its own Answer.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Stays null when onError fires instead, which the error test asserts.
         */
        HashMap<String, Object> result = null;
        int status = 0;

        /**
         * If a success result is not a HashMap the cast throws before countDown, so await times
         * out and fails the test after 20 s.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean onSuccess(int method, Object result) {
            this.result = (HashMap<String, Object>) result;
            done.countDown();
            return true;
        }

        @Override
        public boolean onError(int method, int statusCode) {
            status = statusCode;
            done.countDown();
            return true;
        }

        /**
         * Turns a missing callback into a test failure after 20 s instead of a hang; returns this
         * so a test can write answer.await().result.
         */
        Answer await() throws InterruptedException {
            assertTrue(done.await(20, TimeUnit.SECONDS));
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Starts the game server, once per JVM, before any host is pointed at it.
        Servers.game();
        app = RuntimeEnvironment.getApplication();
        // Sets the hosts again before each test because serverDownOrErrorStatusReachesOnError
        // points them at a dead port; pointAt also clears API_URLS.
        TestHosts.pointAt(TestHosts.CONFIGURED);
    }

    @Test
    public void validateSignsInAndLaterOrdersCarryTheToken() throws Exception {
        // The location is set before sign-in so the form carries it: l_t "1" and l_la "39.9".
        Device.locate(39.9, 116.4);
        // Sent as v_g, so the form must hold "3".
        Api.setGameVersion(3);
        Answer login = new Answer();
        Api.validate(app, login, "alice", "", "secret", "app1", 1);
        Map<String, Object> user = login.await().result;
        assertEquals("alice", user.get("u"));
        assertEquals(user.get("access_token"), PrefUtil.getAccessToken(app));
        Map<String, String> sent = Servers.game().lastForm("/validate");
        assertEquals("3", sent.get("v_g"));
        assertEquals("0", sent.get("t_from"));
        assertEquals("bwxsrb1_a", sent.get("pid"));
        assertEquals("1", sent.get("l_t"));
        assertEquals("39.9", sent.get("l_la"));

        Answer order = new Answer();
        Api.getOrder(app, 35, order, "A1", "gold6", "金币", 6.0, null);
        assertNotNull(order.await().result.get("oid"));
        assertEquals(user.get("access_token"), Servers.game().lastForm("/getBaiduOrder").get("at"));

        // the next sign-in saves the user as the server knows it, the order paid included
        login = new Answer();
        Api.validate(app, login, "alice", "", "secret", "app1", 1);
        login.await();
        // The second sign-in stores the user, so the saved member id is the server's "uid" string
        // parsed to a long.
        assertEquals(Long.parseLong((String) user.get("uid")), Utils.loadUserInfo(app).getMemberId());
        // The check uses at least rather than equals because the server lives for the whole JVM
        // and may count earlier orders for alice.
        assertTrue(Utils.loadUserInfo(app).getPayAmount() >= 6.0);
    }

    @Test
    public void aliPayOrderGivesPayParamsAndOrderId() throws Exception {
        Answer order = new Answer();
        Api.getAliPayOrder(app, "tok", order, "A3", 12.0, "金币", "一袋金币", "");
        Map<String, Object> result = order.await().result;
        // The pay string must embed the same order id the answer returns, as out_trade_no=<oid>.
        assertTrue(((String) result.get("ap")).contains("out_trade_no=" + result.get("oid")));
        assertEquals("bwxsrb1_a", Servers.game().lastForm("/getAliPayOrder").get("cpid"));

        order = new Answer();
        Api.getAliPayOrder(app, "tok", order, "A4", 12.0, "金币", "一袋金币", "other_a");
        order.await();
        assertEquals("other_a", Servers.game().lastForm("/getAliPayOrder").get("cpid"));
    }

    @Test
    public void eluOrderAnswerGivesTheOrderId() throws Exception {
        Answer order = new Answer();
        // Runs the task on the test thread with no parameters; the answer still comes through the
        // listener.
        new ApiAsyncTask(app, Api.ACTION_GET_ELU_ORDER, order, new HashMap<String, Object>()).run();
        assertNotNull(order.await().result.get("oid"));
    }

    @Test
    public void serverDownOrErrorStatusReachesOnError() throws Exception {
        Answer refused = new Answer();
        // An empty user name makes the server answer 400, which arrives as onError's status, not
        // as a result.
        Api.validate(app, refused, "", "", "secret", "app1", 1);
        assertNull(refused.await().result);
        assertEquals(400, refused.status);

        // Nothing listens on this port, so the call gets no answer and reports STATUS_NO_ANSWER.
        TestHosts.pointAt(Servers.deadHost());
        Answer down = new Answer();
        Api.getAliPayOrder(app, "tok", down, "A5", 1.0, "金币", "", "");
        assertNull(down.await().result);
        assertEquals(ApiAsyncTask.STATUS_NO_ANSWER, down.status);
    }

    @Test
    public void clientInfoHasDeviceUserAndLocationFields() throws Exception {
        // With a null IMSI and IMEI the map holds "0" for both. With no saved user and no location
        // in this test, mid and lo are left out rather than sent empty.
        Device.insertSim(null, null, null);
        Map<String, String> info = ConfigUtils.getClientInfoMap(app);
        assertEquals("com.melrirex.xsr.baidu", info.get("pn"));
        assertEquals("bwxsrb1_a", info.get("cpid"));
        assertEquals("1001", info.get("id"));
        assertEquals("1", info.get("vc"));
        assertEquals("0", info.get("imsi"));
        assertEquals("0", info.get("imei"));
        assertFalse(info.containsKey("mid"));
        assertFalse(info.containsKey("lo"));

        Device.insertSim("460001234567890", "89860012345678901234", "861234567890123");
        Device.locate(31.2, 121.5);
        // UserInfo with 10001 and 30.0 comes back as mid "10001" and mpay "30.0".
        Utils.saveUserInfo(app, new UserInfo(10001, 5, 30.0));
        info = ConfigUtils.getClientInfoMap(app);
        assertEquals("460001234567890", info.get("imsi"));
        assertEquals("89860012345678901234", info.get("iccid"));
        assertEquals("861234567890123", info.get("imei"));
        assertEquals("10001", info.get("mid"));
        assertEquals("30.0", info.get("mpay"));
        assertEquals("121.5", info.get("lo"));
        // citycode stays "0" even though a location is set.
        assertEquals("0", info.get("citycode"));
    }

    @Test
    public void carrierAndIssuerComeFromTheSim() throws Exception {
        Device.insertSim("460011234567890", "89860112345678901234", "861234567890123");
        // The IMSI starting 46001 maps to Carrier_10010, and both SIM numbers give issuer "01". A
        // non-460 IMSI and the bare ICCID "8986" give null.
        assertEquals(MobileNetworkOperators.Carrier_10010, GameActivity.getCurrentCarrier());
        assertEquals("01", MobileNetworkOperators.getIssuerCodeFromIMSI(MobileNetworkOperators.getIMSI()));
        assertEquals("01", MobileNetworkOperators.getIssuerCodeFromICCID(MobileNetworkOperators.getICCID()));
        assertNull(MobileNetworkOperators.getIssuerCodeFromIMSI("310260000000000"));
        assertNull(MobileNetworkOperators.getIssuerCodeFromICCID("8986"));

        Device.insertSim("460031234567890", null, null);
        assertEquals(MobileNetworkOperators.Carrier_10000, MobileNetworkOperators.getCurrentCarrier());
        Device.insertSim("310260000000000", null, null);
        assertEquals(MobileNetworkOperators.Carrier_Unknown, MobileNetworkOperators.getCurrentCarrier());

        // a read before READ_PHONE_STATE is granted is not kept: the SIM is read again after the grant
        Device.insertSim("460011234567890", "89860112345678901234", null);
        // insertSim granted READ_PHONE_STATE, so the permission is taken back here through the
        // shadow.
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setReadPhoneStatePermission(false);
        assertEquals(MobileNetworkOperators.Carrier_Unknown, MobileNetworkOperators.getCurrentCarrier());
        assertNull(MobileNetworkOperators.getIMSI());
        phone.setReadPhoneStatePermission(true);
        assertEquals(MobileNetworkOperators.Carrier_10010, MobileNetworkOperators.getCurrentCarrier());
        assertEquals("460011234567890", MobileNetworkOperators.getIMSI());
    }
}
