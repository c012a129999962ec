/*
 * Lets the user find nearby cooking devices and add one. Each pass runs a permission, Wi-Fi and
 * GPS check in startScan. It then schedules a throttled CiotManager scan through mHandler, and the
 * scan reports back by broadcast. updateDeviceData merges each result into six fixed slots held as
 * DeviceHolder objects, keeping devices that are still present in their slots, and schedules the
 * next scan, so scanning loops while the screen lives. Tapping a slot runs the account checks and
 * then connects the device to the cloud. On success the screen returns CONNECT_DEVICE_SUCCESS with
 * the device model and closes.
 */
package com.evnovo.evnevia.ui.old.connect.device;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.old.connect.widge.ConfirmPopup;
import com.evnovo.permissions.PermissionCallback;
import com.evnovo.permissions.PermissionHelper;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.manger.server.TokitUserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import evnevia.core.config.Constants;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.CookUtils;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.UMUtils;
import evnevia.core.widget.ConfirmDialog;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.manager.CiotManager;
import evnevia.iot.manager.CookRoomManager;
import evnevia.core.utils.wifiutils.WifiConnectorBuilder;
import evnevia.core.utils.wifiutils.WifiUtils;
import evnevia.core.utils.wifiutils.wifiState.WifiStateListener;

/**
 * Screen that runs the repeating device scan and the add flow. It registers its broadcast receiver
 * in onCreate and unregisters it in onDestroy.
 */
public class SearchDevicesActivity extends BaseActivity implements View.OnClickListener {
    private TokitUserManager.UserCallback bindAccount = new TokitUserManager.UserCallback() {

        @Override
        public void onSuccess(Object result) {
            ToastUtils.showToast(getContext(), "授权成功");
        }

        @Override
        public void onFailure(int code, String message) {
            ToastUtils.showToast(getContext(), message);
        }
    };
    /**
     * Result callback for the account binding started from the binding prompt; it only shows a
     * toast, either a success text or the failure message.
     */
    TokitUserManager.UserCallback userCallback = new TokitUserManager.UserCallback() {
        @Override
        public void onSuccess(Object result) {
            ToastUtils.showToast(getContext(), "授权成功");
        }

        @Override
        public void onFailure(int code, String message) {
            ToastUtils.showToast(getContext(), message);
        }
    };
    private static final int REQUEST_LOCATION_PERMISSION = 10000;
    /**
     * What value for mHandler's scan message; the same value is used to cancel or dedupe pending
     * scans.
     */
    private static final int TYPE_SCAN_RESULT = 100;
    /**
     * Result code set when a device was connected; it is also checked on results from the device
     * list screen.
     */
    public static final int CONNECT_DEVICE_SUCCESS = 2000;
    /**
     * Request code for the full device list screen opened by the "more" link.
     */
    public static final int CONNECT_DEVICE_LIST = 3000;

    private static final int GPS_REQUEST_CODE = 1001;
    private static final int WIFI_REQUEST_CODE = 1022;

    private WifiConnectorBuilder.WifiUtilsBuilder mWifiUtilsBuilder;
    private ConfirmDialog mWifiConfirmDialog;
    private ConfirmDialog confirmDialog, gpsConfirmDialog;

    /**
     * Device slots; each holder wraps one of the six row views, and list index i matches
     * device_line(i+1).
     */
    private HashMap<Integer, CMDevice> mDeviceHolderData = new HashMap<>();
    private ArrayList<DeviceHolder> mDeviceHolders;
    /**
     * Full device list from the most recent non-empty scan result, including devices beyond the
     * six shown; it is passed to the list screen.
     */
    private ArrayList<CMDevice> mCDevices;

    private TextView mTvTitle;
    private TextView mDeviceTextScanHint;

    private boolean isCreate = true;
    /**
     * search
     */
    private ObjectAnimator rotateAnimation;

    private ImageView mIvRight;
    private ImageView mIvSearch;
    private LinearLayout mIvError;
    private LinearLayout mLlDeviceError;
    private TextView mTvBtnRetry;


    private int mScanCount = 0;
    private TextView textReset;
    /**
     * device
     */
    private RelativeLayout scanLayout;
    private ImageView image1, image2, image3, image4, image5, image6;
    private TextView text1, text2, text3, text4, text5, text6;
    private RelativeLayout layout1, layout2, layout3, layout4, layout5, layout6;
    private LinearLayout deviceLineHelp;
    private TextView deviceTextMore, deviceTextHelp;

