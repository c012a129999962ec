package evnevia.iot.common.firmware;

/**
 * A vendor-cloud device's firmware: the installed version and, when there is one, the newer
 * firmware with its release notes.
 */
public class Firmware {
    private String version;
    private LatestFirmware latestFirmware;

    public String getVersion() {
        return version;
    }

    public LatestFirmware getLatestFirmware() {
        return latestFirmware;
    }

    public static class LatestFirmware {
        public String version;
        public String notes;
    }
}
