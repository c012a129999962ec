/*
 * Hosts the app's bottom-tab home screen: it builds tabs from TabConfig, keeps their icons and
 * text colors in step with the selected tab, and wires local broadcast receivers for
 * device-service binding and device discovery. It only runs when SplashActivity has set the
 * "start_activity" preference; otherwise it sends the user back to the splash screen and finishes.
 * On first resume it may ask the server for a newer app version and offer a download popup.
 * onDestroy unregisters the receivers, saves the current device id and resets the launch flags, so
 * a later launch passes through the splash screen again.
 */
package com.evnovo.evnevia.module;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.model.CookerStatus;
import com.evnovo.evnevia.abc.fragment.DiscoverFragment;
import evnevia.core.utils.DisplayUtils;
import com.evnovo.evnevia.abc.http.HttpCallback;
import com.evnovo.evnevia.abc.popup.YesNoPopup;
import com.evnovo.evnevia.abc.util.ApiClient;
import com.evnovo.evnevia.abc.util.PrefsUtil;
import com.evnovo.evnevia.abc.util.ClickFilter;
import com.evnovo.evnevia.bean.TabConfig;
import evnevia.core.bean.UserInfo;
import com.evnovo.evnevia.bean.CookingMessage;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.evnovo.evnevia.common.AppConfig;
import com.evnovo.evnevia.common.StatusPoller;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.UserManager;
import com.evnovo.evnevia.receiver.DeviceBroadcastReceiver;
import com.xiaomi.market.sdk.UpdateResponse;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;
import com.xiaomi.market.sdk.XiaomiUpdateListener;

import com.miot.api.MiotManager;

import org.json.JSONException;
import org.json.JSONObject;
import evnevia.core.utils.LogUtil;
import com.evnovo.evnevia.abc.http.DensityUtil;

public class MainActivity extends CMBaseActivity implements View.OnClickListener, TabHost.OnTabChangeListener {
    private static final String TAG = "MainActivity";
    private static final int CLICK_DELAY_MS = 200;
    /**   保存当前选中的TabItem  Index  */
    private int currentIndex = 0;
    private LinearLayout titleBar;
    public FragmentTabHost tabHost;
    public LinearLayout bottomLayout;
    public boolean cookingFromIntent;
    /**
     * True when no first tap on the tab-0 icon is waiting for a possible second tap; the icon's
     * click listener flips it to tell single taps from double taps.
     */
    private boolean tabClickPending = true;
    private StatusPoller statusPoller;
    //两秒内再按一次返回键退出
    private long lastBackPressTime;
    /**
     * Built by initLoadingDialog before the DeviceBroadcastReceiver is created, because the
     * receiver is constructed with this dialog.
     */
    private Dialog loadingDialog;

    /**
     * Only reacts to messages whose deviceId matches mDeviceStat.did. The "riceready" and
     * "runstatus" messages are skipped, and every other message is parsed into a CookingMessage
     * and handled.
     */
    private BroadcastReceiver deviceMessageReceiver = new BroadcastReceiver() {
        public void onReceive(final Context context, Intent intent) {
            final String deviceId = intent.getStringExtra("deviceId");
            final String message = intent.getStringExtra("message");
            LogUtil.d("onReceive  datas=[ did=" + deviceId + ",operation=" + message + " ]");
            if (null != deviceId && deviceId.equals(mDeviceStat.did)) {
                if (null != message && !message.equals("riceready") && !message.equals("runstatus")) {
                    CookingMessage msg = CookingMessage.fromData(message);
                    handleCookingMessage(msg);
                }
            }
        }
    };

