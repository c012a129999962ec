/*
 * Callback interface with a single no-argument notification method, onScanResultsReady.
 */
package evnevia.core.utils.wifiutils.wifiScan;

public interface WifiScanCallback {

    void onScanResultsReady();

}
