package com.evnovo.usercenter.config;

/**
 * Sets up the one-key login authorization page of the Umeng SDK for one screen.
 */
public interface AuthPageConfig {

    /**
     * @param windowHeight height of the host window in pixels
     * @param checked      whether the service terms are already agreed
     */
    void configAuthPage(int windowHeight, boolean checked);

    void onResume();

    void release();
}
