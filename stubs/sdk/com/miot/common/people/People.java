// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.common.people;

/** The signed-in Xiaomi account: its OAuth access token, user id (open id) and MAC key. */
public class People {
    private final String accessToken;
    private final String userId;
    private final long expiresIn;
    private final String macKey;
    private final String macAlgorithm;

    People(String accessToken, String userId, long expiresIn, String macKey, String macAlgorithm) {
        this.accessToken = accessToken;
        this.userId = userId;
        this.expiresIn = expiresIn;
        this.macKey = macKey;
        this.macAlgorithm = macAlgorithm;
    }

    public String getAccessToken() { return accessToken; }
    public String getUserId() { return userId; }
    public long getExpiresIn() { return expiresIn; }
    public String getMacKey() { return macKey; }
    public String getMacAlgorithm() { return macAlgorithm; }
}
