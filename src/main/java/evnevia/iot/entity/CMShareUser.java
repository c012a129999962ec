/*
 * A plain mutable holder for one share recipient. The setters store values without any checks, and
 * every field is null until it is set.
 */
package evnevia.iot.entity;

/**
 * A user a device is shared with, as both clouds report it.
 */
public class CMShareUser {
    private String userid;
    private String invId;
    private String nickname;
    private String icon;
    private String sharetime;
    /**
     * CMDeviceShareStatus gives its numeric form through getCode: 0, 1 or 2.
     */
    private CMDeviceShareStatus status;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getInvId() {
        return invId;
    }

    public void setInvId(String invId) {
        this.invId = invId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSharetime() {
        return sharetime;
    }

    public void setSharetime(String sharetime) {
        this.sharetime = sharetime;
    }

    public CMDeviceShareStatus getStatus() {
        return status;
    }

    public void setStatus(CMDeviceShareStatus status) {
        this.status = status;
    }
}
