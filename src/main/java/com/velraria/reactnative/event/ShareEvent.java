/*
 * Wraps one React Native ReadableMap in a public field that the constructor sets.
 */
package com.velraria.reactnative.event;

import com.facebook.react.bridge.ReadableMap;

public class ShareEvent {
    public ReadableMap map;

    public ShareEvent(ReadableMap map) {
        this.map = map;
    }
}
