/*
 * Stand-in for the Cocos2d-x engine's helper (the engine is not part of this shell): only the
 * member the shell calls.
 */
package org.cocos2dx.lib;

import android.os.Process;

public class Cocos2dxHelper {
    public static void terminateProcess() {
        Process.killProcess(Process.myPid());
    }
}
