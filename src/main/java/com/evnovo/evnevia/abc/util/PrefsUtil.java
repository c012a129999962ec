/*
 * Typed get and put wrappers over one private preferences file. Each read returns the caller's
 * default when the key is absent, and each write goes through apply().
 */
package com.evnovo.evnevia.abc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings of the cooker screens, kept in one preferences file.
 */
public class PrefsUtil {

    private static final String PREFS_NAME = "cmk_prefs";

    /**
     * Goes through the application context, so callers may pass any context and all reach the same
     * file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() returns at once and writes to disk in the background; a read right after already
        // sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
