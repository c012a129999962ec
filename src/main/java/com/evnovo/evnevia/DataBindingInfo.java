/*
 * Declares an empty public class with no members.
 */
package com.evnovo.evnevia;

public class DataBindingInfo {
}
