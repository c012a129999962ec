/*
 * Polls firmware upgrade progress for registered devices once a second on a Handler and relays
 * each reading to the device's subscriber through DeviceManager.sendFirmwareInfo.
 * checkFirmwareOTAProgressMIIOT registers a device and triggers a sweep, and each sweep calls
 * checkDeviceOTAProgress for every entry. Each result then either schedules the next sweep in 1000
 * ms or stops that device. Failed readings are retried every second until more than 30 seconds
 * have passed since the first one, timed with a single timestamp shared by all devices.
 */
package evnevia.iot.common.manager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import evnevia.iot.CMIOT;
import evnevia.iot.ICommonHandler;
import evnevia.iot.ISubscribeHandler;
import evnevia.iot.entity.CMVersion;
import evnevia.iot.iot.device.CMDevice;
import evnevia.core.utils.LogUtil;

/**
 * 米家设备固件升级管理类
 */
public class MIIOTFirmwareOTAManager {

    private static MIIOTFirmwareOTAManager instance;

    private MIIOTFirmwareOTAManager() {

    }

    public static MIIOTFirmwareOTAManager getInstance() {
        if (instance == null) {
            instance = new MIIOTFirmwareOTAManager();
        }
        return instance;
    }

    /**
     * Registered devices and their subscribers; registering a device again replaces its earlier
     * subscriber.
     */
    private final Map<CMDevice, ISubscribeHandler> mSubscribeHandlerMap = new HashMap<>();

    public void checkFirmwareOTAProgressMIIOT(CMDevice device, ISubscribeHandler iSubscribeHandler) {
        // Only type "0" devices are registered, so a device of another type is never polled.
        if (!"0".equals(device.getIotType())) {
            return;
        }

        mSubscribeHandlerMap.put(device, iSubscribeHandler);

        // Starts an immediate sweep that polls every registered device, not only this one.
        mFirmwareProgressHandler.sendEmptyMessage(1);
    }

    // 固件升级的状态：idle是不在升级中，Downloading、Downloaded、Installing & Installed都是正在升级中
    private final Handler mFirmwareProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Dropping other pending sweeps first collapses the reschedules queued by several
            // devices into one sweep per tick.
            removeMessages(msg.what);

            Iterator<Map.Entry<CMDevice, ISubscribeHandler>> iterator = mSubscribeHandlerMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<CMDevice, ISubscribeHandler> item = iterator.next();
                CMDevice device = item.getKey();
                ISubscribeHandler iSubscribeHandler = item.getValue();

                checkDeviceOTAProgress(device, iSubscribeHandler);
            }
        }
    };

    /**
     * Start time of the current run of failed readings, 0 when none is in progress; any successful
     * reading resets it.
     */
    private long upgradeFirstTimeoutTime = 0;

    private void checkDeviceOTAProgress(final CMDevice device, final ISubscribeHandler iSubscribeHandler) {
        CMIOT.getInstance().checkDeviceOTAProgress(device, new ICommonHandler<CMVersion>() {
            @Override
            public void onSucceed(CMVersion result) {
                LogUtil.d("onSucceed result cmVersion=[" + result + "]");
                upgradeFirstTimeoutTime = 0;
                String curr = result.getCurr();
                String latest = result.getLatest();
                String ota_status = result.getOta_status();

                // Matching versions or an installed status force progress to 100, which is
                // reported with code 1; polling then stops only if the versions match, so
                // installed with differing versions keeps polling.
                if (curr.equalsIgnoreCase(latest) || ota_status.equalsIgnoreCase("installed")) {
                    result.setOta_progress("100");
                } else if ("idle".equalsIgnoreCase(ota_status) && Integer.parseInt(result.getOta_progress()) >= 100) {
                    result.setOta_progress("0");
                } else if (ota_status.equalsIgnoreCase("downloading") || ota_status.equalsIgnoreCase("downloaded") ||
                           ota_status.equalsIgnoreCase("installing")  || ota_status.equalsIgnoreCase("installed")) {
                    // Within an active status, downloading with no current version, or progress
                    // -1, ends polling with a code -1 report. Otherwise the progress goes out with
                    // code 1; downloading at "40", for example, is sent as 40 and polled again
                    // after 1000 ms.
                    if ((ota_status.equalsIgnoreCase("downloading") && TextUtils.isEmpty(curr))
                            || Integer.parseInt(result.getOta_progress()) == -1) {
                        stopCheckFirmwareOTA(device);
                        if (iSubscribeHandler != null) {
                            DeviceManager.getInstance().sendFirmwareInfo(device, -1, result.getOta_progress(), iSubscribeHandler);
                        }

                        return;
                    }
                } else {
                    // Any other status, such as idle below 100, stops polling and reports code -1
                    // with the progress as received.
                    stopCheckFirmwareOTA(device);

                    if (iSubscribeHandler != null) {
                        DeviceManager.getInstance().sendFirmwareInfo(device, -1, result.getOta_progress(), iSubscribeHandler);
                    }

                    return;
                }

                if (iSubscribeHandler != null) {
                    DeviceManager.getInstance().sendFirmwareInfo(device, 1, result.getOta_progress(), iSubscribeHandler);
                }

                if (curr.equalsIgnoreCase(latest) && Integer.parseInt(result.getOta_progress()) >= 100) {
                    stopCheckFirmwareOTA(device);
                } else {
                    mFirmwareProgressHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LogUtil.d("onFailed result code=[" + errCode + "], msg=[" + errMsg + "]");
                checkFirmwareUpdateTimeout(device, iSubscribeHandler);
            }
        });
    }

    /**
     * The first failure stamps the time and retries in 1000 ms. Later failures keep retrying every
     * second until more than 30000 ms (10 * 3000) have passed; they then report code -1 with
     * progress "-1", which sendFirmwareInfo sends as "0", and stop the device.
     */
    private void checkFirmwareUpdateTimeout(CMDevice device, ISubscribeHandler iSubscribeHandler) {
        if (upgradeFirstTimeoutTime <= 0) {
            upgradeFirstTimeoutTime = System.currentTimeMillis();
            mFirmwareProgressHandler.sendEmptyMessageDelayed(1, 1000);
        } else {
            LogUtil.d("onFailed result " + (System.currentTimeMillis() - upgradeFirstTimeoutTime));
            if ((System.currentTimeMillis() - upgradeFirstTimeoutTime) > 10 * 3000) {
                if (iSubscribeHandler != null) {
                    DeviceManager.getInstance().sendFirmwareInfo(device, -1, "-1", iSubscribeHandler);
                }
                upgradeFirstTimeoutTime = 0;
                stopCheckFirmwareOTA(device);
            } else {
                mFirmwareProgressHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    /**
     * Pending sweeps are cancelled only when the map is empty, because one message serves all
     * devices.
     */
    public void stopCheckFirmwareOTA(CMDevice device) {
       mSubscribeHandlerMap.remove(device);
       if (mSubscribeHandlerMap.size() == 0) {
           mFirmwareProgressHandler.removeMessages(1);
       }
    }
}
