/*
 * Reacts to device-discovery broadcasts. Depending on which constructor built it, it refreshes a
 * device list, posts a new-device notification, or chooses and connects the current device for the
 * main screen. On a successful discovery it shows the new devices and stores the full list in
 * DeviceManager2. When an activity is present, it also starts an address lookup whose reply on the
 * handler registers the current device with the server through ApiClient.
 * DeviceManager2.currentDevice is static shared state that this receiver reads and replaces. The
 * success branch ends by setting the "getDevice" preference and broadcasting
 * DEFAULT_DEVICE_SUCCEED.
 */
package com.evnovo.evnevia.receiver;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.NotificationCompat;
import android.util.Log;
import android.view.View;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.model.CookingSetup;
import com.evnovo.evnevia.abc.adapter.DeviceListAdapter;
import com.evnovo.evnevia.abc.util.ApiClient;
import com.evnovo.evnevia.abc.util.DeviceConnector;
import com.evnovo.evnevia.abc.util.PrefsUtil;
import com.evnovo.evnevia.bean.DeviceItem;
import com.evnovo.evnevia.common.AddressLookupTask;
import com.evnovo.evnevia.common.AppConfig;
import com.evnovo.evnevia.common.ResultCallback;
import com.evnovo.evnevia.module.MainActivity;
import com.evnovo.evnevia.module.setting.activity.SearchDeviceActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.miot.api.MiotManager;
import com.miot.common.abstractdevice.AbstractDevice;
import evnevia.core.utils.LogUtil;

/**
 * Device Broadcast
 */
