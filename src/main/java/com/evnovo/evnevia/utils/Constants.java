/*
 * Declares an empty class with no constants or methods.
 */
package com.evnovo.evnevia.utils;

public class Constants {
}
