// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.people;

/** An account: an OAuth one (open platform) or a plain Xiaomi one. */
public class People {
    private String userId;
    private String accessToken;
    private boolean oauth;

    public People(String userId, String accessToken, boolean oauth) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.oauth = oauth;
    }

    public String getUserId() { return userId; }
    public String getAccessToken() { return accessToken; }
    public boolean isOauth() { return oauth; }
}
