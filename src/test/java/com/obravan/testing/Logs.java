package com.obravan.testing;

import org.robolectric.shadows.ShadowLog;

/**
 * Reads what the app and the stand-ins logged in this test.
 */
public class Logs {
    public static boolean has(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }
}
