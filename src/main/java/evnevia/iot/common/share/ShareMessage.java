/*
 * Holds one device-share message: the shared device's identifiers and names, a status flag and the
 * sending user. CMSharedDeviceFactory reads its fields to build a CMSharedDevice, taking the
 * sender's mobile and nick name from user. The accessors are plain getters and setters with no
 * validation, so any value, null included, is stored as given.
 */
package evnevia.iot.common.share;

import evnevia.iot.common.people.User;

public class ShareMessage {
    /**
     * 设备mac
     */
    private String deviceNo;

    /**
     * 1 代表已接受分享 2 代表被拒绝
     */
    private String flag;

    /**
     * 邀请id, 用来验证。
     */
    private String invId;

    /**
     * 设备iotid
     */
    private String iotId;

    /**
     * 设备名称，类似 "Rice Cooker"
     */
    private String model;

    /**
     * 设备别名，用户命名的设备别名
     */
    private String nickname;

    /**
     * 设备图标
     */
    private String productIcon;

    /**
     * 发送者用户信息
     */
    private User user;

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    /**
     * Factories switch on this value, so it must not be null when they run; values other than "1"
     * and "2" are treated as pending.
     */
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getInvId() {
        return invId;
    }

    public void setInvId(String invId) {
        this.invId = invId;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    /**
     * CMSharedDeviceFactory calls getMobile and getNickName on this without a null check, so it
     * must be set before conversion.
     */
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
