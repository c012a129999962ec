/*
 * Converts a device object to and from the key-value form exchanged with JavaScript. convertData
 * builds a WritableMap from the device's getters; mapToBean reads a plain Map back into a new
 * device, using many of the same keys. Both consult DeviceMoudle.getDeviceModel on the device's
 * model and handle the icon only when that lookup returns non-null.
 */
package com.velraria.reactnative.utils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.util.Map;

import evnevia.iot.bean.DeviceModelInfo;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.manager.DeviceMoudle;

public class DataUtils {
    public static WritableMap convertData(CMDevice device) {
        WritableMap map = Arguments.createMap();
        // device must be non-null; each value is copied under a fixed key that the JavaScript side
        // reads by name.
        map.putString("did", device.getDid());
        map.putString("model", device.getModel());
        map.putString("name", device.getName());
        map.putBoolean("isOnline", device.isOnline());
        map.putBoolean("isOwner", device.isOwner());
        map.putString("iotType", device.getIotType());
        map.putString("userId", device.getUserId());
        map.putBoolean("is5GWifi", device.is5GWifi());
        map.putBoolean("isNoPwd", device.isNoPwd());
        map.putString("ssid", device.getSsid());
        map.putString("dStatus", device.dStatus);
        DeviceModelInfo deviceModel = DeviceMoudle.getDeviceModel(device.getModel());
        if (deviceModel != null) {
            map.putString("deviceIcon", deviceModel.DeviceIcon);
        }
        map.putString("specDid", device.getSpecDid());
        map.putBoolean("isSpec", device.isSpec());
        map.putBoolean("shareFlag", device.isShareFlag());
        map.putInt("level", device.getLevel());
        map.putInt("status", device.getStatus());
        map.putString("invId", device.getInvId());
        map.putString("senderName", device.getSenderName());
        map.putString("sender", device.getSender());
        map.putString("msgId", device.getMsgId());
        // adminFlag repeats isOwner under a second key, so both keys always hold the same value.
        map.putBoolean("adminFlag", device.isOwner());
        // The nested owner map is written only when an owner object exists, so JavaScript sees no
        // "owner" key otherwise.
        if (device.getOwner() != null) {
            WritableMap owner = Arguments.createMap();
            owner.putString("icon", device.getOwner().getIcon());
            owner.putString("mUserName", device.getOwner().getUserName());
            owner.putString("userid", device.getOwner().getUserId());
            map.putMap("owner", owner);
        }
        // extra always holds one key, fx_version, set to an empty string.
        WritableMap extra = Arguments.createMap();
        extra.putString("fx_version", "");
        map.putMap("extra", extra);
        return map;
    }

    public static CMDevice mapToBean(Map args) {
        // args must hold a Map under "device": a missing entry leaves map null and the first get
        // throws, and any other type fails the cast.
        Map map = (Map) args.get("device");
        CMDevice device = new CMDevice();
        device.setDid((String) map.get("did"));
        device.setModel((String) map.get("model"));
        device.setName((String) map.get("name"));
        device.setOnline((Boolean) map.get("isOnline"));
        device.setOwner((Boolean) map.get("isOwner"));
        device.setUserId((String) map.get("userId"));
        device.setIs5GWifi((Boolean) map.get("is5GWifi"));
        device.setIsNoPwd((Boolean) map.get("isNoPwd"));
        device.setSsid((String) map.get("ssid"));
        device.dStatus =  (String) map.get("dStatus");
        // The icon is taken from the incoming map only for models that getDeviceModel recognises;
        // for others it is not set.
        DeviceModelInfo deviceModel = DeviceMoudle.getDeviceModel(device.getModel());
        if (deviceModel != null) {
            device.setDeviceIcon((String) map.get("deviceIcon"));
        }
        // Keys convertData writes but this method never reads, such as iotType, level, status and
        // the owner map, are not carried into the new device.
        device.setSpecDid((String) map.get("specDid"));
        device.setSpec((Boolean) map.get("isSpec"));
        device.setShareFlag((Boolean) map.get("shareFlag"));
        // A missing invId stays a null reference.
        device.setInvId((String) map.get("invId"));
        device.setSenderName((String) map.get("senderName"));
        device.setSender((String) map.get("sender"));
        device.setMsgId((String) map.get("msgId"));
        return device;
    }
}
