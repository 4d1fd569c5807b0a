/*
 * Robolectric tests of start-up. They cover the hand-over from the launcher activity to the game
 * activity, the managers the game activity brings up, the launcher shortcut sent on a first run,
 * and a bad account class stopping the application. Results are checked through log lines gathered
 * by Logs, the broadcasts the shadow application recorded, and the config object held by
 * ConfigManager.
 */
package com.obravan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.obravan.config.ConfigManager;
import com.obravan.games.landlord.Landlord;
import com.obravan.net.Hosts;
import com.obravan.testing.Logs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensLandlordWithEveryManagerActive() {
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        // Advancing the main looper by 10 ms runs the work the entry activity posted, so the start
        // of the next activity is recorded.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(Landlord.class.getName(), next.getComponent().getClassName());
        assertTrue(entry.isFinishing());

        // The game is started from the entry activity's own intent, as the launcher would start
        // it.
        Robolectric.buildActivity(Landlord.class, next).setup();
        assertTrue(Logs.has("UMeng", "init landlord-umeng-app bwxsrb1_a"));
        assertTrue(Logs.has("PUSH", "onActivityCreate"));
        assertTrue(Logs.has("AD", "onActivityCreate"));
        assertTrue(Logs.has("DKPlatform", "bdgameInit"));
        assertTrue(Logs.has("GAME_PAYMENT", "Baidu SDK Inited."));
        // Once the game is created, Hosts.API_SERVER holds the configured local address.
        assertEquals("127.0.0.1:18480", Hosts.API_SERVER);
    }

    /**
     * Writes INSTALL_SHORTCUT into the app's meta-data bundle before creating a game activity. It
     * returns every broadcast the application has sent so far, so the counts add up across calls.
     */
    private static List<Intent> shortcutsAfterStart(String installShortcut) {
        GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
        Bundle meta = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        meta.putString("INSTALL_SHORTCUT", installShortcut);
        Robolectric.buildActivity(Landlord.class).setup();
        return shadowOf(app).getBroadcastIntents();
    }

    @Test
    public void shortcutIsInstalledOnFirstRunAsInstallShortcutSays() {
        GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
        List<Intent> sent = shortcutsAfterStart("default");
        assertEquals(1, sent.size());
        Intent shortcut = sent.get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals("斗地主", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icon = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals("com.melrirex.xsr.baidu:drawable/icon", icon.resourceName);
        Intent launch = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(EntryActivity.class.getName(), launch.getComponent().getClassName());

        // not the first run any more
        assertEquals(1, shortcutsAfterStart("default").size());

        // Clearing game_settings makes the next start count as a first run again, so another
        // shortcut is sent.
        app.getSharedPreferences("game_settings", 0).edit().clear().commit();
        // A class name as the value makes the shortcut launch that class instead of the entry
        // activity.
        List<Intent> named = shortcutsAfterStart(Landlord.class.getName());
        assertEquals(2, named.size());
        launch = named.get(1).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(Landlord.class.getName(), launch.getComponent().getClassName());

        app.getSharedPreferences("game_settings", 0).edit().clear().commit();
        // "none" and an empty value send no shortcut even on a first run, so the count stays at 2.
        assertEquals(2, shortcutsAfterStart("none").size());
        app.getSharedPreferences("game_settings", 0).edit().clear().commit();
        assertEquals(2, shortcutsAfterStart("").size());
    }

    @Test
    public void brokenAccountEntryStopsApplicationCreation() throws Exception {
        GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
        JSONObject config = ConfigManager.getConfig(app);
        Object account = config.get("ACCOUNT");
        // An ACCOUNT entry naming a class that does not exist makes onCreate throw
        // IllegalArgumentException. The finally puts the real entry back so later tests see it.
        config.put("ACCOUNT", new JSONObject().put("CLASS", "com.obravan.account.NoSuchProvider"));
        try {
            assertThrows(IllegalArgumentException.class, app::onCreate);
        } finally {
            config.put("ACCOUNT", account);
        }
    }
}
