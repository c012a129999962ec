/*
 * Offers key-safe reads from a React Native ReadableMap. Each getter checks hasKey first and, when
 * the key is absent, returns null for strings and arrays or the caller's default for numbers and
 * booleans. The map itself must not be null.
 */
package com.evnovo.react;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public class ReadableMapUtils {
    public static String getString(ReadableMap object, String key) {
        if (object.hasKey(key)) {
            return object.getString(key);
        }
        return null;
    }

    public static boolean getBoolean(ReadableMap object, String key, boolean defaultValue) {
        if (object.hasKey(key)) {
            return object.getBoolean(key);
        }
        return defaultValue;
    }

    public static ReadableArray getArray(ReadableMap object, String key) {
        if (object.hasKey(key)) {
            return object.getArray(key);
        }
        return null;
    }

    public static int getInt(ReadableMap object, String key, int defaultValue) {
        if (object.hasKey(key)) {
            return object.getInt(key);
        }
        return defaultValue;
    }

    public static float getFloat(ReadableMap object, String key, float defaultValue) {

        // The float read goes through getDouble, which widens the default, and the result is then
        // narrowed, so large or precise values lose precision in the cast.
        return (float) getDouble(object,key,defaultValue);
    }
    public static double getDouble(ReadableMap object, String key, double defaultValue) {
        if (object.hasKey(key)) {
            return object.getDouble(key);
        }
        return defaultValue;
    }
}
