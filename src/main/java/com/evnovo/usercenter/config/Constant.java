package com.evnovo.usercenter.config;

/**
 * Settings of the one-key login page.
 */
public class Constant {

    /**
     * How the authorization page is shown: full screen, portrait.
     */
    public enum UI_TYPE {
        FULL_PORT
    }
}
