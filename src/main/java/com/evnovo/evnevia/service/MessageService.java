/*
 * A started service that subscribes to a Miot device's pushed data through CookerServiceProxy when
 * started with a "deviceId" extra, and hands each subscription payload to DeviceSubscriber. A
 * failed subscribe is retried once by unsubscribing and subscribing again, and the resubscribed
 * set tracks which device ids are in that retry. When the service is destroyed, the current device
 * is unsubscribed without a retry. PushReceiver parses push message and command broadcasts once
 * registerActions has registered it.
 */
package com.evnovo.evnevia.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import androidx.annotation.Nullable;
import android.util.Log;

import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.util.DeviceSubscriber;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import com.miot.api.CompletionHandler;
import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.exception.MiotException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MessageService extends Service {
    private static final String LOG_TAG = "MessageService";

    public static final String ACTION_MESSAGE = "com.xiaomi.push.message";
    public static final String ACTION_COMMAND = "com.xiaomi.push.command";

    public MessageService() {

    }

    private PushReceiver pushReceiver;

    /**
     * Holds the ids of devices that have had one failed subscribe; a successful subscribe removes
     * the id.
     */
    private final Set<String> resubscribed = Collections.synchronizedSet(new HashSet<String>());

    @Override
    public void onCreate() {
        super.onCreate();
        // Only created here; registration happens in registerActions.
        pushReceiver = new PushReceiver();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // An unknown or missing device id gives no device, and the start does nothing.
            AbstractDevice device = DeviceManager2.getInstance().findDevice(intent.getStringExtra("deviceId"));
            if (device != null) {
                subscribeDevice(device);
            }
        }
        return super.onStartCommand(intent, 1, startId);
    }

    public void registerActions() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_COMMAND);
        filter.addAction(ACTION_MESSAGE);
        this.registerReceiver(pushReceiver, filter);
    }

    /**
     * 订阅设备响应
     */
    private void subscribeDevice(final AbstractDevice device) {

        if (device != null) {
            CookerServiceProxy proxy = new CookerServiceProxy(device);
            try {
                proxy.subscribe(new CompletionHandler() {
                    @Override
                    public void onSucceed() {
                        Log.d(LOG_TAG, "onSucceed: 订阅成功");
                        resubscribed.remove(device.getDeviceId());
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        Log.d(LOG_TAG, "onFailed: " + s);

                        // Example: the first failure adds the id and unsubscribes with action 2,
                        // whose success subscribes again; if that also fails, the id is already
                        // present, so it is removed and no further retry happens.
                        if (resubscribed.add(device.getDeviceId())) {
                            unsubscribeDevice(device, 2);
                        } else {
                            resubscribed.remove(device.getDeviceId());
                        }
                    }
                }, new CookerServiceProxy.SubscriptionListener() {
                    @Override
                    public void onStart(String s) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.d(LOG_TAG, device.getDeviceId() + ", sub " + " " + s);
                        // A new DeviceSubscriber handles each successful payload for this device.
                        DeviceSubscriber subscriber = new DeviceSubscriber(getApplicationContext());
                        subscriber.subscribe(device, s);
                    }

                    @Override
                    public void onError(String s) {
                        Log.d(LOG_TAG, s);
                    }
                });
            } catch (MiotException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 取消订阅
     *
     * @param device
     * @param action 处理的动作
     *               <p>
     *               2 表示取消订阅成功后重新订阅
     */
    private void unsubscribeDevice(final AbstractDevice device, final int action) {
        // Offline devices are skipped, so a retry started from subscribeDevice stops here and the
        // device id stays in resubscribed.
        if (device != null && device.isOnline()) {
            CookerServiceProxy proxy = new CookerServiceProxy(device);
            try {
                proxy.unsubscribe(new CompletionHandler() {
                    @Override
                    public void onSucceed() {
                        Log.d(LOG_TAG, "onSucceed: 取消订阅成功");
                        // Only action 2 resubscribes; onDestroy passes 1, which only unsubscribes.
                        if (action == 2) {
                            subscribeDevice(device);
                        }
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        Log.d(LOG_TAG, "onFailed: " + s);
                    }
                });
            } catch (MiotException e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消对某设备的订阅
        if (DeviceManager2.currentDevice != null) {
            unsubscribeDevice(DeviceManager2.currentDevice, 1);
        }
    }

    /**
     * 接收推送服务器的消息
     */
    class PushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                switch (intent.getAction()) {
                    case MessageService.ACTION_MESSAGE:
                        // The message content is parsed as JSON and body.extra is read; a missing
                        // key or invalid JSON throws JSONException, which is printed.
                        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("message");
                        Log.d(LOG_TAG, "message: " + (message != null ? message.getContent() : null));
                        if (message != null && message.getContent() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(message.getContent());
                                jsonObject.getJSONObject("body").getString("extra");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        break;
                    case MessageService.ACTION_COMMAND:
                        MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra("command");
                        Log.d(LOG_TAG, "command: " + command.toString());
                        break;
                }

            }
        }
    }
}
