/*
 * Event object carrying a single int position in a public field.
 */
package com.evnovo.evnevia.ui.old.event;

public class NoDataEvent {

    public int position;

    public NoDataEvent(int p) {
        position = p;
    }
}
