/*
 * A holder with one public field, the Wi-Fi start name.
 */
package evnevia.iot.entity;

public class CMDeviceWify {
    public String wifiStartName;
}
