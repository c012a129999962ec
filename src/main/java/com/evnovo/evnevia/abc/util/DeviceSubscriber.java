package com.evnovo.evnevia.abc.util;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evnovo.evnevia.service.MessageService;
import com.miot.common.abstractdevice.AbstractDevice;

/**
 * Hands a cooker's messages to the screens: a local broadcast "device-subscribe-message" + device
 * id (and one without the id, for the services) with "deviceId" and "message".
 */
public class DeviceSubscriber {

    private final Context context;

    public DeviceSubscriber(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Starts receiving the messages of a cooker. */
    public static void subscribe(Context context, String deviceId) {
        Intent intent = new Intent(context, MessageService.class);
        intent.putExtra("deviceId", deviceId);
        context.startService(intent);
    }

    /** Passes on one message of a cooker. */
    public void subscribe(AbstractDevice device, String message) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent("device-subscribe-message" + device.getDeviceId());
        intent.putExtra("deviceId", device.getDeviceId());
        intent.putExtra("message", message);
        manager.sendBroadcast(intent);
        Intent all = new Intent("device-subscribe-message");
        all.putExtra("deviceId", device.getDeviceId());
        all.putExtra("message", message);
        manager.sendBroadcast(all);
    }
}
