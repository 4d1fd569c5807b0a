package com.obravan.updater;

/**
 * Result of an update check: one of UpdateAgent's STATUS_ codes.
 */
public interface UpdateListener {
    void onGetUpdateInfo(int status);
}
