/*
 * Stand-in for the Baidu single-game SDK (see DKPlatform): the mode the shell starts it in.
 */
package com.duoku.platform.single;

public class DKPlatformSettings {
    public enum SdkMode {
        SDK_PAY
    }
}
