/*
 * Reads typed values from a React Native ReadableMap, returning null or the caller's default when
 * the key is absent instead of calling the map's getter.
 */
package com.velraria.reactnative.activity;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public class ReadableMapUtils {

    public static String getString(ReadableMap map, String key) {
        // Checks only that the key is present; a present key holding another type still goes to
        // the map's typed getter.
        if (map.hasKey(key)) {
            return map.getString(key);
        }
        return null;
    }

    public static boolean getBoolean(ReadableMap map, String key, boolean defaultVal) {
        if (map.hasKey(key)) {
            return map.getBoolean(key);
        }
        return defaultVal;
    }

    public static ReadableArray getArray(ReadableMap map, String key) {
        if (map.hasKey(key)) {
            return map.getArray(key);
        }
        return null;
    }

    public static int getInt(ReadableMap map, String key, int defaultVal) {
        if (map.hasKey(key)) {
            return map.getInt(key);
        }
        return defaultVal;
    }

    public static float getFloat(ReadableMap map, String key, float defaultVal) {
        // Reads through getDouble and narrows the result to float, so any precision beyond float
        // is lost.
        return (float) getDouble(map, key, defaultVal);
    }

    public static double getDouble(ReadableMap map, String key, double defaultVal) {
        if (map.hasKey(key)) {
            return map.getDouble(key);
        }
        return defaultVal;
    }
}
