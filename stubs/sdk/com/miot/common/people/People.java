// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.common.people;

/** The signed-in Xiaomi account (OAuth tokens and user id). */
public class People {
    private final String accessToken;
    private final String refreshToken;
    private final long expiresIn;
    private final String userId;
    private final String macKey;

    People(String accessToken, String refreshToken, long expiresIn, String userId, String macKey) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
        this.userId = userId;
        this.macKey = macKey;
    }

    public String getAccessToken() { return accessToken; }
    public String getRefreshToken() { return refreshToken; }
    public long getExpiresIn() { return expiresIn; }
    public String getUserId() { return userId; }
    public String getMacKey() { return macKey; }
}
