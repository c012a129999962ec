/*
 * Scans nearby Wi-Fi networks and turns the results into CMDevice lists, either matched against a
 * product catalogue fetched from the cloud or as a general list of connectable networks. Both scan
 * methods give a listener to the shared WifiUtils builder made in the constructor and report
 * through the caller's handler. The product path fetches the product list first and starts the
 * scan only after that succeeds. Raw results always pass through getScanList, which drops blank
 * SSIDs, thins duplicates and sorts by frequency, before they are mapped to devices. stopScan acts
 * on the same builder.
 */
package evnevia.iot.common.manager;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import evnevia.iot.ICommonHandler;
import evnevia.iot.cloud.DeviceCloudApi;
import evnevia.iot.entity.CMDeviceProduct;
import evnevia.iot.entity.CMDeviceWify;
import evnevia.iot.iot.device.CMDevice;
import evnevia.core.utils.wifiutils.WifiConnectorBuilder;
import evnevia.core.utils.wifiutils.WifiUtils;
import evnevia.core.utils.wifiutils.wifiScan.ScanResultsListener;

/**
 * WIFI 扫描
 */
public class CMWifiManager {
    public static final String WIFI_AUTH_OPEN = "";
    public static final String WIFI_AUTH_ROAM = "[ESS]";
    private final String TAG = "CMTK." + CMWifiManager.class.getSimpleName();
    private final Context mContext;
    private final WifiConnectorBuilder.WifiUtilsBuilder wifiUtilsBuilder;

    public CMWifiManager(Context context) {
        this.mContext = context;
        WifiUtils.enableLog(true);
        wifiUtilsBuilder = WifiUtils.withContext(context);
    }

