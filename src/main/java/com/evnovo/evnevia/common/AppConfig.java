package com.evnovo.evnevia.common;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.miot.api.DeviceManager;
import com.miot.api.MiotManager;
import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.exception.MiotException;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.base.BaseApplication;

/**
 * Finds the user's cookers: asks the Xiaomi IoT cloud for the account's devices and tells the
 * screens through a local broadcast, "com.evnovo.kcookeraction.DISCOVERY_DEVICE_SUCCEED" with the
 * lists ready, or "com.evnovo.evnevia.action.DISCOVERY_DEVICE_FAILED". New devices are those not
 * in the list of the previous search.
 */
public class AppConfig {

    public static final String ACTION_SUCCEED = "com.evnovo.kcookeraction.DISCOVERY_DEVICE_SUCCEED";
    public static final String ACTION_FAILED = "com.evnovo.evnevia.action.DISCOVERY_DEVICE_FAILED";

    /** Set in debug builds: the device search is released whenever the main screen pauses. */
    public static boolean debugMode;

    private static final AppConfig INSTANCE = new AppConfig();

    private Context context;
    private final List<AbstractDevice> devices = new ArrayList<>();
    private final List<AbstractDevice> newDevices = new ArrayList<>();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private Context context() {
        return context != null ? context : BaseApplication.getAppContext();
    }

    public synchronized List<AbstractDevice> getDevices() {
        return new ArrayList<>(devices);
    }

    public synchronized List<AbstractDevice> getNewDevices() {
        return new ArrayList<>(newDevices);
    }

    /** Starts a new search. */
    public void startScan() {
        refresh();
    }

    public void stopScan() {
        DeviceManager manager = MiotManager.getDeviceManager();
        if (manager != null) {
            try {
                manager.stopScan();
            } catch (MiotException e) {
                e.printStackTrace();
            }
        }
    }

    /** Asks the cloud for the account's devices once. */
    public void refresh() {
        DeviceManager manager = MiotManager.getDeviceManager();
        if (manager == null) {
            send(ACTION_FAILED);
            return;
        }
        try {
            manager.getRemoteAllDeviceList(new DeviceManager.DeviceHandler() {
                @Override
                public void onSucceed(List<AbstractDevice> found) {
                    synchronized (AppConfig.this) {
                        newDevices.clear();
                        for (AbstractDevice device : found) {
                            if (indexOf(devices, device.getDeviceId()) < 0) {
                                newDevices.add(device);
                            }
                        }
                        devices.clear();
                        devices.addAll(found);
                    }
                    send(ACTION_SUCCEED);
                }

                @Override
                public void onFailed(int errorCode, String description) {
                    send(ACTION_FAILED);
                }
            });
        } catch (MiotException e) {
            send(ACTION_FAILED);
        }
    }

    private static int indexOf(List<AbstractDevice> list, String deviceId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDeviceId().equals(deviceId)) {
                return i;
            }
        }
        return -1;
    }

    private void send(String action) {
        LocalBroadcastManager.getInstance(context()).sendBroadcast(new Intent(action));
    }

    /** Stops searching and forgets the devices found. */
    public synchronized void release() {
        stopScan();
        devices.clear();
        newDevices.clear();
    }
}
