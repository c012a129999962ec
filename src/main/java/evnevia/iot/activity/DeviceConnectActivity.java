/*
 * Runs a device network-setup flow on screen. The phone joins the device's own Wi-Fi hotspot,
 * opens a session over the soft-AP transport to get a shared key, sends the chosen router SSID and
 * password, rejoins that router and registers the device with the cloud. Each stage is a message
 * code from 1 to 6 handled on mHandler, and each code is scheduled by the previous stage's
 * callback; codes 123 (hotspot retry timer) and 101 (network-state broadcast) feed the hotspot
 * stage. mMessage keeps the last stage code and payload so the retry button can replay it, and the
 * finish and cancel buttons report to an optional ICompletionHandler from the launching intent.
 */
package evnevia.iot.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miot.api.ICompletionHandler;
import com.miot.service.connection.wifi.ConnectionUtils;

import evnevia.core.utils.JSONUtils;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.StatusBarUtil;
import evnevia.core.utils.wifiutils.WifiConnectorBuilder;
import evnevia.core.utils.wifiutils.WifiUtils;
import evnevia.core.utils.wifiutils.wifiState.WifiStateListener;
import evnevia.iot.R;
import evnevia.iot.cloud.DeviceCloudApi;
import evnevia.iot.cloud.ICloudServer;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.transport.SessionNew;
import evnevia.iot.transport.SoftAPTransport;

/**
 * Four on-screen step rows map onto the message codes: row 1 is code 1 (device hotspot), row 2
 * covers codes 2 and 3 (session and Wi-Fi config), row 3 is code 4 (router) and row 4 is code 5
 * (cloud registration); code 6 swaps in the success layout.
 */
public class DeviceConnectActivity extends Activity implements View.OnClickListener {
    private final String TAG = "CMTK." + DeviceConnectActivity.class.getSimpleName();

    private DeviceConnectView deviceConnectView;
    private LinearLayout connectLayout, llDeviceConnectFail;//连接中
    private RelativeLayout conSuccessLayout, conFailLayout;//连接成功、连接失败
    private RelativeLayout conStepLayout1, conStepLayout2, conStepLayout3, conStepLayout4;
    private ImageView step1, step2, step3, step4;
    private TextView startText, cancelText, againText;

    private SessionNew mSession;
    private ICompletionHandler iCompletionHandler;
    private CMDevice cmDevice;
    private ScanResult defaultScanResult;
    private String mDeviceSSID;
    private String mDeviceBSSID;
    private String mWifiSSID;
    private String mWifiPwd;
    private WifiManager mWifiManager;
    private WifiConnectorBuilder.WifiUtilsBuilder mWifiUtilsBuilder;
    private MyMessage mMessage;
    private ObjectAnimator animator;
    private long mStartTime;
    /**
     * 设备注册重试累计的等待时长（秒）
     */
    private int registerTimeoutDuration;
    /**
     * 发送session失败的次数
     */
    private int sendSessionErrorCount;
    private final int failCount = 0;
    /**
     * wifi连接失败
     */
    private final boolean isConnectWifiFail = false;
    private final boolean isConnectDeviceFail = false;
    /**
     * 设备注册失败
     */
    private final boolean isRegisterDeviceFail = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarTranslucent(this, false);
        setContentView(R.layout.iot_activity_wifi_connect);
        WifiUtils.enableLog(true);
        initView();
        initData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        deviceConnectView = (DeviceConnectView) findViewById(R.id.circle_bar);
        connectLayout = (LinearLayout) findViewById(R.id.connecting_layout);
        conSuccessLayout = (RelativeLayout) findViewById(R.id.connect_success_layout);
        conFailLayout = (RelativeLayout) findViewById(R.id.connect_fail_layout);
        llDeviceConnectFail = (LinearLayout) findViewById(R.id.ll_device_connect_fail);
        conStepLayout1 = (RelativeLayout) findViewById(R.id.connect_line_step1);
        conStepLayout2 = (RelativeLayout) findViewById(R.id.connect_line_step2);
        conStepLayout3 = (RelativeLayout) findViewById(R.id.connect_line_step3);
        conStepLayout4 = (RelativeLayout) findViewById(R.id.connect_line_step4);
        step1 = (ImageView) findViewById(R.id.connect_step1);
        step2 = (ImageView) findViewById(R.id.connect_step2);
        step3 = (ImageView) findViewById(R.id.connect_step3);
        step4 = (ImageView) findViewById(R.id.connect_step4);
        startText = (TextView) findViewById(R.id.start_action);
        cancelText = (TextView) findViewById(R.id.fail_cancel_action);
        againText = (TextView) findViewById(R.id.fail_again_action);
        startText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        againText.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The soft-AP endpoint is read as "host:port" from a JVM system property, falling back to
        // the built-in address when the property is unset.
        mSession = new SessionNew(new SoftAPTransport(System.getProperty("evnevia.softApAddress", "192.168.4.1:80")));

