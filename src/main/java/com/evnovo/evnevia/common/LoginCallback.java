package com.evnovo.evnevia.common;

/**
 * Told how a login that UserManager.checkLogin started has ended.
 */
public interface LoginCallback {

    void onLoginSuccess();

    void onLoginFailure();
}
