/*
 * Stand-in for the Baidu single-game SDK (see DKPlatform): its answer callback, a JSON text.
 */
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {
    void onResponse(String paramString);
}
