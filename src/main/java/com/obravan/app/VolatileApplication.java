package com.obravan.app;

import android.app.Application;

/**
 * Root of the game's application classes; BaseApplication builds on it.
 */
public class VolatileApplication extends Application {
}
