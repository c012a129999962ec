package evnevia.iot.common.people;

/**
 * A vendor-cloud user as the share and profile APIs return it.
 */
public class User {
    private String userId;
    private String nickName;
    private String mobile;
    private String iconUrl;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
