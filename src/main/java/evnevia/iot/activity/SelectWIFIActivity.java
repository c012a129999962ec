/*
 * Lists nearby Wi-Fi networks, takes a password for the one the user picks, and forwards the
 * choice to DeviceConnectActivity. On create it shows cached scan results when any exist and scans
 * otherwise; pull-to-refresh scans again. A row tap reaches iCommonHandler, which opens
 * WifiPwdPopup only for connectable networks, and the popup's confirm or cancel then goes to
 * mICommonState. Confirming saves the password under the SSID, so the next time that network is
 * picked the password is filled in.
 */
package evnevia.iot.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import evnevia.core.utils.SPUtils;
import evnevia.core.utils.StatusBarUtil;
import evnevia.core.utils.ToastUtils;
import evnevia.core.widget.SwipeRefreshLayout;
import evnevia.iot.ICommonHandler;
import evnevia.iot.ICommonState;
import evnevia.iot.R;
import evnevia.iot.adapter.WifiListAdapter;
import evnevia.iot.common.manager.CMWifiManager;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.view.WifiPwdPopup;

/**
 * 选择wifi页面
 */
public class SelectWIFIActivity extends Activity {

    private RecyclerView mRvWifiList;
    private WifiListAdapter mWifiListAdapter;
    /**
     * wifi列表刷新控件
     */
    private SwipeRefreshLayout mSrlWifiList;
    private CMWifiManager mCMWifiManager;
    private WifiPwdPopup mWifiPwdPopup;
    /**
     * Handed to WifiPwdPopup in initView, so confirm and cancel act on the network last loaded
     * into the popup by iCommonHandler.
     */
    private final ICommonState mICommonState = new ICommonState() {
        @Override
        public void confirm() {
            String ssid = mWifiPwdPopup.getSSID();
            String pwd = mWifiPwdPopup.getPwd();
            // An empty password is rejected and the popup stays open; nothing is saved and no
            // navigation happens.
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showToast(SelectWIFIActivity.this, "密码不能为空");
                return;
            }
            // The SSID is the preference key, so confirming again for the same network overwrites
            // the stored password.
            SPUtils.setString(SelectWIFIActivity.this, ssid, pwd);
            mWifiPwdPopup.dismiss();
            // Reuses the incoming Intent and only changes its target class, so any extras from the
            // launching screen reach DeviceConnectActivity along with the three added below.
            Intent data = getIntent();
            data.setClass(SelectWIFIActivity.this, DeviceConnectActivity.class);
            data.putExtra("com.evnovo.evnevia.iot.extra_wifi_ssid", ssid);
            data.putExtra("com.evnovo.evnevia.iot.extra_wifi_pwd", pwd);
            ScanResult scanResult = mWifiPwdPopup.getScanResult();
            data.putExtra("com.evnovo.evnevia.iot.extra_wifi_device", scanResult);
            startActivity(data);
            // Finishing removes this screen, so Back from the connect screen skips the network
            // picker.
            finish();
        }

        @Override
        public void cancel() {
            mWifiPwdPopup.dismiss();
        }
    };

    /**
     * Receives row taps from WifiListAdapter, which reports every row, including 5G and open
     * networks.
     */
    private final ICommonHandler<CMDevice> iCommonHandler = new ICommonHandler<CMDevice>() {
        @Override
        public void onSucceed(CMDevice cmDevice) {
            String name = cmDevice.getName();
            boolean is5GWifi = cmDevice.is5GWifi();
            boolean noPwd = cmDevice.isNoPwd();
            // Only 2.4G networks that need a password open the popup; a tap on any other row does
            // nothing, and its row already shows the reason.
            if (!is5GWifi && !noPwd) {
                mWifiPwdPopup.setSSID(name);
                // Pre-fills any password saved for this SSID by an earlier confirm.
                String string = SPUtils.getString(SelectWIFIActivity.this, name);
                mWifiPwdPopup.setPwd(string);
                ScanResult scanResult = cmDevice.getScanResult();
                mWifiPwdPopup.setScanResult(scanResult);
                mWifiPwdPopup.showAtLocation(mRvWifiList, Gravity.CENTER, 0, 0);
            }
        }

        @Override
        public void onFailed(int errcode, String msg) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarTranslucent(this, false);
        setContentView(R.layout.iot_activity_select_wifi);
        // Must be created before initData, which uses it for both filtering and scanning.
        mCMWifiManager = new CMWifiManager(this);
        initView();
        initData();
    }

    private void initView() {
        mRvWifiList = findViewById(R.id.rv_wifi_list);
        mSrlWifiList = findViewById(R.id.srl_wifi_list);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mWifiPwdPopup = new WifiPwdPopup(this, mICommonState);
        mRvWifiList.setLayoutManager(new LinearLayoutManager(this));
        mSrlWifiList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startScan();
            }
        });
    }

    private void initData() {
        // The adapter must be attached before the item count check in initData.
        mWifiListAdapter = new WifiListAdapter(iCommonHandler);
        mRvWifiList.setAdapter(mWifiListAdapter);
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        if (wifiManager != null) {
            // 如果WiFi模块可以用，先查询是否存在已扫描过的WiFi环境，如果没有，再调用startScan()进行扫描。
            List<ScanResult> scanResultList = wifiManager.getScanResults();
            // Cached results go through the same getFilterDevices step that a fresh scan would
            // apply.
            if (scanResultList != null && scanResultList.size() >= 1) {
                mWifiListAdapter.setDeviceList(mCMWifiManager.getFilterDevices(scanResultList));
            }
        }
        // Scans when the list is still empty, e.g. with no cached results, or when 3 cached
        // results filter down to an empty list.
        if (mWifiListAdapter.getItemCount() < 1) {
            startScan();
        }
    }

    /**
     * 扫描
     */
    private void startScan() {
        mCMWifiManager.scanConnectableWIFI(new ICommonHandler<List<CMDevice>>() {
            @Override
            public void onSucceed(List<CMDevice> cmDevices) {
                // Both callbacks clear the refresh spinner, whether the pull or initData started
                // the scan.
                mSrlWifiList.setRefreshing(false);
                // A null or empty result leaves the list already shown in place.
                if (cmDevices != null && cmDevices.size() > 0) {
                    mWifiListAdapter.setDeviceList(cmDevices);
                }
            }

            @Override
            public void onFailed(int errcode, String msg) {
                mSrlWifiList.setRefreshing(false);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the popup window does not stay attached to a
        // destroyed activity.
        mWifiPwdPopup.dismiss();
        super.onDestroy();
    }

}