    /**
     * Runs scan steps on the main thread; TYPE_SCAN_RESULT messages are posted delayed so that
     * scans are spaced out.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops any other queued copies of this message, so repeated scheduling from a
            // broadcast, a retry tap or a resume still leaves at most one scan pending.
            removeMessages(msg.what);
            switch (msg.what) {
                case TYPE_SCAN_RESULT:
                    // Stores the scan start time before scanning, so delayedTime measures the next
                    // wait from this moment.
                    SPUtils.getInstance().putDelayedTime(System.currentTimeMillis());
                    CiotManager.getInstance().startScan();
                    break;

                case 2:
                    /**
                     * 监听当前手机 Wifi 是否打开
                     */
                    mWifiUtilsBuilder.enableWifi(new WifiStateListener() {
                        @Override
                        public void isSuccess(boolean b) {
                            LogUtil.d("isSuccess result isSuccess=[" + b + "]");
                            if (b) {
                                startScan();
                            }
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Opens this screen from any context with a plain intent and no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SearchDevicesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_devices);
        upScreen("/厨房", "/扫描设备页", "");
        initView();
        initData();
        // The receiver stays registered until onDestroy, so scan results still arrive and
        // reschedule scans while the screen is paused.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_GET_LOCAL_DEVICES");
        intentFilter.addAction("ACTION_GET_LOCAL_DEVICES_ERROR");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Binds the views, builds the six DeviceHolder slots in row order and wires the click
     * handlers; initData relies on these fields, so it must run first.
     */
    private void initView() {
        mTvTitle = getView(R.id.tv_title);

        mIvRight = getView(R.id.iv_right);
        mIvSearch = getView(R.id.iv_search);
        mTvBtnRetry = getView(R.id.tv_btn_retry);
        mIvError = getView(R.id.iv_error);
        mLlDeviceError = getView(R.id.ll_device_error);
        mDeviceTextScanHint = getView(R.id.device_text_scan_hint);


        layout1 = getView(R.id.device_line1);
        layout2 = getView(R.id.device_line2);
        layout3 = getView(R.id.device_line3);
        layout4 = getView(R.id.device_line4);
        layout5 = getView(R.id.device_line5);
        layout6 = getView(R.id.device_line6);
        scanLayout = getView(R.id.sacn_device_layout);

        image1 = getView(R.id.device_ima1);
        image2 = getView(R.id.device_ima2);
        image3 = getView(R.id.device_ima3);
        image4 = getView(R.id.device_ima4);
        image5 = getView(R.id.device_ima5);
        image6 = getView(R.id.device_ima6);

        text1 = getView(R.id.device_text1);
        text2 = getView(R.id.device_text2);
        text3 = getView(R.id.device_text3);
        text4 = getView(R.id.device_text4);
        text5 = getView(R.id.device_text5);
        text6 = getView(R.id.device_text6);

        deviceLineHelp = getView(R.id.device_line_help);
        deviceTextMore = getView(R.id.device_text_more);
        deviceTextHelp = getView(R.id.device_text_help);
        textReset = getView(R.id.tv_device_reset);
        deviceTextHelp.setOnClickListener(v -> {
            HelpWebViewActivity.startActivity(this, Constants.getWebNotDevice(), "帮助");
        });
        // Turns the last four characters of the reset text into a clickable help link titled with
        // the given string.
        setTextViewLineOrColor(textReset, textReset.length() - 4, textReset.length(),
                false, "如何重置");

        mDeviceHolders = new ArrayList<>();
        mDeviceHolders.add(new DeviceHolder(layout1, image1, text1));
        mDeviceHolders.add(new DeviceHolder(layout2, image2, text2));
        mDeviceHolders.add(new DeviceHolder(layout3, image3, text3));
        mDeviceHolders.add(new DeviceHolder(layout4, image4, text4));
        mDeviceHolders.add(new DeviceHolder(layout5, image5, text5));
        mDeviceHolders.add(new DeviceHolder(layout6, image6, text6));

        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
        layout5.setOnClickListener(this);
        layout6.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mTvBtnRetry.setOnClickListener(this);

        deviceTextMore.setOnClickListener(this);
        getView(R.id.iv_back).setOnClickListener(this);
    }

    /**
     * Creates the Wi-Fi helper used by the Wi-Fi checks and starts in the searching state with the
     * spinner running.
     */
    private void initData() {
        mWifiUtilsBuilder = WifiUtils.withContext(this);
        mCDevices = new ArrayList<>();
        mIvRight.setVisibility(View.GONE);
        mIvRight.setBackgroundResource(R.drawable.ic_help);
        setShowSearchView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        UMUtils.onResume(this);
        // Every resume runs the full permission, Wi-Fi and GPS check again, so returning from a
        // settings page retries the scan.
        startScan();
        if (isCreate) {
            isCreate = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtils.onPause(this);
        if (mHandler != null) {
            // Cancels a pending scan while paused; the next onResume schedules one again.
            mHandler.removeMessages(TYPE_SCAN_RESULT);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the scanner before unregistering, so no more device broadcasts are expected for
        // this screen.
        CiotManager.getInstance().stopScan();
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * make the given range of the text a link without underline
     *
     * @param textView
     * @param start
     * @param end
     * @param isUnderline
     */
    private void setTextViewLineOrColor(TextView textView, int start, int end, boolean isUnderline, final String title) {
        // Returns when there is no text, because the span range is computed from the text length.
        // For example, a 20-character text gives start 16 and end 20.
        if (null == textView || TextUtils.isEmpty(textView.getText())) return;
        SpannableString ss = new SpannableString(textView.getText().toString());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                HelpWebViewActivity.startActivity(SearchDevicesActivity.this, Constants.getWebNotDevice(), title);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the span's link color from the default drawing but turns off the
                // underline.
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(ss);
        // A ClickableSpan gets no taps without a link movement method on the TextView.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * set search error
     */
    private void setShowErrorView() {
        stopAnimation();
        scanLayout.setVisibility(View.GONE);
        mIvSearch.setVisibility(View.GONE);
        mIvError.setVisibility(View.VISIBLE);
        mTvBtnRetry.setVisibility(View.VISIBLE);
        mLlDeviceError.setVisibility(View.VISIBLE);
        mDeviceTextScanHint.setVisibility(View.GONE);
        deviceLineHelp.setVisibility(View.GONE);

        mTvTitle.setText("未找到设备");
        for (DeviceHolder holder : mDeviceHolders) {
            holder.llDeviceBg.setVisibility(View.GONE);
        }
    }

    /**
     * show search view
     */
    private void setShowSearchView() {
        // Stops any running spinner before making a new one, because this runs on every granted
        // scan attempt and would otherwise stack animators on the same view.
        stopAnimation();
        mIvError.setVisibility(View.GONE);
        mLlDeviceError.setVisibility(View.GONE);
        mTvBtnRetry.setVisibility(View.GONE);
        scanLayout.setVisibility(View.VISIBLE);
        mIvSearch.setVisibility(View.VISIBLE);
        deviceLineHelp.setVisibility(View.VISIBLE);
        mDeviceTextScanHint.setVisibility(View.VISIBLE);
        mTvTitle.setText("添加设备");
        // One full turn every 2000 ms at constant speed, repeated until stopAnimation cancels it.
        // The hardware layer lets the view be rotated without redrawing its content.
        rotateAnimation = ObjectAnimator.ofFloat(mIvSearch, View.ROTATION, 0f, 360f);
        mIvSearch.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimation.start();
    }

    private void stopAnimation() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }
    }

    /**
     * 停止搜索
     */
    private void stopSearchView() {
        // Hides only the error panels once devices arrive; the spinner and the search layout stay
        // as they are.
        mIvError.setVisibility(View.GONE);
        mLlDeviceError.setVisibility(View.GONE);
    }

    /**
     * time left until 10 seconds have passed since the last scan
     */
    private long delayedTime() {
        // Uses the time stored when the last scan started. For example, a scan started 3000 ms ago
        // gives 10000 - 3000 = 7000 ms of wait, and one started 12000 ms ago gives -2000, which is
        // clamped to 0 so the scan runs at once.
        long curTime = System.currentTimeMillis();
        long lastTime = SPUtils.getInstance().getDelayedTime();
        long interTime = curTime - lastTime;
        long delayTime = 10000 - interTime;
        LogUtil.e("delayedTime :: " + delayTime);
        if (delayTime > 0) {
            return delayTime;
        }
        return 0;
    }

    /**
     * Each attempt asks for location permission first; on denial nothing is scheduled and the
     * spinner keeps turning.
     */
    private void startScan() {
        PermissionHelper.requestLocationPermission(this, new PermissionCallback() {
            @Override
            public void allGranted() {
                // Resets the screen to the searching state before the checks, so any dialog below
                // appears over the search view.
                setShowSearchView();
                // Wi-Fi is checked before GPS; at most one settings dialog opens per attempt, and
                // each returns early without scheduling a scan.
                if (!checkWIFIIsOpen()) {
                    showIntentWIFIPage();
                    return;
                }
                if (!checkGPSIsOpen()) {
                    showIntentGpsPage();
                    return;
                }
                // Schedules the scan after whatever remains of the 10-second gap since the last
                // one.
                mHandler.sendEmptyMessageDelayed(TYPE_SCAN_RESULT, delayedTime());
            }

            @Override
            public void denied() {
            }
        });
    }

    /**
     * add device
     */
    private void accountOverdueAndLogin(CMDevice device) {
        // Devices whose iot type is "1" connect straight away. All others need a stored account,
        // and then the isXiaoMiLogin check passing; otherwise the user is sent to login or shown
        // the binding prompt.
        String iotDeviceType = device.getIotType();
        if (TextUtils.equals("1", iotDeviceType)) {
            setConnectToCloud(device);
        } else {
            String token = SPUtils.getInstance().getAccountJson();
            // No stored account JSON counts as not logged in.
            if (TextUtils.isEmpty(token)) {
                RouterActivityPath.startLoginActivity();
            } else {
                boolean isXiaoMi = AccountManger.getInstance().isXiaoMiLogin(this);
                if (isXiaoMi) {
                    setConnectToCloud(device);
                } else {
                    showHintXmOauth();
                }
            }
        }

    }

    /**
     * Shows a popup whose confirm button starts account binding; the result comes back through
     * userCallback.
     */
    private void showHintXmOauth() {
        new ConfirmPopup(this)
                .setTitle("添加使用Tokit设备，需绑定小米账号")
                .setConfirmTitle("立即绑定")
                .setConfirmOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TokitUserManager.getInstance().bindXmAccount(SearchDevicesActivity.this, userCallback);
                    }
                })
                .show(this);
    }

    private void setConnectToCloud(CMDevice device) {
        // Both outcomes are handed to runOnUiThread so the result, the finish and the toast run on
        // the main thread whatever thread calls back.
        CiotManager.getInstance().connectToCloud(device, new CiotManager.CompletionHandler() {
            @Override
            public void onSucceed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Registers the device locally and asks for a fresh device list before
                        // returning the model to the caller.
                        CookRoomManager.getInstance().regDevice(device);
                        ZWZManager.getDeviceManager().sendGetDevices();
                        String model = device.getModel();
                        Intent intent = new Intent();
                        intent.putExtra("model", model);
                        setResult(CONNECT_DEVICE_SUCCESS, intent);
                        finish();
                    }
                });
            }

