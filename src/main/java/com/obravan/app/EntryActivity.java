/*
 * Launcher screen that goes full screen and reads the real game activity's class name from its own
 * GAME_ACTIVITY manifest meta-data. After a short delay it starts that activity on the main looper
 * and finishes itself. Startup fails with an IllegalArgumentException if the name cannot be read
 * or the class cannot be started. A separate method can run an update check with a listener.
 */
package com.obravan.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.obravan.updater.UpdateAgent;
import com.obravan.updater.UpdateListener;

/*
 * 游戏入口
 */
public class EntryActivity extends Activity {

    private final static String TAG = "Landlord";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before any content view is set, which holds here
        // because no layout is ever set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A 10 ms delay lets onCreate return before the switch happens.
        startGameActivity(10);
    }

    protected void startGameActivity(int delayTime) {
        String gameActivity = null;
        try {
            // getComponentName() makes the lookup use this activity's own manifest entry, so a
            // subclass registered as the launcher reads its own meta-data.
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            // If the entry has no meta-data, metaData is null and the resulting exception is
            // rethrown below. A missing key instead yields null, which fails later in
            // Class.forName inside the runnable.
            gameActivity = info.metaData.getString("GAME_ACTIVITY");
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(TAG, "Game Activity Config Error " + ex.getMessage());
            throw new IllegalArgumentException("Game Activity Config Error " + ex.getMessage());
        }
        final String gameActivityName = gameActivity;
        Log.d(TAG, "Switch To Activity : " + gameActivityName + " after " + delayTime + "ms");
        new Handler(getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent itent = new Intent();
                try {
                    itent.setClass(EntryActivity.this, Class.forName(gameActivityName));
                    // CLEAR_TOP together with SINGLE_TOP reuses an existing game activity
                    // instance, which then receives onNewIntent, instead of stacking a second
                    // copy.
                    itent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(itent);
                } catch (Exception ex) {
                    Log.e(TAG, "Start Game Activity Error : " + ex.getMessage());
                    throw new IllegalArgumentException("Start Game Activity Error : " + ex.getMessage());
                }
                // Reached only after a successful start, because the catch above rethrows.
                EntryActivity.this.finish();
            }

        }, delayTime);
    }

    protected void checkUpdate() {
        UpdateAgent.getInstance().checkUpdate(this, true, new UpdateListener() {
            @Override
            public void onGetUpdateInfo(int status) {
                switch (status) {
                    default:
                        break;
                }
            }
        });
    }

}
