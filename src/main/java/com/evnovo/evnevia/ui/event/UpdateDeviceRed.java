/*
 * Empty class with no fields or methods, so an instance carries nothing beyond its type.
 */
package com.evnovo.evnevia.ui.event;

public class UpdateDeviceRed {
}
