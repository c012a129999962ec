package com.evnovo.evnevia.abc.device;

import android.content.Context;

import com.evnovo.evnevia.bean.DeviceItem;
import com.evnovo.evnevia.common.AppConfig;
import com.miot.common.abstractdevice.AbstractDevice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's cookers as the cooker screens share them: the list of the last device search, the
 * cooker the screens work with, the device search itself, and flags one screen leaves for
 * another to act on when it comes back.
 */
public class DeviceManager2 {

    private static final DeviceManager2 INSTANCE = new DeviceManager2();

    /** The cooker the screens work with; null while there is none. */
    public static AbstractDevice currentDevice;
    public static AppConfig deviceService;

    /** A recipe was committed: the recipe lists reload. */
    public static int recipeCommitFlag;
    /** What changed in a recipe (3: its cooking settings). */
    public static int updateType;
    /** A work was changed (2: praised, 4: deleted): the works list reloads. */
    public static int refreshFlag;
    /** A work was removed. */
    public static int removedFlag;
    /** A topic was changed: the topic page reloads it (2). */
    public static int topicRefreshFlag;
    /** The topic list reloads everything (1) or the topic last opened (2). */
    public static int topicRefreshMode;
    /** A topic changed or went away. */
    public static int topicChangedFlag;
    /** A topic was deleted. */
    public static int topicDeleted;

    private static final List<DeviceItem> devices = new ArrayList<>();

    public static DeviceManager2 getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        AppConfig.getInstance().init(context);
    }

    public static List<DeviceItem> getDevices() {
        return devices;
    }

    /** The devices of the last search by device id. */
    public static Map<String, DeviceItem> getDeviceMap() {
        Map<String, DeviceItem> map = new LinkedHashMap<>();
        for (DeviceItem item : devices) {
            if (item.getDevice() != null) {
                map.put(item.getDevice().getDeviceId(), item);
            }
        }
        return map;
    }

    public void setDeviceItems(List<DeviceItem> items) {
        devices.clear();
        devices.addAll(items);
    }

    /** The id of the current cooker, or null. */
    public String getDeviceId() {
        return currentDevice == null ? null : currentDevice.getDeviceId();
    }

    /** The cooker with this id among those the last search found, or null. */
    public AbstractDevice findDevice(String deviceId) {
        for (AbstractDevice device : AppConfig.getInstance().getDevices()) {
            if (device.getDeviceId().equals(deviceId)) {
                return device;
            }
        }
        return null;
    }

    /** Searches the user's cookers again. */
    public void refresh() {
        AppConfig.getInstance().refresh();
    }
}
