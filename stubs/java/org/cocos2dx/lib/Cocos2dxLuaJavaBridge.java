/*
 * Stand-in for the Cocos2d-x engine's Lua bridge: no Lua runs here, so each call that would reach
 * the game's scripts is logged under the tag LuaJavaBridge instead.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    private static final String TAG = "LuaJavaBridge";

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.d(TAG, "callLuaFunctionWithString " + luaFunctionId + " => " + value);
        return 0;
    }

    public static int callLuaGlobalFunctionWithString(String functionName, String value) {
        Log.d(TAG, "callLuaGlobalFunctionWithString " + functionName + " => " + value);
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        Log.d(TAG, "releaseLuaFunction " + luaFunctionId);
        return 0;
    }
}
