// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.service.connection.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/** Joins a Wi-Fi network through WifiManager. */
public class ConnectionUtils {

    private static String unquote(String ssid) {
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** Same network name, whether or not either side carries the quotes WifiInfo adds. */
    public static boolean isEqualWifi(String ssid1, String ssid2) {
        return ssid1 != null && ssid2 != null && unquote(ssid1).equals(unquote(ssid2));
    }

    /**
     * Adds the network (open, WEP or WPA as the scan capabilities say) and switches to it.
     * Returns false when WifiManager refuses it.
     */
    public static boolean connectToAP(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager,
                                      String ssid, String password, String bssid, String capabilities,
                                      String identity, boolean disableOthers, boolean reconnect) {
        if (wifiManager == null || TextUtils.isEmpty(ssid)) return false;
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + unquote(ssid) + "\"";
        if (!TextUtils.isEmpty(bssid)) config.BSSID = bssid;
        String caps = capabilities == null ? "" : capabilities;
        if (caps.contains("WPA")) {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else if (caps.contains("WEP")) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int networkId = wifiManager.addNetwork(config);
        if (networkId < 0) return false;
        boolean enabled = wifiManager.enableNetwork(networkId, disableOthers);
        if (reconnect) wifiManager.reconnect();
        return enabled;
    }
}
