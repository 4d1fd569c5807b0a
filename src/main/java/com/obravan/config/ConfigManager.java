/*
 * Reads config.json from the assets into a JSONObject on first use and hands the same object to
 * every later caller. The method is synchronized, so concurrent first calls parse the file only
 * once.
 */
package com.obravan.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The app config, parsed once from the asset config.json.
 */
public class ConfigManager {
    private static final String CONFIG_FILE = "config.json";

    private static JSONObject s_config = null;

    public static synchronized JSONObject getConfig(Context context) {
        if (s_config == null) {
            try {
                InputStream in = context.getAssets().open(CONFIG_FILE);
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    s_config = new JSONObject(out.toString("UTF-8"));
                } finally {
                    in.close();
                }
            } catch (Exception ex) {
                // A missing asset or bad JSON ends here with the cause kept; s_config stays null,
                // so the next call tries again.
                throw new IllegalArgumentException("Config Not Found : " + CONFIG_FILE, ex);
            }
        }
        return s_config;
    }
}
