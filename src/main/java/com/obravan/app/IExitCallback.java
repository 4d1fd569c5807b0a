package com.obravan.app;

/**
 * Answer of an exit dialog: onExit when the player confirms, onCancel when the game goes on.
 */
public interface IExitCallback {
    void onExit(boolean needTerminate);

    void onCancel();
}
