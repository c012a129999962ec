/*
 * Callback interface that delivers a list of Wi-Fi scan results in one call.
 */
package evnevia.core.utils.wifiutils.wifiScan;

import android.net.wifi.ScanResult;

import java.util.List;

public interface ScanResultsListener {

    void onScanResults(List<ScanResult> scanResults);

}
