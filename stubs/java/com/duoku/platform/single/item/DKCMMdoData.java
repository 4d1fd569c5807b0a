/*
 * Stand-in for the Baidu single-game SDK (see DKPlatform): the card-game flag of its billing.
 */
package com.duoku.platform.single.item;

import android.util.Log;

public class DKCMMdoData {
    public static void setCardgameFlag(boolean cardgame) {
        Log.d("DKPlatform", "setCardgameFlag " + cardgame);
    }
}
