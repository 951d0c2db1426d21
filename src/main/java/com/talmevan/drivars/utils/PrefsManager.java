/*
 * Every instance opens the same private preferences file named drivars, so instances made from any
 * Context see the same values.
 */
package com.talmevan.drivars.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved strings, in one SharedPreferences file. A key never saved reads as "".
 */
public class PrefsManager {
    private final SharedPreferences preferences;

    public PrefsManager(Context context) {
        preferences = context.getSharedPreferences("drivars", Context.MODE_PRIVATE);
    }

    public String getData(String key) {
        return preferences.getString(key, "");
    }

    public void setData(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a getData right
        // after sees the value, but a failed disk write is not reported.
        preferences.edit().putString(key, value).apply();
    }
}
