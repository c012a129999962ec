package com.evnovo.evnevia.abc.state;

/**
 * Set after a topic is published, for the screens that list the user's topics.
 */
public class PublishState {
    public static int needRefreshExtra = 0;
}
