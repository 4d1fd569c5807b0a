package com.obravan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obravan.games.landlord.Landlord;
import com.obravan.net.Hosts;
import com.obravan.testing.Logs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensLandlordWithEveryManagerActive() {
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(Landlord.class.getName(), next.getComponent().getClassName());
        assertTrue(entry.isFinishing());

        Robolectric.buildActivity(Landlord.class, next).setup();
        assertTrue(Logs.has("UMeng", "init landlord-umeng-app bwxsrb1_a"));
        assertTrue(Logs.has("PUSH", "onActivityCreate"));
        assertTrue(Logs.has("AD", "onActivityCreate"));
        assertTrue(Logs.has("DKPlatform", "bdgameInit"));
        assertTrue(Logs.has("GAME_PAYMENT", "Baidu SDK Inited."));
        assertEquals("127.0.0.1:18480", Hosts.API_SERVER);
    }
}
