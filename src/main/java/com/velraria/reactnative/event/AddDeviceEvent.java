/*
 * Declares an empty class with no fields, so each instance carries only its type.
 */
package com.velraria.reactnative.event;

public class AddDeviceEvent {
}
