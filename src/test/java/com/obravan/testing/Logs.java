package com.obravan.testing;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Reads what the app and the stand-ins logged in this test.
 */
public class Logs {
    public static boolean has(String tag, String start) {
        return find(tag, start) != null;
    }

    /**
     * The last line of the tag that starts so; null when there is none.
     */
    public static String find(String tag, String start) {
        String found = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                found = item.msg;
            }
        }
        return found;
    }

    public static int count(String tag, String start) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds; whether it did.
     */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    public static boolean await(String tag, String start) throws InterruptedException {
        return await(() -> has(tag, start));
    }

    /**
     * What the Lua callback was last called with.
     */
    public static String lastLuaAnswer() {
        String answer = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LuaJavaBridge")) {
            if (item.msg.startsWith("callLuaFunctionWithString")) {
                answer = item.msg.substring(item.msg.indexOf(" => ") + 4);
            }
        }
        return answer;
    }
}
