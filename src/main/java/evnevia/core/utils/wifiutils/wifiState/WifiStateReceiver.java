/*
 * Broadcast receiver that reads the Wi-Fi state extra from each received intent and passes only
 * the enabled state on to the WifiStateCallback given at construction. Every other state, listed
 * or not, is ignored.
 */
package evnevia.core.utils.wifiutils.wifiState;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

public final class WifiStateReceiver extends BroadcastReceiver {

    private final WifiStateCallback wifiStateCallback;

    /**
     * The callback must be non-null, because onReceive calls it without a check when Wi-Fi is
     * enabled.
     */
    public WifiStateReceiver(WifiStateCallback wifiStateCallback) {
        this.wifiStateCallback = wifiStateCallback;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final int extraWifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);

        switch (extraWifiState) {
            case WifiManager.WIFI_STATE_DISABLED:
                break;
            case WifiManager.WIFI_STATE_DISABLING:
                break;
            case WifiManager.WIFI_STATE_ENABLED:
                wifiStateCallback.onWifiEnabled();
                break;
            case WifiManager.WIFI_STATE_ENABLING:
                break;
            case WifiManager.WIFI_STATE_UNKNOWN:
                break;
        }
    }

}
