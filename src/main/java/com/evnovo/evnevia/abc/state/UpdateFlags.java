package com.evnovo.evnevia.abc.state;

/**
 * Set after a work is published, for the screens that show the user's works.
 */
public class UpdateFlags {
    public static int workShowUpdated = 0;
}
