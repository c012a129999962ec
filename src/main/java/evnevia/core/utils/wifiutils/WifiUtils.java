/*
 * Wraps the system WifiManager behind a small builder. withContext creates an instance; enableWifi
 * switches Wi-Fi on and waits for the state broadcast; scanWifi stores a listener that start()
 * then feeds from a scan-results broadcast. Each wait is a receiver registered on the application
 * context and removed through unregister as soon as its answer arrives, and unregister tolerates
 * receivers that are already gone. An instance keeps at most one scan receiver at a time, because
 * start() and each delivery first call stopScan.
 */
package evnevia.core.utils.wifiutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.util.Log;

import evnevia.core.utils.wifiutils.wifiScan.ScanResultsListener;
import evnevia.core.utils.wifiutils.wifiScan.WifiScanCallback;
import evnevia.core.utils.wifiutils.wifiState.WifiStateCallback;
import evnevia.core.utils.wifiutils.wifiState.WifiStateListener;
import evnevia.core.utils.wifiutils.wifiState.WifiStateReceiver;

/**
 * Switches Wi-Fi on and scans for networks through the system WifiManager; the answers come
 * from the system broadcasts.
 */
public final class WifiUtils implements WifiConnectorBuilder, WifiConnectorBuilder.WifiUtilsBuilder {

    private static final String TAG = "WifiUtils";
    /**
     * Static, so enableLog switches logging for every instance at once.
     */
    private static boolean mEnableLog;

    private final Context mContext;
    private final WifiManager mWifiManager;
    private ScanResultsListener mScanResultsListener;
    private BroadcastReceiver mScanReceiver;
    private WifiStateReceiver mWifiStateReceiver;

    private WifiUtils(Context context) {
        // The application context is kept so the registered receivers don't hold on to the
        // caller's activity.
        mContext = context.getApplicationContext();
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiUtilsBuilder withContext(Context context) {
        return new WifiUtils(context);
    }

    public static void enableLog(boolean enabled) {
        mEnableLog = enabled;
    }

    private static void log(String message) {
        if (mEnableLog) {
            Log.d(TAG, message);
        }
    }

    @Override
    public boolean isWifiEnabled() {
        return mWifiManager.isWifiEnabled();
    }

    @Override
    public void enableWifi(final WifiStateListener wifiStateListener) {
        // Already on: the listener hears true at once and no receiver is registered.
        if (mWifiManager.isWifiEnabled()) {
            wifiStateListener.isSuccess(true);
            return;
        }
        if (!mWifiManager.setWifiEnabled(true)) {
            log("Wi-Fi could not be switched on");
            wifiStateListener.isSuccess(false);
            return;
        }
        // The field is set before registerReceiver so the callback below can find and remove this
        // very receiver.
        mWifiStateReceiver = new WifiStateReceiver(new WifiStateCallback() {
            @Override
            public void onWifiEnabled() {
                log("Wi-Fi is on");
                // Unregistering at the first success means a later state change can't call the
                // listener a second time.
                unregister(mWifiStateReceiver);
                mWifiStateReceiver = null;
                wifiStateListener.isSuccess(true);
            }
        });
        mContext.registerReceiver(mWifiStateReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
    }

    @Override
    public WifiConnectorBuilder scanWifi(ScanResultsListener scanResultsListener) {
        mScanResultsListener = scanResultsListener;
        return this;
    }

    @Override
    public void start() {
        // Drops a receiver left from an earlier start(), so repeated starts never leave two
        // receivers delivering results.
        stopScan();
        final WifiScanCallback scanCallback = new WifiScanCallback() {
            @Override
            public void onScanResultsReady() {
                // Removing the receiver before delivering limits each start() to one delivery,
                // even if the system broadcasts results again.
                stopScan();
                log("scan results ready");
                if (mScanResultsListener != null) {
                    mScanResultsListener.onScanResults(mWifiManager.getScanResults());
                }
            }
        };
        mScanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scanCallback.onScanResultsReady();
            }
        };
        mContext.registerReceiver(mScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        if (!mWifiManager.startScan()) {
            // The system refused a new scan (e.g. too many requests): hand on the last results.
            log("scan refused, last results are used");
            scanCallback.onScanResultsReady();
        }
    }

    @Override
    public void stopScan() {
        unregister(mScanReceiver);
        mScanReceiver = null;
    }

    private void unregister(BroadcastReceiver receiver) {
        if (receiver == null) {
            return;
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it lets stopScan run any number of times.
        try {
            mContext.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            log("receiver was not registered");
        }
    }
}
