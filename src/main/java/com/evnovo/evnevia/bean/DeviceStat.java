/*
 * Holds a snapshot of the current cooker: identifiers, network address, parent device, owner,
 * online state and a reset flag. Every field is public, so code can write a field directly or use
 * its setter. Only did, model and parentModel have getters; the other fields are read straight
 * from the field.
 */
package com.evnovo.evnevia.bean;

/**
 * A snapshot of the current cooker that the cooker screens work with.
 */
public class DeviceStat {

    public String did;
    public String name;
    public String mac;
    public String model;
    public String extrainfo;
    public String ip;
    public String parentId;
    public String parentModel;
    public String token;
    public String userId;
    /**
     * ownerId and ownerName have no setters, so the only way to fill them is to write the public
     * fields.
     */
    public String ownerId;
    public String ownerName;
    /**
     * pid and resetFlag read 0, and isOnline reads false, until they are set.
     */
    public int pid;
    public boolean isOnline;
    public int resetFlag;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setExtrainfo(String extrainfo) {
        this.extrainfo = extrainfo;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentModel() {
        return parentModel;
    }

    public void setParentModel(String parentModel) {
        this.parentModel = parentModel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    /**
     * The setter keeps the field's "is" prefix in its name.
     */
    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public void setResetFlag(int resetFlag) {
        this.resetFlag = resetFlag;
    }
}