            @Override
            public void onFailed(int errCode, String strErMag) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed connect closes the screen rather than going back to scanning.
                        ToastUtils.showToast(getContext(), "连接失败");
                        finish();
                    }
                });
            }
        });
    }

    /**
     * add listener
     * broadcastReceiver
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        // Each broadcast keeps the scan loop going: a result refreshes the slots, which also
        // schedules the next scan, and an error schedules a retry directly.
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "ACTION_GET_LOCAL_DEVICES": // 获取到设备
                    updateDeviceData();
                    // 继续去搜索设备，从接收到消息后，10秒后执行
                    break;
                case "ACTION_GET_LOCAL_DEVICES_ERROR":
                    mHandler.sendEmptyMessageDelayed(TYPE_SCAN_RESULT, delayedTime());
                    break;
            }
        }
    };

    /**
     * devices data
     */
    public class DeviceHolder {
        private ImageView ivDeviceIcon;
        private TextView tvDeviceName;
        private RelativeLayout llDeviceBg;
        private CMDevice device;

        public DeviceHolder(RelativeLayout llDeviceBg, ImageView ivDeviceIcon, TextView tvDeviceName) {
            this.llDeviceBg = llDeviceBg;
            this.ivDeviceIcon = ivDeviceIcon;
            this.tvDeviceName = tvDeviceName;
        }

        /**
         * A null device clears and hides the slot; a non-null one shows it with the device's data.
         */
        public void setDevice(CMDevice device) {
            this.device = device;
            if (this.device != null) {
                updateData();
            } else {
                llDeviceBg.setVisibility(View.GONE);
                tvDeviceName.setText("");
                ivDeviceIcon.setImageResource(R.drawable.transparent);
            }
        }

        public void updateData() {
            llDeviceBg.setVisibility(View.VISIBLE);
            // Shows "name XXXX", where XXXX is the end of the address with colons removed. For
            // example, AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF, and the call asks for positions 8
            // to 12, the last four characters, EEFF.
            String deviceMac = device.getAddress();
            String deviceName = device.getName();
            // 取device mac 后4位
            String device_mac = deviceMac == null ? "" : deviceMac;
            device_mac = device_mac.replace(":", "");
            device_mac = CookUtils.subString(device_mac, device_mac.length() - 4, device_mac.length());
            StringBuilder sb = new StringBuilder();
            sb.append(deviceName);
            sb.append(" ");
            sb.append(device_mac);
            tvDeviceName.setText(sb.toString());
            String iconUrl = device.getDeviceIcon();
            // Loads the icon from its URL, with ic_default passed as the fallback image.
            GlideUtils.showUrl(iconUrl, ivDeviceIcon, R.drawable.ic_default);
        }
    }

    @Override
    public void onClick(View v) {
        // The intent is only filled and used by the "more" branch.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_right:
                UMUtils.onEvent("Kitchen_Adddevice.guide_Click");
                // The help page URL is the device guide address with the stored account JSON
                // appended.
                HelpWebViewActivity.startActivity(this, Constants.getWebIndexDevice()
                        + SPUtils.getInstance().getAccountJson(), "添加设备向导");
                break;
            case R.id.device_text_help:
                HelpWebViewActivity.startActivity(this, Constants.getWebIndexDevice()
                        + SPUtils.getInstance().getAccountJson(), "添加设备向导");
                break;
            case R.id.device_text_more:
                intent.setClass(SearchDevicesActivity.this, SearchDevicesResultActivity.class);
                // Hands over the full last scan list, not just the six visible devices; the list
                // screen's result comes back in onActivityResult.
                intent.putExtra("device_list", mCDevices);
                startActivityForResult(intent, CONNECT_DEVICE_LIST);
                break;
            case R.id.device_line1:
                clickDevice(0);
                break;
            case R.id.device_line2:
                clickDevice(1);
                break;
            case R.id.device_line3:
                clickDevice(2);
                break;
            case R.id.device_line4:
                clickDevice(3);
                break;
            case R.id.device_line5:
                clickDevice(4);
                break;
            case R.id.device_line6:
                clickDevice(5);
                break;
            case R.id.tv_btn_retry:
                // Retry still honors the 10-second spacing, so a tap soon after a scan waits out
                // the rest of the gap.
                mHandler.sendEmptyMessageDelayed(TYPE_SCAN_RESULT, delayedTime());
                break;
            case R.id.iv_back:
                UMUtils.onEvent("Kitchen_Adddevice.return_Click");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UMUtils.onEvent("Kitchen_Adddevice.return_Click");
    }

    /**
     * Position maps to the holder list index; a position beyond the list only logs the click event
     * and returns.
     */
    private void clickDevice(int position) {
        if (mDeviceHolders.size() <= position) {
            UMUtils.onEvent("Kitchen_Adddevice.Selectdevice_Click");
            return;
        }
        DeviceHolder deviceHolder = mDeviceHolders.get(position);
        // The chosen slot's device goes into the account and connect flow; the analytics event
        // with the model is logged only for a non-null device.
        accountOverdueAndLogin(deviceHolder.device);
        if (deviceHolder != null && deviceHolder.device != null) {
            UMUtils.onEvent("Kitchen_Adddevice.Selectdevice_Click", "Model", deviceHolder.device.getModel());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A device connected from the list screen also closes this screen, so the user goes back
        // past both screens.
        if (resultCode == CONNECT_DEVICE_SUCCESS && requestCode == CONNECT_DEVICE_LIST) {
            finish();
        }
    }

    /**
     * wifi is open ?
     */
    private boolean checkWIFIIsOpen() {
        if (!mWifiUtilsBuilder.isWifiEnabled()) {
            return false;
        }
        return true;
    }

    /**
     * gps is open ?
     */
    private boolean checkGPSIsOpen() {
        // Any failure while reading the location provider state counts as GPS off.
        boolean isOpen = false;
        try {
            LocationManager locationManager
                    = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpen;
    }

    /**
     * gps page
     */
    private void showIntentGpsPage() {
        mHandler.sendEmptyMessage(1);
        // Cancel closes the screen. Confirm opens the location settings and closes the dialog;
        // when the user comes back, onResume runs startScan and checks again.
        gpsConfirmDialog = (new ConfirmDialog(this)).setContentText("为了能成功配网连接设备\n请开启\"位置信息\"功能")
                .setOnClickCancel(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setOnClickConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent callGPSSettingIntent =
                                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(callGPSSettingIntent, GPS_REQUEST_CODE);
                        // 跳到 设置
                        gpsConfirmDialog.dismiss();
                        isCreate = true;
                    }
                });
        gpsConfirmDialog.setConfirmText("去设置");
        gpsConfirmDialog.show();
    }

    /**
     * wifi page
     */
    private void showIntentWIFIPage() {
        mHandler.sendEmptyMessage(1);
        // Same flow as the GPS dialog but for Wi-Fi settings; it is only shown while the activity
        // is not finishing.
        mWifiConfirmDialog = (new ConfirmDialog(this)).setContentText("为了能成功配网连接设备\n请将手机连接Wi-Fi网络")
                .setOnClickCancel(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setOnClickConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent wifiSettingIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivityForResult(wifiSettingIntent, WIFI_REQUEST_CODE);
                        // 跳到 设置
                        mWifiConfirmDialog.dismiss();
                        isCreate = true;
                    }
                });
        mWifiConfirmDialog.setConfirmText("去设置");
        if (!isFinishing()) {
            mWifiConfirmDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case GPS_REQUEST_CODE:
            case WIFI_REQUEST_CODE:
                startScan();
                break;
            /**
             * location permission
             */
            case REQUEST_LOCATION_PERMISSION:
                // Scanning restarts only if the first permission result is granted; an empty
                // result array counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    startScan();
                } else {
                    // Permission Denied
                    LogUtil.e("no permission to scan device");
                }
                break;
            default:
                break;
        }
    }

    private void updateDeviceData() {
        // Reads the devices the scanner has found locally.
        List<CMDevice> list = CiotManager.getInstance().getLocalDevices();
        // The next scan is scheduled before the list is checked, so the loop goes on even when the
        // result is null or empty.
        mHandler.sendEmptyMessageDelayed(TYPE_SCAN_RESULT, delayedTime());
        /**
         * 刷新
         */
        if (list != null && !(list.size() < 1)) {
            mScanCount = 0;
            stopSearchView();
            // Six slots exist, so the "more" link appears only when some devices can't be shown.
            if (list.size() > 6) {
                deviceTextMore.setVisibility(View.VISIBLE);
            } else {
                deviceTextMore.setVisibility(View.GONE);
            }
            // Works on a copy so that matched devices can be removed while the full list stays for
            // mCDevices.
            ArrayList<CMDevice> listUseFul = new ArrayList<>();
            listUseFul.addAll(list);
            // First pass: each filled slot whose address is still in the result keeps its device,
            // and that device is removed from the copy; a slot whose device is gone is cleared.
            // Addresses are compared with TextUtils.equals, so two null addresses also match.
            for (int j = 0; j < mDeviceHolders.size(); j++) {
                DeviceHolder deviceHolder = mDeviceHolders.get(j);
                CMDevice device = deviceHolder.device;
                if (device != null) {
                    boolean isFind = false;
                    for (Iterator iterator = listUseFul.iterator(); iterator.hasNext(); ) {
                        CMDevice device1 = (CMDevice) iterator.next();
                        if (TextUtils.equals(device1.getAddress(), device.getAddress())) {
                            isFind = true;
                            iterator.remove();
                            break;
                        }
                    }
                    if (!isFind) {
                        deviceHolder.setDevice(null);
                    }
                }
            }
            // Second pass: the remaining devices fill the empty slots from the top, in list order.
            // For example, slots [A, B] with result [B, C] clear A, keep B, and then put C into
            // the first slot, giving [C, B]. Devices left over after all six slots are full are
            // not shown.
            for (int i = 0; i < mDeviceHolders.size(); i++) {
                DeviceHolder deviceHolder = mDeviceHolders.get(i);
                CMDevice device = deviceHolder.device;
                if (listUseFul.size() > 0) {
                    if (device == null && listUseFul.size() > 0) {
                        deviceHolder.setDevice(listUseFul.get(0));
                        listUseFul.remove(0);
                    }
                } else {
                    break;
                }
            }
            // Replaces the saved list only for a non-empty result.
            mCDevices.clear();
            mCDevices.addAll(list);
        }
    }
}
