/*
 * Pairs a connected device with its status and cook status, and turns them into a display state
 * string. equals and hashCode both rest on the device's did, so entries can serve as keys in sets
 * or maps keyed by device.
 */
package com.evnovo.evnevia.bean;

import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.iot.status.BaseCookStatus;

public class DeviceStateInfo {

    public CMDevice cDevice;
    public String status;
    public BaseCookStatus baseCookStatus;

    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        DeviceStateInfo info = (DeviceStateInfo) obj;
        // Two entries without a device are never equal, not even an entry compared with itself.
        if (null != cDevice && null != info.cDevice) {
            return cDevice.getDid().equals(info.cDevice.getDid());
        } else {
            return false;
        }
    }

    public String getDeviceName() {
        if (null != cDevice) {
            return cDevice.getName();
        } else {
            return "";
        }
    }

    public boolean isRunning() {
        return null != status && status.equals("烹饪中");
    }

    /**
     * Checks run in priority order: error, then standby, then running, then dormant or online,
     * then offline. With no cook status the default standby text stays. When isOwner is false the
     * shared suffix is added, e.g. 烹饪中 | 共享.
     */
    public String getCookStatus() {
        String cookState = "待机中";
        if (baseCookStatus != null) {
            if (baseCookStatus.isError()) {
                cookState = "设备异常";
            } else if (baseCookStatus.isStandBy()) {
                cookState = "待机中";
            } else if (baseCookStatus.isRunning()) {
                cookState = "烹饪中";
            } else if (baseCookStatus.isDormancy() || baseCookStatus.isOnline()) {
                cookState = "休眠中";
            } else {
                cookState = "离线中";
            }
        }
        if (null == cDevice) return cookState;
        if (!cDevice.isOwner()) cookState += " | " + "共享";
        return cookState;
    }

    @Override
    public int hashCode() {
        // Returns 0 when there is no device; equals never matches such entries anyway.
        if (null == cDevice) {
            return 0;
        } else {
            return cDevice.getDid().hashCode();
        }
    }
}
