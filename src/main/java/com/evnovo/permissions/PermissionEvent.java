/*
 * Carries a single flag, isShow, which the constructor sets and which stays public and mutable.
 */
package com.evnovo.permissions;

public class PermissionEvent {
    public boolean isShow = false;

    public PermissionEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
