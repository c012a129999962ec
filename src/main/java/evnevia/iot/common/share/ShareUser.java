/*
 * Holds one user entry of a device share: device identifiers, a status flag, an invitation id and
 * the sharer's User. CMShareUserFactory reads invId, flag and user to build a CMShareUser; its
 * fields mirror ShareMessage one for one. The accessors are plain getters and setters with no
 * validation.
 */
package evnevia.iot.common.share;

import evnevia.iot.common.people.User;

public class ShareUser {
    /**
     * 设备mac
     */
    private String deviceNo;
    /**
     * 1，代表已接受分享 2 代表被拒绝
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
     * 设备别名
     */
    private String nickname;
    /**
     * 所分享的产品图标
     */
    private String productIcon;

    /**
     * 分享者信息
     */
    private User user;

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    /**
     * Read by CMShareUserFactory in a string switch: "1" accept, "2" reject, any other value
     * pending, and null throws.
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
     * CMShareUserFactory dereferences this for icon, nick name and id, so it must be set whenever
     * create is called on this entry.
     */
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
