/*
 * Robolectric shadows that let bridge values exist on the JVM. BridgeShadow turns
 * ReactBridge.staticInit into a no-op. ArrayShadow and MapShadow replace the push and put methods
 * of WritableNativeArray and WritableNativeMap, storing each value in a Java list or map in
 * insertion order. valueOf reads those stores back through Shadow.extract and converts nested
 * native values recursively. Tests that use the shadows list all three in @Config and instrument
 * the com.facebook.react.bridge package.
 */
package com.velraria.reactnative.moudle;

import com.facebook.react.bridge.ReactBridge;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The values a native module hands back to JS: on a device the bridge's C++ side holds the arrays
 * and maps the module fills; the JVM has no such side, so these shadows keep them in Java for the
 * tests to read.
 */
public final class ShadowWritableNative {

    /**
     * No instances are made; the class only holds the shadows and valueOf.
     */
    private ShadowWritableNative() {
    }

    /** What a WritableNativeArray or WritableNativeMap holds, as Java lists and maps. */
    public static Object valueOf(Object nativeValue) {
        // Nested arrays and maps are stored by reference and converted here, one level at a time.
        // For example, a map holding "result" → a native array of "2" and 30 becomes {result=[2,
        // 30]}, where the inner value is a Java List.
        if (nativeValue instanceof WritableNativeArray) {
            List<Object> out = new ArrayList<>();
            for (Object v : ((ArrayShadow) Shadow.extract(nativeValue)).values) out.add(valueOf(v));
            return out;
        }
        if (nativeValue instanceof WritableNativeMap) {
            // LinkedHashMap keeps the keys in the order they were put.
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((MapShadow) Shadow.extract(nativeValue)).values.entrySet()) {
                out.put(e.getKey(), valueOf(e.getValue()));
            }
            return out;
        }
        // Anything that is not a WritableNative array or map is returned unchanged, including
        // null, strings, boxed numbers and JavaOnly arrays or maps.
        return nativeValue;
    }

    /** The bridge's native libraries are not loaded on the JVM. */
    @Implements(ReactBridge.class)
    public static class BridgeShadow {
        /**
         * An empty body, so the native bridge libraries are never loaded.
         */
        @Implementation
        protected static void staticInit() {
        }
    }

    @Implements(WritableNativeArray.class)
    public static class ArrayShadow {

        /**
         * One entry per push, in push order. Null entries are kept.
         */
        final List<Object> values = new ArrayList<>();

        @Implementation
        protected void pushNull() {
            values.add(null);
        }

        @Implementation
        protected void pushBoolean(boolean value) {
            values.add(value);
        }

        @Implementation
        protected void pushDouble(double value) {
            values.add(value);
        }

        @Implementation
        protected void pushInt(int value) {
            // The int is boxed as an Integer, not widened to a double. That is why ["2", 30]
            // equals Arrays.asList("2", 30).
            values.add(value);
        }

        @Implementation
        protected void pushString(String value) {
            values.add(value);
        }

        @Implementation
        protected void pushArray(ReadableArray value) {
            // The array is kept as the same object. If it is a WritableNativeArray, valueOf
            // converts it when the values are read.
            values.add(value);
        }

        @Implementation
        protected void pushMap(ReadableMap value) {
            values.add(value);
        }
    }

    @Implements(WritableNativeMap.class)
    public static class MapShadow {

        /**
         * Putting the same key twice keeps the last value at the key's first position.
         */
        final Map<String, Object> values = new LinkedHashMap<>();

        @Implementation
        protected void putBoolean(String key, boolean value) {
            values.put(key, value);
        }

        @Implementation
        protected void putDouble(String key, double value) {
            values.put(key, value);
        }

        @Implementation
        protected void putInt(String key, int value) {
            values.put(key, value);
        }

        @Implementation
        protected void putNull(String key) {
            // The key stays present with a null value.
            values.put(key, null);
        }

        @Implementation
        protected void putString(String key, String value) {
            values.put(key, value);
        }

        @Implementation
        protected void putMap(String key, ReadableMap value) {
            values.put(key, value);
        }

        @Implementation
        protected void putArray(String key, ReadableArray value) {
            values.put(key, value);
        }
    }
}
