/*
 * Callback interface that WifiStateReceiver calls when the Wi-Fi state becomes enabled.
 */
package evnevia.core.utils.wifiutils.wifiState;

public interface WifiStateCallback {

    void onWifiEnabled();

}