        Intent intent = getIntent();
        mDeviceSSID = intent.getStringExtra("com.evnovo.evnevia.iot.extra_device_ssid");
        mDeviceBSSID = intent.getStringExtra("com.evnovo.evnevia.iot.extra_device_bssid");
        cmDevice = intent.getParcelableExtra("com.evnovo.evnevia.iot.extra_device");
        defaultScanResult = intent.getParcelableExtra("com.evnovo.evnevia.iot.extra_wifi_device");
        mWifiSSID = intent.getStringExtra("com.evnovo.evnevia.iot.extra_wifi_ssid");
        mWifiPwd = intent.getStringExtra("com.evnovo.evnevia.iot.extra_wifi_pwd");

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The caller may pass an ICompletionHandler as a raw binder in the extras; without it
            // the finish and cancel buttons still close the screen but report nothing.
            IBinder binder = bundle.getBinder("com.evnovo.evnevia.iot.extra_device_ibundle");
            if (binder != null) {
                iCompletionHandler = ICompletionHandler.Stub.asInterface(binder);
            }
        }

        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mWifiUtilsBuilder = WifiUtils.withContext(this);
        mMessage = new MyMessage();
        // Stage 1 is started through the handler rather than called directly, so it runs only
        // after onCreate returns and goes through the same bookkeeping as every later stage.
        mHandler.sendEmptyMessage(1);
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // One receiver handles all three actions; onReceive tells them apart by action string and
        // forwards the work to mHandler.
        registerReceiver(mReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        registerReceiver(mReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        registerReceiver(mReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
    }

    @Override
    protected void onDestroy() {
        // Clears pending stage and retry messages so no delayed stage fires after the screen is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                // Scan results are forwarded as code 100, which connectStep and networkBroadcast
                // both ignore.
                mHandler.sendEmptyMessage(100);
            } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                Parcelable parcelableExtra = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (parcelableExtra != null) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    Message message = new Message();
                    // Code 101 carries the NetworkInfo so networkBroadcast can check whether the
                    // phone has joined the device hotspot.
                    message.what = 101;
                    message.obj = networkInfo;
                    mHandler.sendMessage(message);
                }
            } else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                LogUtil.e("SmartConfActivity mReceiver,: WIFI_STATE_CHANGED");
            }
        }
    };

    /**
     * 连接设备热点的重试次数
     */
    private int connectionCount = 0;

    /**
     * Snapshot of the last handled step message (code and payload), the current step and the last error
     * text. The retry button replays it, and the cancel button reports its code.
     */
    private class MyMessage {
        /**
         * Only codes 1 to 6 are stored here, so the retry timer 123 and broadcast 101 never become
         * the step that the retry button replays.
         */
        private int what;
        private Object obj;
        private int connectionStep;
        private String errorInfo;
    }

    /**
     * 按消息推进配网步骤
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Recording happens before the stage runs, so even a stage that fails at once stays
            // the replay target.
            if (what >= 1 && what <= 6) {
                mMessage.what = what;
                mMessage.obj = msg.obj;
            }
            // Drops queued copies of the same code, e.g. a delayed 2 from a session failure and
            // another from a hotspot broadcast, so a stage is not started twice in a row.
            removeMessages(what);
            connectStep(msg, what);
            // Every message also passes through here, but networkBroadcast acts only on 123 and
            // 101.
            networkBroadcast(msg);
        }
    };

    private void connectStep(Message msg, int what) {
        if (what == 1) {
            mMessage.connectionStep = 1;
            changeProgress(0);
            showConnectStep(1, 0);
            checkWifiEnable();
        } else if (what == 2) {
            mMessage.connectionStep = 2;
            if (mHandler != null) {
                mHandler.removeMessages(2);
            }
            changeProgress(20);
            showConnectStep(1, 1);
            showConnectStep(2, 0);
            sendGetSession();
        } else if (what == 3) {
            mMessage.connectionStep = 3;
            changeProgress(40);
            // Sending the config is shown on the same row as the session, so row 2 stays in its
            // connecting state instead of being marked done.
            showConnectStep(2, 0);
            sendWifiConfig((String) msg.obj);
        } else if (what == 4) {
            mMessage.connectionStep = 4;
            changeProgress(60);
            showConnectStep(2, 1);
            showConnectStep(3, 0);
            // The Device parsed from the config reply travels on as the payload of codes 4 and 5.
            connectNetwork((SessionNew.Device) msg.obj);
        } else if (what == 5) {
            mMessage.connectionStep = 5;
            changeProgress(80);
            showConnectStep(3, 1);
            showConnectStep(4, 0);
            register((SessionNew.Device) msg.obj);
        } else if (what == 6) {
            mMessage.connectionStep = 6;
            connectLayout.setVisibility(View.GONE);
            conSuccessLayout.setVisibility(View.VISIBLE);
        }
        LogUtil.d("connectStep result " + "connectionStep=[" + mMessage.connectionStep + "], errorInfo=[" + mMessage.errorInfo + "]");
    }
    private void networkBroadcast(Message msg) {
        // Each timer tick tries the hotspot again before the counter is raised. From stage 1 the
        // count reads 0, then 0, 1, 2, 3 on the ticks, each rescheduling 123, and on the tick
        // where it reads 4 row 2 is marked failed, after about 75 s in all.
        if (msg.what == 123) { //连接device热点超时，重试
            connectionAP();
            connectionCount++;
        } else if (msg.what == 101) {
            NetworkInfo networkInfo = (NetworkInfo) msg.obj;
            NetworkInfo.DetailedState state = networkInfo.getDetailedState();

            WifiInfo wifiConfigInfo = mWifiManager.getConnectionInfo();
            // Network broadcasts can arrive before the connection info has a real SSID; such
            // events are ignored and a later broadcast is awaited.
            if (wifiConfigInfo == null || TextUtils.isEmpty(wifiConfigInfo.getSSID())
                    || wifiConfigInfo.getSSID().contains("<unknown ssid>")) {
                LogUtil.e("ApConfigStep wifi info is not right!");
                return;
            }

            if (state == NetworkInfo.DetailedState.CONNECTED && networkInfo.isConnected()) {
                ScanResult scanResult = cmDevice.getScanResult();
                // Only a connection to the device hotspot counts; a broadcast for the user's
                // router or another network leaves the flow alone.
                if (ConnectionUtils.isEqualWifi(wifiConfigInfo.getSSID(), scanResult.SSID)) {
                    LogUtil.e("WifiStateConfig "
                            + state.toString() + ", "
                            + ((wifiConfigInfo.getSSID()==null)?"":wifiConfigInfo.getSSID()) + ", "
                            + ((networkInfo.getExtraInfo()==null)?"":networkInfo.getExtraInfo()) + ", "
                            + ((networkInfo.getReason()==null)?"":networkInfo.getReason()));

                    connectionCount = 0;
                    // Joining succeeded, so the pending hotspot retry is cancelled and the session
                    // stage starts after a 1 s pause.
                    mHandler.removeMessages(123);
                    mHandler.sendEmptyMessageDelayed(2, 1000);
                }
            } else {
                LogUtil.e("ApConfigStep wifi is not connected!");
            }
        }
    }
    /**
     * connect to device wifi ap
     */
    private void connectionAP() {
        if (cmDevice != null) {
            ScanResult scanResult = cmDevice.getScanResult();
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // The device hotspot is joined with an empty password and the BSSID from the device's
            // scan result; success is detected later through the network-state broadcast, not from
            // this call.
            ConnectionUtils.connectToAP(getApplicationContext(), connectivityManager, mWifiManager, scanResult.SSID, "", scanResult.BSSID, scanResult.capabilities, null, true, true);

            // The 15 s timer acts as the connection timeout: if no matching broadcast cancels it,
            // code 123 fires and tries again.
            if (connectionCount < 4) {
                mHandler.sendEmptyMessageDelayed(123, 15000);
            } else {
                connectionCount = 0;
                // When attempts run out, row 2 rather than row 1 is marked failed, which also
                // switches to the failure layout.
                showConnectStep(2, 2);
            }
        }
    }

    /**
     * 确保WIFI已打开后连接设备热点
     */
    private void checkWifiEnable() {
        // When Wi-Fi is off it is switched on first; the listener goes on to join the hotspot
        // whatever isSuccess reports.
        if (!mWifiUtilsBuilder.isWifiEnabled()) {
            mWifiUtilsBuilder.enableWifi(new WifiStateListener() {
                @Override
                public void isSuccess(boolean isSuccess) {
                    connectDeviceWifi();
                }
            });
        } else {
            connectDeviceWifi();
        }
    }

    /**
     * 连接设备的WIFI
     */
    private void connectDeviceWifi() {
        connectionAP();
    }

    /**
     * 发送session获取session_id
     */
    private void sendGetSession() {
        LogUtil.d("onRefresh: 准备连接");
        // A successful reply yields the shared key needed by sendWifiConfig; it is passed on as
        // the payload of code 3, 200 ms later.
        mSession.sendGetSession(new SessionNew.CommonHandler<String>() {
            @Override
            public void onSucceed(String sharedKey) {
                sendSessionErrorCount = 0;
                LogUtil.d("onSucceed result " + "连接成功" + " sharedKey=[" + sharedKey + "]");
                Message message = mHandler.obtainMessage();
                message.what = 3;
                message.obj = sharedKey;
                mHandler.sendMessageDelayed(message, 200);
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtil.d("onFailed result " + "连接失败" + " code=[" + code + "], msg=[" + msg + "]");
                // The session request gets three tries 1 s apart: after the third failure in a row
                // the counter resets and row 2 fails; any success also resets it.
                sendSessionErrorCount++;
                if (sendSessionErrorCount >= 3) {
                    sendSessionErrorCount = 0;
                    showConnectStep(2, 2);
                } else {
                    mHandler.sendEmptyMessageDelayed(2, 1000);
                }
                // The last failure text is kept on mMessage for the stage log.
                mMessage.errorInfo = msg;
            }
        });
    }

    /**
     * 发送wifi配置信息
     *
     * @param sharedKey
     */
    private void sendWifiConfig(String sharedKey) {
        // Sends the router SSID and password under the shared key from stage 2.
        mSession.sendWifiConfig(sharedKey, mWifiSSID, mWifiPwd,
                new SessionNew.CommonHandler<String>() {
                    @Override
                    public void onSucceed(final String result1) {
                        LogUtil.d("onSucceed result " + "发送配置信息成功" + " result1=[" + result1 + "]");
                        final SessionNew.Device device = JSONUtils.fromJson(result1, SessionNew.Device.class);
                        // The reply is parsed as a Device, and only a result of 0 moves on to
                        // stage 4; any other value marks row 2 failed without a retry.
                        if (device.result == 0) {
                            Message message = Message.obtain();
                            message.what = 4;
                            message.obj = device;
                            mHandler.sendMessageDelayed(message, 1000);
                        } else {
                            showConnectStep(2, 2);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        LogUtil.d("onFailed result " + "发送配置信息失败" + " code=[" + code + "], msg=[" + msg + "]");
                        mMessage.errorInfo = msg;
                        showConnectStep(2, 2);
                    }
                });
    }

    /**
     * 连接到用户选择的路由
     *
     * @param device 设备
     */
    private void connectNetwork(final SessionNew.Device device) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Joins the user's router using the password and the security capabilities from the scan
        // result passed in the intent, with no fixed BSSID.
        ConnectionUtils.connectToAP(getApplicationContext(), connectivityManager, mWifiManager, mWifiSSID, mWifiPwd, null, defaultScanResult.capabilities, null, true, true);
        Message message = Message.obtain();
        message.obj = device;
        message.what = 5;
        // Registration starts 200 ms later without waiting for the router join; until the phone is
        // online, registration fails and is retried every 5 s.
        mHandler.sendMessageDelayed(message, 200);
    }

    /**
     * 连接上wifi后，注册device
     *
     * @param device
     */
    private void register(final SessionNew.Device device) {
        // A missing Device, for example when the retry button replays code 5 with no payload,
        // fails row 4 at once.
        if (device == null) {
            showConnectStep(4, 2);
            return;
        }
        DeviceCloudApi.deviceRegistered(
                device.deviceName,
                device.productKey,
                device.mac,
                device.version,
                new ICloudServer.Response() {
                    @Override
                    public void onSuccess(String tag) {
                        LogUtil.d("register onSuccess result " + " json=[" + tag + "]");
                        // On success the ring reaches 100, row 4 is marked done and code 6 shows
                        // the success layout.
                        changeProgress(100);
                        showConnectStep(4, 1);
                        mHandler.sendEmptyMessage(6);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtil.d("register onFailed result " + " code=[" + code + "], msg=[" + msg + "]");
                        // The counter grows by 5 per failure from 0, so failures 1 to 19 (counter
                        // 0 to 90) each retry after 5 s and the 20th, at 95, fails row 4. It is
                        // then set to 60, so a later retry of stage 5 gets 7 more retries (60 to
                        // 90) before failing again.
                        if (registerTimeoutDuration > 90) {
                            registerTimeoutDuration = 60;//循环使用
                            showConnectStep(4, 2);
                        } else {
                            Message message = Message.obtain();
                            message.what = 5;
                            message.obj = device;
                            mHandler.sendMessageDelayed(message, 5000);
                            mMessage.errorInfo = msg;
                            registerTimeoutDuration += 5;
                        }
                    }
                });
    }

	
    /**
     * Change ring progressbar state
     * @param progress
     */
    private void changeProgress(int progress) {
        if(deviceConnectView != null) {
            // The ring view is given a target percentage and a decelerating interpolator for the
            // move to it.
            deviceConnectView.setPercentData(progress, new DecelerateInterpolator());
        }
    }

    /**
     * 是否显示连接动画
     * @param step
     * @param status
     */
    private void showConnectStep(int step, int status) {
        // Any status update first brings back the connecting layout, so a retry after a failure
        // shows the step rows again.
        if (connectLayout.getVisibility() != View.VISIBLE) {
            connectLayout.setVisibility(View.VISIBLE);
            conFailLayout.setVisibility(View.GONE);
            conSuccessLayout.setVisibility(View.GONE);
        }
        ImageView img = null;
        if (step == 1) {
            // Rows become visible only when their step is first reported, so rows for later steps
            // stay hidden until reached.
            if (conStepLayout1.getVisibility() != View.VISIBLE) {
                conStepLayout1.setVisibility(View.VISIBLE);
            }
            img = step1;
        } else if (step == 2) {
            if (conStepLayout2.getVisibility() != View.VISIBLE) {
                conStepLayout2.setVisibility(View.VISIBLE);
            }
            img = step2;
        } else if (step == 3) {
            if (conStepLayout3.getVisibility() != View.VISIBLE) {
                conStepLayout3.setVisibility(View.VISIBLE);
            }
            img = step3;
        } else if (step == 4) {
            if (conStepLayout4.getVisibility() != View.VISIBLE) {
                conStepLayout4.setVisibility(View.VISIBLE);
            }
            img = step4;
        }
        if (img != null) {
            // Only one spinner runs at a time: each status stops the current animator, and only
            // status 0 starts a new one on this row's icon.
            switch (status) {
                case 1: //成功
                    stopAnimation();
                    img.setImageResource(R.drawable.connect_success);
                    break;
                case 2: //失败
                    stopAnimation();
                    img.setImageResource(R.drawable.connect_fail);
                    break;
                case 0: //正在连接
                    stopAnimation();
                    img.setImageResource(R.drawable.connecting);
                    startAnimation(img);
                    break;
            }
        }
        // A failure on any row leaves the step view at once and shows the failure layout with its
        // cancel and retry buttons.
        if (status == 2) {
            conFailLayout.setVisibility(View.VISIBLE);
            connectLayout.setVisibility(View.GONE);
            llDeviceConnectFail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 停止loading动画
     */
    private void stopAnimation() {
        if (animator != null) {
            // end() sets the icon to its final angle before the animator is cancelled and
            // released, so the next row gets a new animator.
            animator.end();
            animator.cancel();
            animator = null;
        }
    }

    /**
     * 开始loading动画
     */
    private void startAnimation(View vt) {
        // showConnectStep always stops the animator before calling this, so a new animator is
        // built for the current icon each time.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(vt, View.ROTATION, 0f, 360.0f);
        }
        // Renders the spinning icon on a hardware layer while it rotates.
        vt.setLayerType(View.LAYER_TYPE_HARDWARE, null); // 硬件加速, 会消耗GPU来做渲染工作
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        // The icon turns one full circle every 2 s until stopAnimation is called.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    /**
     * 重试
     */
    private void retryConnect() {
        // Only the layouts are reset here; the icons of rows already marked keep their state until
        // the replayed stage updates them.
        conSuccessLayout.setVisibility(View.GONE);
        conFailLayout.setVisibility(View.GONE);
        connectLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            int id = view.getId();
            if (id == R.id.start_action) {
                try {
                    if (iCompletionHandler != null) {
                        // Reports success back through the caller's binder; a RemoteException,
                        // e.g. if the calling process is gone, is logged and the screen still
                        // closes.
                        iCompletionHandler.onSucceed();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                onBackPressed();
            } else if (id == R.id.fail_cancel_action) {
                try {
                    if (iCompletionHandler != null) {
                        // Reports the last handled step code to the caller, e.g. "error step
                        // 3".
                        iCompletionHandler.onFailed(-1, "error step " + mMessage.what);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                onBackPressed();
            } else if (id == R.id.fail_again_action) {
                // Retrying restores the connecting layout and then re-sends the recorded code, so
                // the flow resumes at the stage that was last handled rather than at stage 1.
                retryConnect();
                Message message = Message.obtain();
                // Replays whatever step code was handled last, with its payload, such as the
                // shared key for 3 or the device for 4 and 5.
                message.what = mMessage.what;
                message.obj = mMessage.obj;
                LogUtil.d("onClick result " + "what=[" + message.what + "], obj=[" + message.obj + "]");
                mHandler.sendMessage(message);//发起重试
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The connection log hook runs on every exit path, including the finish and cancel
        // buttons, since both call onBackPressed.
        uploadDeviceConnectionLog();
        super.onBackPressed();
    }

    /**
     * 拼接连接失败的原因
     *
     * @param step      失败的步骤 1、2、3、4、5
     * @param errorInfo 失败的原因
     * @return
     */
    private String getFailContent(int step, String errorInfo) {
        // Turns a stage code from 1 to 6 into a readable reason, for example getFailContent(3,
        // "timeout") gives "发送WIFI配置信息失败_timeout". Stage 6 drops the error text, and a code
        // outside 1 to 6 yields just "_" plus the error, or an empty string when there is none.
        String content = "";
        if (step == 1) {
            content = "连接到设备WIFI失败";
        } else if (step == 2) {
            content = "建立加密会话，获取deviceShareKey失败";
        } else if (step == 3) {
            content = "发送WIFI配置信息失败";
        } else if (step == 4) {
            content = "连接至有网WIFI失败";
        } else if (step == 5) {
            content = "注册失败";
        } else if (step == 6) {
            content = "连接成功";
            errorInfo = "";
        }
        if (!TextUtils.isEmpty(errorInfo)) {
            content += "_" + errorInfo;
        }
        return content;
    }

    private void uploadDeviceConnectionLog() {
    }
}
