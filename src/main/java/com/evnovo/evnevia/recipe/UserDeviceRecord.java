/*
 * Holds one cooker as registered for a user and contains no logic, so each value is simply the
 * last one set. The device id, owner and user ids and names, city and model are private fields,
 * each with a getter and setter pair.
 */
package com.evnovo.evnevia.recipe;

import com.evnovo.evnevia.bean.City;

/**
 * A cooker as the server registers it for a user: which cooker, whose, where and whether it is
 * online.
 */
public class UserDeviceRecord {

    /**
     * mac and isOnline are public and have setters but no getters, so callers read these two
     * fields directly.
     */
    public String mac;
    public boolean isOnline;
    private String deviceId;
    private City city;
    private DeviceModel deviceModel;
    private String name;
    private String ownerId;
    private String ownerName;
    private String userId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public DeviceModel getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(DeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOnline(boolean online) {
        this.isOnline = online;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
