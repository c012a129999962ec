package evnevia.core.utils.wifiutils;

import evnevia.core.utils.wifiutils.wifiScan.ScanResultsListener;
import evnevia.core.utils.wifiutils.wifiState.WifiStateListener;

/**
 * The steps of a Wi-Fi request built with WifiUtils.withContext(context).
 */
public interface WifiConnectorBuilder {

    /**
     * Runs the request built so far (a scan).
     */
    void start();

    interface WifiUtilsBuilder {

        /**
         * Switches Wi-Fi on (if it is off); the listener learns whether it is on.
         */
        void enableWifi(WifiStateListener wifiStateListener);

        /**
         * Prepares a scan whose results go to the listener; start() runs it.
         */
        WifiConnectorBuilder scanWifi(ScanResultsListener scanResultsListener);

        /**
         * Stops waiting for the results of a running scan.
         */
        void stopScan();

        boolean isWifiEnabled();
    }
}
