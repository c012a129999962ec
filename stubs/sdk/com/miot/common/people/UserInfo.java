// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.common.people;

public class UserInfo {
    private final String userId;
    private final String userName;
    private final String icon;

    public UserInfo(String userId, String userName, String icon) {
        this.userId = userId;
        this.userName = userName;
        this.icon = icon;
    }

    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getNickName() { return userName; }
    public String getMiId() { return userId; }
    public String getIcon() { return icon; }
    public String getIcon320() { return icon; }
}
