package evnevia.iot.common.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import evnevia.iot.CMIOT;
import evnevia.iot.ICommonHandler;
import evnevia.iot.ISubscribeHandler;
import evnevia.iot.entity.CMSubscribeData;
import evnevia.iot.entity.CMVersion;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.manager.DeviceMoudle;

/**
 * Status subscriptions of vendor-cloud devices. Subscribed devices are read every 5 seconds on the
 * main thread (the first read after 1 second); each read updates the device's cached
 * CMSubscribeData, which sendSubscribeMessage hands to the device's subscriber. OTA progress is
 * followed every second until the installed version is the latest.
 */
public class SubscribeManager {

    private static final int LOOPER_WHAT = 1;
    private static final int OTA_WHAT = 2;
    private static SubscribeManager sInstance;

    private final Map<String, CMDevice> mDevices = new LinkedHashMap<>();
    private final Map<String, ISubscribeHandler> mHandlers = new HashMap<>();
    private final Map<String, CMSubscribeData> mCache = new HashMap<>();
    private final Map<CMDevice, ISubscribeHandler> mOtaHandlers = new LinkedHashMap<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LOOPER_WHAT) {
                looper();
            } else if (msg.what == OTA_WHAT) {
                checkOta();
            }
        }
    };

    private SubscribeManager() {
    }

    public static synchronized SubscribeManager getInstance() {
        if (sInstance == null) {
            sInstance = new SubscribeManager();
        }
        return sInstance;
    }

    public void subscribeDevice(CMDevice device, ISubscribeHandler handler) {
        mDevices.put(device.getDid(), device);
        mHandlers.put(device.getDid(), handler);
        mHandler.removeMessages(LOOPER_WHAT);
        mHandler.sendEmptyMessageDelayed(LOOPER_WHAT, 1000);
    }

    public void unsubscribeDevice(CMDevice device) {
        mDevices.remove(device.getDid());
        mHandlers.remove(device.getDid());
        if (mDevices.isEmpty()) {
            mHandler.removeMessages(LOOPER_WHAT);
        }
    }

    /**
     * Drops every subscription (the account is leaving), so the status polls stop.
     */
    public void unSubscribeAllDevice() {
        mDevices.clear();
        mHandlers.clear();
        mHandler.removeMessages(LOOPER_WHAT);
    }

    private void looper() {
        mHandler.removeMessages(LOOPER_WHAT);
        for (CMDevice device : new ArrayList<>(mDevices.values())) {
            CMIOT.getInstance().getProps(device, null);
        }
        if (!mDevices.isEmpty()) {
            mHandler.sendEmptyMessageDelayed(LOOPER_WHAT, 5000);
        }
    }

    /**
     * The device's cached report, created empty (status 0, no properties yet) on first use.
     */
    public CMSubscribeData getSubscribeDataCache(String did, String model) {
        CMSubscribeData data = mCache.get(did);
        if (data == null) {
            data = new CMSubscribeData();
            data.setDid(did);
            data.setModel(model);
            data.setStatus(0);
            data.setData(new JSONObject());
            mCache.put(did, data);
        }
        return data;
    }

    /**
     * Hands a report to the device's subscriber. Its result is set as the status reply the
     * subscribers of both clouds read: the model's status property from the data, or the error
     * code when the data is gone (-2 when there is no code, as for a device that stopped
     * answering).
     */
    public void sendSubscribeMessage(CMSubscribeData data) {
        JSONObject result = new JSONObject();
        try {
            if (data.getData() != null) {
                result.put("code", 0);
                result.put("message", "ok");
                result.put("result", new JSONArray().put(data.getData().optString(DeviceMoudle.getDeviceProp(data.getModel()))));
            } else {
                int code = data.getStatus() != 0 ? data.getStatus() : -2;
                result.put("code", code);
                result.put("result", new JSONArray().put(String.valueOf(code)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        data.setResult(result.toString());
        ISubscribeHandler handler = mHandlers.get(data.getDid());
        if (handler != null) {
            handler.onMessage(data);
        }
    }

    public void subscribeDeviceOTAProgress(CMDevice device, ISubscribeHandler handler) {
        mOtaHandlers.put(device, handler);
        mHandler.sendEmptyMessage(OTA_WHAT);
    }

    public void unsubscribeDeviceOTAProgress(CMDevice device) {
        mOtaHandlers.remove(device);
        if (mOtaHandlers.isEmpty()) {
            mHandler.removeMessages(OTA_WHAT);
        }
    }

    private void checkOta() {
        mHandler.removeMessages(OTA_WHAT);
        for (final Map.Entry<CMDevice, ISubscribeHandler> entry : new ArrayList<>(mOtaHandlers.entrySet())) {
            CMIOT.getInstance().checkDeviceOTAProgress(entry.getKey(), new ICommonHandler<CMVersion>() {
                @Override
                public void onSucceed(CMVersion version) {
                    boolean done = version.getCurr() != null && version.getCurr().equalsIgnoreCase(version.getLatest());
                    DeviceManager.getInstance().sendFirmwareInfo(entry.getKey(), 1, done ? "100" : "0", entry.getValue());
                    if (done) {
                        unsubscribeDeviceOTAProgress(entry.getKey());
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    DeviceManager.getInstance().sendFirmwareInfo(entry.getKey(), -1, "-1", entry.getValue());
                    unsubscribeDeviceOTAProgress(entry.getKey());
                }
            });
        }
        if (!mOtaHandlers.isEmpty()) {
            mHandler.sendEmptyMessageDelayed(OTA_WHAT, 1000);
        }
    }
}
