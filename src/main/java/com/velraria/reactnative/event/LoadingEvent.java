/*
 * Carries either a ReadableMap or a show flag with an optional Activity; each constructor sets
 * only its own fields and leaves the others null or false.
 */
package com.velraria.reactnative.event;

import android.app.Activity;

import com.facebook.react.bridge.ReadableMap;

public class LoadingEvent {

    public ReadableMap map;
    public boolean isShow;
    public Activity activity;

    public LoadingEvent(ReadableMap map) {
        this.map = map;
    }

    public LoadingEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public LoadingEvent(boolean isShow, Activity activity) {
        this.isShow = isShow;
        this.activity = activity;
    }
}