    private Handler cookerStatusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The CookerStatus arrives in the message bundle under the key "cookerStatus" and
            // replaces the value held in cookerStatus.
            CookerStatus result = (CookerStatus) msg.getData().get("cookerStatus");
            cookerStatus = result;
        }
    };

    private Handler deviceRefreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any queued messages with the same what are dropped first, so a burst of refresh
            // requests leads to a single poll.
            removeMessages(msg.what);
            statusPoller.poll(cookerStatusHandler);
        }
    };


    private BroadcastReceiver bindServiceReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Records the bind result in the "service_bind" preference; a confirmed back-press
            // exit also resets it to false.
            String action = intent.getAction();
            switch (action) {
                case "com.evnovo.evnevia.action.BIND_SERVICE_SUCCEED":
                    PrefsUtil.putBoolean(context, "service_bind", true);
                    break;
                case "com.evnovo.evnevia.action.BIND_SERVICE_FAILED":
                    PrefsUtil.putBoolean(context, "service_bind", false);
                    Log.d(TAG, "bind failed");
                    break;
            }
        }
    };

    private Handler delayHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("onCreate");
        StatusBarUtil.setColor(this,getResources().getColor(R.color.transparent),0);
        // SplashActivity sets "start_activity" to true just before opening this screen, and
        // onDestroy clears it, so a launch that skips the splash is redirected there.
        if (!PrefsUtil.getBoolean(this, "start_activity", false)) {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            Analytics.trackPage("首页");
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
            // The device service must be assigned before the DeviceBroadcastReceiver is built
            // below, because the receiver is given this reference.
            DeviceManager2.deviceService = AppConfig.getInstance();
            initLoadingDialog();
            deviceReceiver = new DeviceBroadcastReceiver(this, DeviceManager2.deviceService, loadingDialog);
            setContentView(R.layout.evnovo_main_page_layout);
            //交互背景色
            titleBar = (LinearLayout) findViewById(R.id.main_page_title);
            tabHost = (FragmentTabHost) super.findViewById(android.R.id.tabhost);
            // setup must come before setupTabs adds any tab; R.id.content is the container where
            // tab fragments are shown.
            tabHost.setup(this, super.getSupportFragmentManager(), R.id.content);
            tabHost.getTabWidget().setDividerDrawable(null);
            tabHost.setOnTabChangedListener(this);
            setupTabs();
            tabHost.setCurrentTab(0);
            registerBindReceiver();
            registerDeviceReceiver();
            UserManager userManager = UserManager.getInstance();
            UserInfo user = userManager.getUserInfo();
            // Refreshes devices only when both the app account and the MiotManager people manager
            // report a logged-in user and a device service exists.
            if (UserManager.getInstance().isLogin() && MiotManager.getDeviceManager() != null &&
                    MiotManager.getPeopleManager().isLogin() && DeviceManager2.deviceService != null) {
                DeviceManager2.deviceService.refresh();
            }
            if (userManager != null && userManager.isLogin() && user != null) {
                LogUtil.d("onCreate  datas=[ user=" + user.toString() + " ]");
            }
            //小米应用商城更新
            XiaomiUpdateAgent.setCheckUpdateOnlyWifi(true);
            XiaomiUpdateAgent.setUpdateAutoPopup(false);
            XiaomiUpdateAgent.update(this, true);
            XiaomiUpdateAgent.setUpdateListener(new XiaomiUpdateListener() {
                @Override
                public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                }
            });
        }
    }
    // 设置Tab
    private void setupTabs() {
        // Each tab's text is also its tab id, and FragmentTabHost uses that id as the fragment
        // tag, so findFragment("发现") finds the fragment of the tab labelled that way. Text,
        // fragment, icon and color arrays in TabConfig are read by the same index.
        String[] tabsTxt = TabConfig.getTabsTxt();
        for (int i = 0; i < tabsTxt.length; i++) {
            TabHost.TabSpec spec = tabHost.newTabSpec(tabsTxt[i]).setIndicator(createTabView(i));
            tabHost.addTab(spec, TabConfig.getFragments()[i], null);
            // Called on every pass, so the host's tag ends up holding the last tab index.
            tabHost.setTag(i);
        }
    }

    // 创建Tab视图
    private View createTabView(final int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tabs_footer_layout, null);
        TextView tvTab = (TextView) view.findViewById(R.id.tvTab);
        tvTab.setText(TabConfig.getTabsTxt()[position]);
        // Tab 0 is the initial tab, so its view starts with the highlighted icon and selected text
        // color; the other tabs start with the normal icon.
        if (position == 0) {
            tvTab.setTextColor(getResources().getColor(TabConfig.getTabsTextColor()[position]));
            ((ImageView) view.findViewById(R.id.ivImg)).setImageResource(TabConfig.getTabsImgLight()[position]);
            ((ImageView) view.findViewById(R.id.ivImg)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("click" + tabHost.getCurrentTab());
                    // A first tap waits CLICK_DELAY_MS before switching to tab 0. If a second tap
                    // comes within that time, it sets the flag back to true, so the delayed
                    // runnable does nothing and the Discover list is scrolled to the top instead.
                    // Example: taps at 0 ms and 150 ms scroll the list; a single tap at 0 ms
                    // switches to tab 0 at 200 ms.
                    if (tabClickPending) {
                        tabClickPending = false;
                        delayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!tabClickPending) {
                                    tabClickPending = true;
                                    tabHost.setCurrentTab(0);
                                }
                            }
                        }, CLICK_DELAY_MS);
                    } else {
                        tabClickPending = true;
                        // Returns null if that tab's fragment has not been created yet, which the
                        // null check handles.
                        DiscoverFragment discoverFragment = (DiscoverFragment) findFragment("发现");
                        LogUtil.d((discoverFragment == null) + "");
                        if (discoverFragment != null) {
                            discoverFragment.getRecyclerView().scrollToPosition(0);
                            discoverFragment.setSelectedPosition(0);
                        }
                    }
                }
            });
        } else {
            ((ImageView) view.findViewById(R.id.ivImg)).setImageResource(TabConfig.getTabsImg()[position]);
        }
        // Each tab view is 64 dp high, converted to pixels, and weight 1 gives every tab an equal
        // share of the bar width.
        LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                DisplayUtils.dip2px(this, 64f));
        mParam.weight = 1;
        view.setLayoutParams(mParam);
        return view;
    }

    private Fragment findFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    private boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        // If tabHost is null (the redirect-to-splash path never builds the layout), the method
        // returns before clearing firstResume, so a later resume checks again.
        if (firstResume) {
            if (PrefsUtil.getBoolean(getApplicationContext(), "app_update", true)) {
                if ( tabHost == null){
                    return;
                }
                // The update check waits 700 ms and runs only while the "app_update" preference is
                // true, which is its default.
                tabHost.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkUpdate();
                    }
                }, 700);
            }
            firstResume = false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // With no "index" extra the first tab is selected.
            currentIndex = intent.getIntExtra("index", 0);
            cookingFromIntent = intent.getBooleanExtra("iscooking", false);
            tabHost.setCurrentTab(currentIndex);
        }
    }

    private void registerBindReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evnovo.evnevia.action.BIND_SERVICE_SUCCEED");
        intentFilter.addAction("com.evnovo.evnevia.action.BIND_SERVICE_FAILED");
        localBroadcastManager.registerReceiver(bindServiceReceiver, intentFilter);
    }

    private void registerDeviceReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // The bind actions are also given to deviceReceiver, so both receivers get those
        // broadcasts.
        intentFilter.addAction("com.evnovo.evnevia.action.BIND_SERVICE_SUCCEED");
        intentFilter.addAction("com.evnovo.evnevia.action.BIND_SERVICE_FAILED");
        intentFilter.addAction("com.evnovo.kcookeraction.DISCOVERY_DEVICE_SUCCEED");
        intentFilter.addAction("com.evnovo.evnevia.action.DISCOVERY_DEVICE_FAILED");
        intentFilter.addAction("com.evnovo.evnevia.action.DEVICE_FOUND");
        intentFilter.addAction("com.evnovo.evnevia.action.DEVICE_LOST");
        intentFilter.addAction("com.evnovo.evnevia.action.DEVICE_UPDATE");
        localBroadcastManager.registerReceiver(deviceReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        // In debug mode the device service is released every time the screen is paused.
        if (AppConfig.debugMode) {
            DeviceManager2.deviceService.release();
        }
        super.onPause();
    }

    protected LocalBroadcastManager localBroadcastManager;
    private DeviceBroadcastReceiver deviceReceiver;

    @Override
    public void onDestroy() {
        LogUtil.d("onDestory");
        super.onDestroy();
        if (null != localBroadcastManager) {
            if (bindServiceReceiver != null) {
                localBroadcastManager.unregisterReceiver(bindServiceReceiver);
            }
            if (deviceReceiver != null) {
                localBroadcastManager.unregisterReceiver(deviceReceiver);
            }

        }
        if (DeviceManager2.currentDevice != null) {
            // The current device id is saved as "default_device" before the shared device list is
            // cleared.
            PrefsUtil.putString(getApplicationContext(), "default_device", DeviceManager2.currentDevice.getDeviceId());
        }
        if (DeviceManager2.getDevices() != null) {
            DeviceManager2.getDevices().clear();
        }
        // Nulling tabHost makes showUpdateDialog do nothing for a popup that would otherwise
        // appear after destruction.
        tabHost = null;
        PrefsUtil.putBoolean(getApplicationContext(), "start_activity", false);
        PrefsUtil.putBoolean(getApplicationContext(), "getDevice", false);
    }

    private YesNoPopup yesNoPopup = null;

    /**
     * Does nothing once onDestroy has nulled tabHost. "Yes" sends DOWNLOAD_APK_EVNOVO, limited to
     * this package, with the url and Version extras.
     */
    private void showUpdateDialog(final String url, final String version) {
        if (null != tabHost) {
            yesNoPopup = new YesNoPopup(this, R.layout.pop_yes_no);
            // The popup is anchored to the tab host at the bottom of the screen.
            yesNoPopup.showAtLocation(tabHost, Gravity.BOTTOM, 0, 0);
            yesNoPopup.setText(R.id.pop_yn_tilte, "发现新版本是否更新").setOnClickListener(R.id.pop_yn_yes, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction("DOWNLOAD_APK_EVNOVO");
                    intent.setPackage(getPackageName());
                    intent.putExtra("url", url);
                    intent.putExtra("Version", version);
                    getApplication().sendBroadcast(intent);
                    yesNoPopup.dismiss();
                }
            }).setOnClickListener(R.id.pop_yn_no, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    yesNoPopup.dismiss();
                }
            });
        }
    }

    public void checkUpdate() {
        // Sends the installed version code to the server. Only a response whose "state" is exactly
        // 1 shows the popup; a missing state reads as -6 and is ignored. Network failures are
        // ignored too.
        new ApiClient(getApplicationContext()).checkAppVersion(DensityUtil.getVersionCode(getApplicationContext()), new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtil.d(response);
                try {
                    JSONObject obj = new JSONObject(response);
                    int state = obj.optInt("state", -6);
                    if (state == 1) {
                        // Only the first entry of "result" is used, and missing fields become
                        // empty strings.
                        JSONObject aResult = obj.optJSONArray("result").optJSONObject(0);
                        String appFilePath = aResult.optString("appFilePath", "");
                        String releaseVersion = aResult.optString("releaseVersion", "");
                        showUpdateDialog(appFilePath, releaseVersion);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int responseCode) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Clicks that ClickFilter reports as too fast are dropped; only the status-bar layout has
        // an action.
        if (!ClickFilter.isFastClick()) {
            switch (view.getId()) {
                case R.id.bar_layout:
                    onStatusBarClicked();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored. Request 301 with RESULT_OK passes the returned
        // "position" extra (-1 if absent) to the Discover list adapter.
        if (null == data) return;
        DiscoverFragment discoverFragment = (DiscoverFragment) findFragment("发现");
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 301:
                    if (null != data) {
                        if (null != discoverFragment) {
                            if (null != discoverFragment.listAdapter) {
                                int position = data.getIntExtra("position", -1);
                                discoverFragment.listAdapter.select(position);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        updateTabIcons();
        Analytics.trackPage(tabId);
        LogUtil.d("tabId" + tabId);
    }

    /**
     * Walks every tab view: the current tab gets its highlighted icon and its TabConfig text
     * color, and each other tab gets its normal icon and the tabhost_font_nor color.
     */
    private void updateTabIcons() {
        TabWidget tabWidget = tabHost.getTabWidget();
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            View child = tabWidget.getChildAt(i);
            ImageView imgImg = (ImageView) child.findViewById(R.id.ivImg);
            TextView tvTab = (TextView) child.findViewById(R.id.tvTab);
            if (i == tabHost.getCurrentTab()) {
                tvTab.setTextColor(getResources().getColor(TabConfig.getTabsTextColor()[i]));
                imgImg.setImageResource(TabConfig.getTabsImgLight()[i]);
            } else {
                imgImg.setImageResource(TabConfig.getTabsImg()[i]);
                tvTab.setTextColor(getResources().getColor(R.color.tabhost_font_nor));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always reported as handled, so the system never closes the screen by itself.
        boolean isIntercept = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://监听返回键
                // While "edit_recipe" is true, back does nothing here. Otherwise the first press
                // shows a toast and stores its time, and a second press within 2000 ms clears
                // "service_bind" and finishes. Example: presses at 0 and 1500 ms exit; presses at
                // 0 and 2500 ms show the toast twice.
                if (!PrefsUtil.getBoolean(this, "edit_recipe", false)) {
                    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                        Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        PrefsUtil.putBoolean(this, "service_bind", false);
                        finish();
                    }
                }
                break;
            default:
                isIntercept = super.onKeyDown(keyCode, event);
        }

        return isIntercept;
    }

    private void reconnectDevice() {
        if (MiotManager.getPeopleManager().isLogin() && DeviceManager2.deviceService != null) {
            DeviceManager2.deviceService.refresh();
        }
    }

    private void initLoadingDialog() {
        loadingDialog = new Dialog(this);
        // The title feature is requested before setContentView, as Dialog requires that order.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.search_device_loading);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
    }

    public void setTitleBackground(int state) {
        // States 2 and 4 share the warming color; any value outside 0 to 4 uses the default cooker
        // background.
        switch (state) {
            case 0:
                titleBar.setBackgroundResource(R.color.bar_offline);
                break;
            case 1:
                titleBar.setBackgroundResource(R.color.bar_cooking);
                break;
            case 2:
                titleBar.setBackgroundResource(R.color.bar_warming);
                break;
            case 3:
                titleBar.setBackgroundResource(R.color.bar_preing);
                break;
            case 4:
                titleBar.setBackgroundResource(R.color.bar_warming);
                break;
            default:
                titleBar.setBackgroundResource(R.color.background_color_for_cooker);
                break;
        }
    }

    public void setTabHostVisible(boolean visible) {
        if (visible) {
            tabHost.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the tab host from layout, so the content can use its space.
            tabHost.setVisibility(View.GONE);
        }
    }
}
