/*
 * Defines four string key constants; TAG is upper case, and the other three are lowercase words.
 */
package com.evnovo.evnevia;

public class IntentKeys {
    public static final String TAG = "TAG";
    public static final String SPEED = "speed" ;
    public static final String TEMPERATURE = "temperature";
    public static final String DURATION = "duration";
}
