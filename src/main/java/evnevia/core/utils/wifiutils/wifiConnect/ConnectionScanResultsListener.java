/*
 * Callback interface that is given a list of Wi-Fi scan results and returns one ScanResult.
 */
package evnevia.core.utils.wifiutils.wifiConnect;

import android.net.wifi.ScanResult;

import java.util.List;

public interface ConnectionScanResultsListener {

    ScanResult onConnectWithScanResult(List<ScanResult> results);

}
