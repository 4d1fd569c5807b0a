/*
 * Runs UpdateAgent.checkUpdate against the local game server, which reports version 2 as the
 * latest. It expects STATUS_HAS_UPDATE and a "vc" of "1" in the form, then STATUS_ERROR once the
 * PATCH host in the loaded config points at a dead port.
 */
package com.obravan.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obravan.config.ConfigManager;
import com.obravan.testing.Logs;
import com.obravan.testing.Servers;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateAgentTest {

    /**
     * Collects the statuses passed to the callback and idles the main looper through Logs.await,
     * for up to 10 s, until one arrives. Only the first is returned.
     */
    private static int check(Application app) throws InterruptedException {
        List<Integer> statuses = new ArrayList<>();
        UpdateAgent.getInstance().checkUpdate(app, true, statuses::add);
        assertTrue(Logs.await(() -> !statuses.isEmpty()));
        return statuses.get(0);
    }

    @Test
    public void patchServerTellsOfANewerVersion() throws Exception {
        Servers.game();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(UpdateAgent.STATUS_HAS_UPDATE, check(app));
        assertEquals("1", Servers.game().lastForm("/checkUpdate").get("vc"));

        JSONObject server = ConfigManager.getConfig(app).getJSONObject("SERVER");
        String patch = server.getString("PATCH");
        server.put("PATCH", Servers.deadHost());
        try {
            assertEquals(UpdateAgent.STATUS_ERROR, check(app));
        } finally {
            // Restored in finally so a failed assert does not leave the dead host in the config
            // object that getConfig returned.
            server.put("PATCH", patch);
        }
    }
}