public class DeviceBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "DeviceBroadcastReceiver";
    private DeviceListAdapter deviceListener;
    private AppConfig deviceFinder;
    private View emptyView;
    private View deviceListView;
    private MainActivity activity;
    private Dialog dialog;
    private ApiClient registrar;
    private CookingSetup handlerCallback;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the receiver. It is handed out only in the activity branch of onReceive, and only
     * the activity constructor creates registrar, so registerDevice reached from here has a client
     * to call.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 2 carries the looked-up city in its data. Registration runs only when a
                // current device, its owner info and a signed-in person all exist, and the city is
                // sent as the province argument.
                case 2:
                    String city = msg.getData().getString("city");
                    AbstractDevice device = DeviceManager2.currentDevice;
                    if (device != null && device.getDevice().getOwnerInfo() != null && MiotManager.getPeopleManager().getPeople() != null) {
                        registerDevice(device.getDeviceId(),device.getAddress(), MiotManager.getPeopleManager().getPeople().getUserId(), device.isOnline(), city,
                                device.getDevice().getOwnerInfo().getUserId(), device.getDevice().getName(),
                                device.getDeviceModel(), device.getName());
                    }
                    break;
            }
        }
    };
    /**
     * List mode: the only constructor that sets the adapter, and it also supplies the empty and
     * list views that onReceive toggles.
     */
    public DeviceBroadcastReceiver(DeviceListAdapter deviceListener, AppConfig deviceFinder, View emptyView,View deviceListView) {
        this.deviceListener = deviceListener;
        this.deviceFinder = deviceFinder;
        this.emptyView = emptyView;
        this.deviceListView = deviceListView;
    }

    /**
     * Notification mode: with no adapter and no activity, a discovery only announces the first new
     * device and updates shared device state.
     */
    public DeviceBroadcastReceiver(AppConfig deviceFinder) {
        this.deviceFinder = deviceFinder;
    }
    /**
     * Main-screen mode: the activity enables current-device selection, address lookup and
     * connection, and it is used to build the ApiClient.
     */
    public DeviceBroadcastReceiver(MainActivity activity,AppConfig deviceFinder, Dialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
        this.deviceFinder = deviceFinder;
        registrar = new ApiClient(activity);
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Switching on a String requires a non-null action; the three other listed actions are
        // accepted and ignored.
        switch (intent.getAction()) {
            case "com.evnovo.kcookeraction.DISCOVERY_DEVICE_SUCCEED":
                Iterator it;
                // Get new Device list
                List<AbstractDevice> newDevices = deviceFinder.getNewDevices();
                // With an adapter, the new devices go to the list and exactly one of the two views
                // is shown. Without an adapter, only the first new device is announced.
                if (this.deviceListener != null) {
                    this.deviceListener.setDevices(newDevices);
                    if (newDevices.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        deviceListView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        deviceListView.setVisibility(View.GONE);
                    }
                } else {
                    if (newDevices.size() > 0) {
                        Log.d("FoundService", newDevices.get(0).getName());
                        showDiscoveryNotification(context, newDevices.get(0));
                    }
                }
                // 获取设备成功
                List<AbstractDevice> devices = deviceFinder.getDevices();
                // The full device list, not just the new devices, is what the manager stores and
                // what the current device is chosen from.
                if (devices.size() > 0) {
                    DeviceManager2.getInstance().setDeviceItems(toDeviceItems(devices));
                    // The stored default device is reset on every discovery that finds devices.
                    PrefsUtil.putString(context, "default_device", "");
                    if (activity != null) {
                        // An existing current device is re-pointed to the fresh object with the
                        // same id. For example, current id A with devices [B, A] becomes the new
                        // A, while devices [B, C] leave the old A in place. With no current
                        // device, the first one is chosen.
                        if (DeviceManager2.currentDevice != null) {
                            it = devices.iterator();
                            while (it.hasNext()) {
                                AbstractDevice device = (AbstractDevice) it.next();
                                if (device.getDeviceId().equals(DeviceManager2.currentDevice.getDeviceId())) {
                                    DeviceManager2.currentDevice = device;
                                    break;
                                }
                            }
                        } else {
                            DeviceManager2.currentDevice = devices.get(0);
                        }
                        final AbstractDevice device = DeviceManager2.currentDevice;

                        // The lookup reports back through handler, which then registers the
                        // device; the connection starts at once without waiting for the lookup.
                        AddressLookupTask task = new AddressLookupTask(activity, device.getDevice().getLatitude(),
                                device.getDevice().getLongitude(), handler);
                        task.execute();

                        DeviceConnector.getInstance().connect(activity, device);
                        LogUtil.d("send"+System.currentTimeMillis());
                    }
                } else {
                    // Finding no devices clears the shared current device, so later readers see
                    // null.
                    DeviceManager2.currentDevice = null;
                }
                // The flag and the follow-up broadcast are sent for both empty and non-empty
                // results.
                PrefsUtil.putBoolean(context, "getDevice", true);
                LogUtil.d("onReceive: " + devices.size());
                Intent intent1 = new Intent("com.evnovo.kcookeraction.DEFAULT_DEVICE_SUCCEED");
                context.sendBroadcast(intent1);
                break;
            case "com.evnovo.evnevia.action.BIND_SERVICE_SUCCEED":
                break;
            case "com.evnovo.evnevia.action.BIND_SERVICE_FAILED":
                break;
            case "com.evnovo.evnevia.action.DISCOVERY_DEVICE_FAILED":
                break;
        }
    }
    /**
     * Forwards every field to ApiClient; success is logged with the device id, and a failure takes
     * no action.
     */
    public void registerDevice(final String deviceId,String address, String cloudUid, boolean isConnect, String province, String ownerCloudUid, String deviceAreaName,
                               String deviceModel, final String ownerName) {
        registrar.registerDevice(deviceId,address, cloudUid, isConnect, province, ownerCloudUid, deviceAreaName, deviceModel, ownerName, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                Log.d(TAG, "onSuccess: " + "饭煲" + deviceId + "注册成功");
            }

            @Override
            public void onFailure(int statusCode, String msg) {
            }
        });
    }

    /**
     * Wraps each device in a DeviceItem in the same order; an empty input yields an empty list.
     */
    private List<DeviceItem> toDeviceItems(List<AbstractDevice> devices) {
        List<DeviceItem> deviceItems = new ArrayList<>();
        DeviceItem deviceItem;
        AbstractDevice device;
        for (int i = 0; i < devices.size(); i++) {
            device = devices.get(i);
            deviceItem = new DeviceItem();
            deviceItem.setDevice(device);
            deviceItems.add(deviceItem);
        }

        return deviceItems;
    }

    public void showDiscoveryNotification(Context context, AbstractDevice device) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_mihome)
                .setContentTitle("发现新设备");
        StringBuilder sb = new StringBuilder();
        // Only model "evnovo.cooker.press1" adds a name and address. Other models get an empty
        // segment, so the text is just "发现1台,点击快速连接".
        sb.append("发现1台").append(device.getDeviceModel().equalsIgnoreCase("evnovo.cooker.press1") ?
                "米家压力IH电饭煲" + device.getAddress() : "");
        sb.append(",点击快速连接");
        builder.setContentText(sb.toString());
        builder.setTicker(".");
        builder.setDefaults(Notification.DEFAULT_SOUND);

        Intent notifyIntent = new Intent(context, SearchDeviceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", device.getDeviceId());
        notifyIntent.putExtras(bundle);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(notifyIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras, so a tap opens SearchDeviceActivity with the latest device id.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 makes each new notification replace the previous one instead of stacking.
        mNotificationManager.notify(1, builder.build());
    }
}