    /**
     * A null handler makes this return without fetching or scanning; a cloud failure is forwarded
     * unchanged and no scan is started.
     */
    public void scanProductWIFI(final ICommonHandler<List<CMDevice>> handler) {
        if (null == handler) {
            return;
        }
        DeviceCloudApi.getProductList(mContext, new ICommonHandler<List<CMDeviceProduct>>() {
            @Override
            public void onSucceed(final List<CMDeviceProduct> deviceProducts) {
                wifiUtilsBuilder.scanWifi(new ScanResultsListener() {
                    @Override
                    public void onScanResults(List<ScanResult> scanResults) {
                        // The handler gets the list even when nothing matched, so an empty list
                        // means success with no product networks.
                        List<CMDevice> devices = getProductCMDevices(scanResults, deviceProducts);
                        handler.onSucceed(devices);
                    }
                }).start();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                handler.onFailed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 根据Product 创建CMDevice对象
     */
    private List<CMDevice> getProductCMDevices(List<ScanResult> scanResults, List<CMDeviceProduct> products) {
        List<ScanResult> scanResultList = getScanList(scanResults);
        List<CMDevice> deviceList = new ArrayList<>();
        for (ScanResult scanResult : scanResultList) {
            CMDevice device = null;
            String ssid = scanResult.SSID;
            String bssid = scanResult.BSSID;

            if (null == ssid) {
                continue;
            }
            // Length of the longest product Wi-Fi name matched so far for this SSID, so the most
            // specific product wins: for SSID "CM-Plug-01" with names "CM" and "CM-Plug", the
            // 7-character match replaces the 2-character one in either order, while an
            // equal-length later match does not replace it.
            int preLen = 0;
            if (null != products && products.size() > 0) {
                for (CMDeviceProduct product : products) {
                    List<CMDeviceWify> list = product.productWifiStartNameList;
                    String proName = product.proModel;
                    if (null == list) {
                        continue;
                    }
                    for (int i=0; i<list.size(); i++) {
                        // contains is used, so the name may appear anywhere in the SSID, not only
                        // at its start.
                        if (list.get(i) != null && list.get(i).wifiStartName != null && ssid.contains(list.get(i).wifiStartName)) {
                            int nameLen = list.get(i).wifiStartName.length();
                            if (preLen < nameLen) {
                                device = new CMDevice();
                                device.setName(product.proName);
                                device.setSsid(ssid);
                                device.setDid(bssid);
                                device.setModel(proName);
                                device.setDeviceIcon(product.proIcon);
                                device.setScanResult(scanResult);
                                // Only channel 1 maps to "1"; every other value maps to "0".
                                device.setIotType(product.channel == 1 ? "1" : "0");
                                preLen = nameLen;
                            }
                            // Only the first matching name in one product's list is considered,
                            // even if a later name in that list is longer.
                            break;
                        }
                    }
                }
            }
            // Networks that match no product are left out.
            if (null != device) {
                deviceList.add(device);
            }
        }
        return deviceList;
    }

    /**
     * Scans without any cloud lookup and reports every non-blank network found; a null handler
     * makes it return immediately.
     */
    public void scanConnectableWIFI(final ICommonHandler<List<CMDevice>> handler) {
        if (null == handler) {
            return;
        }
        wifiUtilsBuilder.scanWifi(new ScanResultsListener() {
            @Override
            public void onScanResults(List<ScanResult> scanResults) {
                List<CMDevice> devices = getFilterDevices(scanResults);
                handler.onSucceed(devices);
            }
        }).start();
    }

    public void stopScan() {
        wifiUtilsBuilder.stopScan();
    }

    /**
     * Puts secured 2.4 GHz networks first, then 5 GHz or open ones, each group keeping the
     * frequency order from getScanList; every device is tagged with iotType "1".
     */
    public List<CMDevice> getFilterDevices(List<ScanResult> scanResults) {
        List<ScanResult> scanResultList = getScanList(scanResults);
        List<CMDevice> deviceList = new ArrayList<>();
        List<CMDevice> devList2 = new ArrayList<>();
        for (ScanResult scanResult : scanResultList) {
            int freq = scanResult.frequency;
            String ssid = scanResult.SSID;
            String bssid = scanResult.BSSID;
            String capabilities = scanResult.capabilities;
            if (TextUtils.isEmpty(ssid)) {
                continue;
            }
            // 5 GHz means strictly between 4900 and 5900 MHz: 5180 counts, 2437 does not.
            boolean is5G = (freq > 4900 && freq < 5900);
            // A network counts as password-free when its trimmed capabilities equal WIFI_AUTH_OPEN
            // or WIFI_AUTH_ROAM; null capabilities count as secured.
            boolean isNoPwd = capabilities != null && (capabilities.trim().equals(WIFI_AUTH_OPEN) || capabilities.trim().equals(WIFI_AUTH_ROAM));

            CMDevice device = new CMDevice();
            device.setName(ssid);
            device.setDid(bssid);
            device.setIotType("1");
            device.setIs5GWifi(is5G);
            device.setIsNoPwd(isNoPwd);
            device.setScanResult(scanResult);
            if (!is5G && !isNoPwd) {
                deviceList.add(device);
            }else {
                devList2.add(device);
            }
        }

        deviceList.addAll(devList2);

        return deviceList;
    }

    public List<ScanResult> getScanList(List<ScanResult> scanResults) {
        List<ScanResult> scanResultList = new ArrayList<>();
        // Null input gives an empty list rather than an exception.
        if (null == scanResults) {
            return scanResultList;
        }
        for (int i = 0; i < scanResults.size(); i++) {
            ScanResult filterResult = scanResults.get(i);
            if (TextUtils.isEmpty(filterResult.SSID)) {
                continue;
            }
            // keep one entry per SSID and band, preferring the stronger signal
            List<ScanResult> existenceResults = getExistenceScanResult(scanResultList, filterResult);
            if (existenceResults.size() >= 1) {
                for (ScanResult result : existenceResults) {
                    boolean fre5G1 = (filterResult.frequency > 4900 && filterResult.frequency < 5900);
                    boolean fre5G2 = (result.frequency > 4900 && result.frequency < 5900);
                    // The size check means a new entry is added only when the single earlier entry
                    // for this SSID is on the other band; once both bands are held, the other-band
                    // entry is skipped and only the same-band one is compared.
                    if (fre5G2 != fre5G1 && existenceResults.size() == 1) {
                        scanResultList.add(filterResult);
                        break;
                    } else if (fre5G1 == fre5G2) {
                        int level1 = calculateSignalLevel(filterResult.level);
                        int level2 = calculateSignalLevel(result.level);
                        // Replacement needs a strictly higher level, so an equal or weaker
                        // duplicate on the same band is dropped.
                        if (level1 > level2) {
                            int index = scanResultList.indexOf(result);
                            if (index >= 0) {
                                scanResultList.remove(index);
                            }
                            scanResultList.add(filterResult);
                            break;
                        }
                    }
                }
            } else {
                scanResultList.add(filterResult);
            }
        }
        // Ascending frequency puts 2.4 GHz entries before 5 GHz ones, which getFilterDevices
        // relies on for order within its groups.
        Collections.sort(scanResultList, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult o1, ScanResult o2) {
                return Integer.compare(o1.frequency, o2.frequency);
            }
        });
        return scanResultList;
    }

    /**
     * Maps RSSI onto 0 to 99, so two readings that fall in the same bucket compare as equal in
     * getScanList.
     */
    public int calculateSignalLevel(int rssi) {
        return WifiManager.calculateSignalLevel(rssi, 100);
    }

    /**
     * Collects every earlier entry with exactly the same SSID; filterResult.SSID must be non-null,
     * which getScanList ensures by skipping empty SSIDs first.
     */
    private List<ScanResult> getExistenceScanResult(List<ScanResult> list, ScanResult filterResult) {
        List<ScanResult> results = new ArrayList<>();
        for (ScanResult result : list) {
            if (filterResult.SSID.equals(result.SSID)) {
                results.add(result);
            }
        }
        return results;
    }
}
