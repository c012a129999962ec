/*
 * Subscribes devices to status updates whenever a "GET_DEVICE_ACTION" broadcast arrives, and
 * republishes the results on the default EventBus. The constructor registers the receiver. On each
 * broadcast, the service walks the device manager's list, subscribes the eligible devices with one
 * shared callback, and then posts the whole list as event 101. Each status message that reaches
 * the callback is parsed from JSON into a MiotResult of strings, converted by DeviceMoudle
 * together with its did and model, and posted as event 100.
 */
package evnevia.iot.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import evnevia.core.bean.EventMessage;
import evnevia.core.http.GsonUtils;
import evnevia.core.utils.LogUtil;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.manager.CiotManager;
import evnevia.iot.manager.DeviceMoudle;
import evnevia.iot.miot.MiotResult;

import org.greenrobot.eventbus.EventBus;

public class CookStatusService {


    private final DeviceService mDeviceService;

    /**
     * One instance serves every subscription, so only the did and model arguments tell which
     * device a message belongs to.
     */
    private CiotManager.CompatibleSubscribe subscribe = new CiotManager.CompatibleSubscribe() {
        @Override
        public void sendMessage(String jsonStr, String did, String model) {
            MiotResult<List<String>> results = (MiotResult<List<String>>) GsonUtils.fromJson(jsonStr, new TypeToken<MiotResult<List<String>>>() {
            }.getType());
            EventMessage eventMessage = new EventMessage<>(
                    100, DeviceMoudle.getZwzCookStatus(did, model, results)
            );
            EventBus.getDefault().post(eventMessage);
        }

    };

    public CookStatusService(Context context, DeviceService deviceService) {
        this.mDeviceService = deviceService;
        IntentFilter intentFilter = new IntentFilter();
        // DeviceService broadcasts this same action after each device-list fetch completes, so
        // this receiver runs once per refresh.
        intentFilter.addAction("GET_DEVICE_ACTION");
        context.registerReceiver(receiver, intentFilter);
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d(intent.getAction());
            switch (intent.getAction()) {
                case "GET_DEVICE_ACTION": {
                    newDeviceListStatus();
                    break;
                }
            }
        }
    };


    private void newDeviceListStatus() {
        try {
            // Without a device manager, nothing is subscribed and no list event is posted.
            if (ZWZManager.getDeviceManager() == null) {
                return;
            }
            List<CMDevice> devices = ZWZManager.getDeviceManager().getDevices();

            for (CMDevice device : devices) {
                // Null entries and devices of these two models get no subscription, but they stay
                // in the list posted below.
                if (device == null || "a19azGapha3".equals(device.getModel())
                        || "joyami.automaticCooker.c2".equals(device.getModel())) {
                    continue;
                }
                CiotManager.getInstance().subscribeDevice(device.getDid(), subscribe);
            }

            Log.i("newDeviceListStatus", "post list status");
            // The list is posted even when the loop subscribed nothing; an empty list still
            // produces event 101.
            EventMessage<List<CMDevice>> deviceEventMessage = new EventMessage<>(101, devices);
            EventBus.getDefault().post(deviceEventMessage);

        } catch (Exception e) {
            Log.i("newDeviceListStatus", "error" + e.getMessage());
            e.printStackTrace();
        }
    }


}
