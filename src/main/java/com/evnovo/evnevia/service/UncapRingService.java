package com.evnovo.evnevia.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.model.CookerStatus;
import com.evnovo.evnevia.abc.util.PrefsUtil;
import com.evnovo.evnevia.bean.CookingMessage;
import com.evnovo.evnevia.bean.DeviceStat;
import com.evnovo.evnevia.common.StatusPoller;

import com.miot.common.abstractdevice.AbstractDevice;
import evnevia.core.utils.LogUtil;

/**
 * Plays a looping alert sound while the current cooker reports mode 2, 5 or 8, and pauses it
 * otherwise. pollHandler polls the device status every 6 seconds, and also right away whenever a
 * "notice" subscription broadcast arrives for the current device; each poll builds a DeviceStat
 * and passes statusHandler to a StatusPoller. statusHandler stores mode, state and statusText and
 * calls updateRingState. A preference per statusText and state pair makes each pair ring only
 * once, and a start intent with "isPauseMusic" pauses the sound.
 */
public class UncapRingService extends Service {
    private static final String LOG_TAG = "CMK." + UncapRingService.class.getSimpleName();

    /**
     * Last values delivered by statusHandler; null or 0 until the first status arrives.
     */
    private String cookerState;
    private int cookerMode;
    private String statusText;

    private StatusPoller statusPoller;
    private MediaPlayer ringPlayer;

    public UncapRingService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initRingPlayer();
        registerDeviceReceiver();
        // Starts the polling loop as soon as the service exists, without waiting for a broadcast.
        pollHandler.sendEmptyMessage(1);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getBooleanExtra("isPauseMusic", false)) {
            pauseRing();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending poll messages are removed so the loop stops rescheduling before the player is
        // released.
        unregisterReceiver(deviceStatusReceiver);
        pollHandler.removeCallbacksAndMessages(null);
        releaseRingPlayer();
    }

    private void initRingPlayer() {
        if (ringPlayer == null) {
            ringPlayer = MediaPlayer.create(this, R.raw.translate_tts);
            // Looping keeps the sound playing until pauseRing or releaseRingPlayer stops it.
            ringPlayer.setLooping(true);
        }
    }

    private void playRingIfNeeded() {
        // 同一状态只响铃一次
        boolean ringed = PrefsUtil.getBoolean(this, statusText + "_" + cookerState, false);
        if (ringPlayer != null && !ringPlayer.isPlaying() && !ringed) {
            // Rewinds because pause keeps the position, so each new ring starts from the
            // beginning.
            ringPlayer.seekTo(0);
            ringPlayer.start();
            PrefsUtil.putBoolean(this, statusText + "_" + cookerState, true);
        }
    }

    private void pauseRing() {
        if (ringPlayer != null && ringPlayer.isPlaying()) {
            ringPlayer.pause();
        }
    }

    private void releaseRingPlayer() {
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
            ringPlayer = null;
        }
    }

    /**
     * 根据具体的状态值，决定响铃或暂停
     */
    public void updateRingState() {
        // Example: mode 5 with an unused key starts the sound; mode 3 pauses it.
        if (cookerMode == 2 || cookerMode == 5
                || cookerMode == 8) {
            playRingIfNeeded();
        } else {
            pauseRing();
        }
    }

    /**
     * 设备订阅消息的广播，收到当前设备的 notice 时立即刷新状态
     */
    private BroadcastReceiver deviceStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String did = intent.getStringExtra("deviceId");
            String operation = intent.getStringExtra("message");
            String current_did = DeviceManager2.currentDevice == null ? "" : DeviceManager2.currentDevice
                    .getDeviceId();
            LogUtil.d("onReceive  datas=[ did=" + did + ",operation=" + operation + ",deviceId=" +
                    current_did + " ]");

            CookingMessage cpm = CookingMessage.fromData(operation);
            LogUtil.d("onReceive  datas=[ cpm=" + cpm.toString() + " ]");
            // Only "notice" messages for the current device trigger an immediate poll; other
            // devices' messages are ignored.
            if (cpm.getName().equalsIgnoreCase("notice") && TextUtils.equals(current_did, did)) {
                pollHandler.sendEmptyMessage(1);
            }
        }
    };

    /**
     * 注册设备订阅消息的广播
     */
    public void registerDeviceReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("device-subscribe-message");
        this.registerReceiver(deviceStatusReceiver, filter);
    }


    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the service.
     */
    private Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dropping pending messages first means an early trigger restarts the 6-second cycle
            // from now instead of running a second loop.
            removeMessages(msg.what);

            if (DeviceManager2.currentDevice != null) {
                statusPoller = new StatusPoller(buildDeviceStat());
                statusPoller.poll(statusHandler);
            }

            LogUtil.d("getAllPropHandler");
            // Rescheduled even without a current device, so polling resumes once one is selected.
            sendEmptyMessageDelayed(1, 6000L);
        }
    };


    private Handler statusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            // A missing status leaves the previous values and the ring state unchanged.
            CookerStatus status = (CookerStatus) data.get("cookerStatus");
            if (status != null) {
                cookerMode = status.mode;
                cookerState = status.state;
                statusText = status.statusText;
                updateRingState();
            }
        }
    };

    /**
     * 获取到设备的一个Stat
     */
    public DeviceStat buildDeviceStat() {
        // Never returns null; with no current device, an empty DeviceStat is returned.
        DeviceStat stat = new DeviceStat();
        AbstractDevice device = DeviceManager2.currentDevice;
        if (device != null) {
            stat = new DeviceStat();
            stat.setDid(device.getDeviceId());
            stat.setName(device.getName());
            stat.setMac(device.getAddress());
            stat.setModel(device.getDeviceModel());
            stat.setExtrainfo(device.getDevice().getModelDescription());
            stat.setIp(device.getDevice().getAddress());
            stat.setParentId(device.getDevice().getParentDeviceId());
            stat.setParentModel(device.getDevice().getParentDeviceModel());
            stat.setToken(device.getDevice().getDeviceToken());
            // The user id field is filled with the name of the device's ownership value, and pid
            // and reset flag are fixed at 0.
            stat.setUserId(device.getDevice().getOwnership().name());
            stat.setPid(0);
            stat.setIsOnline(device.isOnline());
            stat.setResetFlag(0);
            LogUtil.d("getDevice  datas=[ parentModel=" + stat.getParentModel() + ",model=" + stat.getModel()
                    + " ]");

        } else {
            LogUtil.d("getDevice  datas=[ DeviceStat is null  ");
        }
        return stat;
    }
}
