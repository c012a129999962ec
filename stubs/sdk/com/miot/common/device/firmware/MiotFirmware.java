// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.common.device.firmware;

public class MiotFirmware {
    private final String currentVersion;
    private final String latestVersion;
    private final String description;
    private final int otaProgress;
    private final String otaStatus;

    public MiotFirmware(String currentVersion, String latestVersion, String description, int otaProgress, String otaStatus) {
        this.currentVersion = currentVersion;
        this.latestVersion = latestVersion;
        this.description = description;
        this.otaProgress = otaProgress;
        this.otaStatus = otaStatus;
    }

    public String getCurrentVersion() { return currentVersion; }
    public String getLatestVersion() { return latestVersion; }
    public String getDescription() { return description; }
    public int getOtaProgress() { return otaProgress; }
    public String getOtaStatus() { return otaStatus; }
    public boolean isLatestVersion() { return currentVersion != null && currentVersion.equals(latestVersion); }
    public boolean isUpgrading() { return "upgrading".equals(otaStatus) || "downloading".equals(otaStatus); }
}
