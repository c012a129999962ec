// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.common.share;

/** A user a device is shared with, and where the invitation stands. */
public class SharedUser {
    private final String userId;
    private final String userName;
    private final String icon;
    private final long shareTime;
    private final ShareStatus status;

    public SharedUser(String userId, String userName, String icon, long shareTime, ShareStatus status) {
        this.userId = userId;
        this.userName = userName;
        this.icon = icon;
        this.shareTime = shareTime;
        this.status = status;
    }

    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getIcon() { return icon; }
    public long getShareTime() { return shareTime; }
    public ShareStatus getStatus() { return status; }
}
