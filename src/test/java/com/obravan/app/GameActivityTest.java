/*
 * Each test starts a Landlord activity with Robolectric's full setup. It then drives
 * GameActivity's static Lua entries, lifecycle calls and memory trims. Effects are checked through
 * Logs lines, the shadow looper and whether Robolectric recorded a kill of this process. Several
 * entries post their work to the main thread, so the tests idle the main looper before asserting.
 */
package com.obravan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.os.Process;

import com.obravan.config.ConfigManager;
import com.obravan.games.landlord.Landlord;
import com.obravan.testing.Device;
import com.obravan.testing.Logs;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * GameActivity's lifecycle and the static entries that the game's Lua calls, with the game
 * started as the launcher would.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private ActivityController<Landlord> controller;
    private Landlord game;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(Landlord.class).setup();
        game = controller.get();
    }

    /**
     * ShadowProcess records Process.killProcess instead of ending the JVM, so a test can ask
     * whether the game tried to kill itself.
     */
    private static boolean killed() {
        return ShadowProcess.wasKilled(Process.myPid());
    }

    @Test
    public void gameExitTearsDownOnceAndEndsTheProcess() {
        // The Lua function handle 5 is released at once, before the posted teardown runs.
        GameActivity.gameExit(5);
        assertTrue(Logs.has("LuaJavaBridge", "releaseLuaFunction 5"));
        // The first idle runs the posted SDK exit, but the activity is not finishing yet. That
        // happens only after 300 more ms of looper time.
        ShadowLooper.idleMainLooper();
        assertTrue(Logs.has("DKPlatform", "bdgameExit"));
        assertFalse(game.isFinishing());

        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(game.isFinishing());
        assertTrue(killed());
        // Destroying after an exit does not repeat the teardown: the kill-process line is logged
        // once and no ad destroy is logged.
        controller.pause().stop().destroy();
        assertEquals(1, Logs.count("UMeng", "onKillProcess"));
        assertFalse(Logs.has("AD", "onActivityDestroy"));
    }

    @Test
    public void systemDestroyWithoutFinishRunsTheTeardownWithAds() {
        // A destroy the game did not start itself runs the full teardown, ad destroy included, and
        // still kills the process.
        controller.pause().stop().destroy();
        assertEquals(1, Logs.count("UMeng", "onKillProcess"));
        assertTrue(Logs.has("AD", "onActivityDestroy"));
        assertTrue(killed());
    }

    /**
     * Moves the time the game was hidden back by seconds, as if that long had passed.
     */
    private void hiddenFor(int seconds) throws Exception {
        // Reflection sets the private timestamp directly, so the test needs no real minutes to
        // pass.
        Field hiddenAt = GameActivity.class.getDeclaredField("mUIHiddenTimeStamp");
        hiddenAt.setAccessible(true);
        hiddenAt.setLong(game, System.currentTimeMillis() - seconds * 1000L);
    }

    @Test
    public void hiddenGameIsKilledOnlyAfterTenMinutes() throws Exception {
        // UI_HIDDEN stamps the hide time, and the resume that follows counts as shown again. So
        // even 700 seconds later, a COMPLETE trim does not kill the game.
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        controller.pause().resume();
        hiddenFor(700);
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        assertFalse(killed());

        // Hidden again: at 599 seconds, MODERATE does not kill because ten minutes are 600
        // seconds. At 601 seconds BACKGROUND still does not kill, and MODERATE does.
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        hiddenFor(599);
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE);
        assertFalse(killed());
        hiddenFor(601);
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        assertFalse(killed());
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE);
        assertTrue(killed());
    }

    @Test
    public void gameEventsReachTheAnalyticsProvider() {
        // Each static log entry is forwarded to the analytics provider. The expected lines show
        // the arguments in order, with floats printed as Java prints them, e.g. 1.5f as 1.5.
        GameActivity.logEvent("open_shop");
        GameActivity.logEventWithParam("share", "wechat");
        GameActivity.logRewards("gold", 10, 1.5f, 2);
        GameActivity.logItemUse("bomb", 1, 2.0f);
        GameActivity.logItemBuy("card", 3, 0.5f);
        GameActivity.logStartLevelEvent("3");
        GameActivity.logFinishLevelEvent("3");
        GameActivity.logFailLevelEvent("4");
        assertTrue(Logs.has("UMeng", "onEvent open_shop"));
        assertTrue(Logs.has("UMeng", "onEvent share wechat"));
        assertTrue(Logs.has("UMeng", "bonus gold 10 1.5 2"));
        assertTrue(Logs.has("UMeng", "use bomb 1 2.0"));
        assertTrue(Logs.has("UMeng", "buy card 3 0.5"));
        assertTrue(Logs.has("UMeng", "startLevel 3"));
        assertTrue(Logs.has("UMeng", "finishLevel 3"));
        assertTrue(Logs.has("UMeng", "failLevel 4"));
    }

    @Test
    public void extendInfoSubmitSignsInAndTagsThePushUser() {
        // The first argument is the id used for both the profile sign-in and the push tag. The
        // fourth becomes the push level, and the channel comes from the config.
        GameActivity.callExtendInfoSubmit("10001", "nick", "title", "5", "1", "100");
        assertTrue(Logs.has("UMeng", "onProfileSignIn 10001"));
        assertTrue(Logs.has("PUSH", "setUserInfo channel = bwxsrb1_a uid = 10001 level = 5"));
    }

    @Test
    public void adsShowAndHideOnceAGameActivityExists() {
        // show and hide are posted to the main thread, so nothing is logged until the looper is
        // idled.
        GameActivity.showAd();
        GameActivity.hideAd();
        ShadowLooper.idleMainLooper();
        assertTrue(Logs.has("AD", "show"));
        assertTrue(Logs.has("AD", "hide"));

        // After the activity is destroyed, showAd finds no game activity, and the show count stays
        // at 1.
        controller.pause().stop().destroy();
        GameActivity.showAd();
        ShadowLooper.idleMainLooper();
        assertEquals(1, Logs.count("AD", "show"));
    }

    @Test
    public void luaLookupsAnswerFromChannelAndConfig() throws Exception {
        // Answers come from the channel id and the test config, which offers no more-games entry.
        assertEquals("bwxsrb1_a", ExBaseGame.getChannelId());
        assertEquals("800000000", ExBaseGame.getServiceQQ());
        assertEquals("400-000-0000", ExBaseGame.getServiceTel());
        assertEquals("https://127.0.0.1:18480/checkPlugin", ExBaseGame.getPluginUpdateUrl());
        assertEquals("com.obravan.plugins.voice", ExBaseGame.getPluginPackage());
        assertFalse(ExBaseGame.isMoreGamesAvailable());

        JSONObject config = ConfigManager.getConfig(game);
        // remove returns the old values so the finally can put them back for later tests.
        Object qq = config.remove("SERVICE_QQ");
        Object plugin = config.remove("PLUGIN");
        try {
            // A missing SERVICE_QQ gives an empty string. A missing PLUGIN entry makes both plugin
            // lookups throw IllegalArgumentException.
            assertEquals("", ExBaseGame.getServiceQQ());
            assertThrows(IllegalArgumentException.class, ExBaseGame::getPluginUpdateUrl);
            assertThrows(IllegalArgumentException.class, ExBaseGame::getPluginPackage);
        } finally {
            config.put("SERVICE_QQ", qq);
            config.put("PLUGIN", plugin);
        }
    }

    @Test
    public void userLocationIsJsonOfTheLastKnownLocation() throws Exception {
        // With no last-known fix, the location is the empty string.
        assertEquals("", GameActivity.getUserLocation());
        // Device.locate supplies a fix. type 1 is GEOInfo.TYPE_GPS, so this fix comes from the GPS
        // provider.
        Device.locate(39.9, 116.4);
        JSONObject location = new JSONObject(GameActivity.getUserLocation());
        assertEquals(39.9, location.getDouble("latitude"), 1e-9);
        assertEquals(116.4, location.getDouble("longitude"), 1e-9);
        assertEquals(1, location.getInt("type"));
    }
}
