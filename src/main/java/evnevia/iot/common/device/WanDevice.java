package evnevia.iot.common.device;

/**
 * A device of the user's vendor-cloud device list. status is "ONLINE" while it is connected.
 */
public class WanDevice {
    private String deviceNo;
    private String nickname;
    private String model;
    private String productIcon;
    private String userId;
    private boolean isOwner;
    private String status;

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getModel() {
        return model;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public String getUserId() {
        return userId;
    }

    public boolean getIsOwner() {
        return isOwner;
    }

    public String getStatus() {
        return status;
    }
}
