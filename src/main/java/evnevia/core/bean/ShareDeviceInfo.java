/*
 * Plain data holder for a shared device's name and state strings.
 */
package evnevia.core.bean;

public class ShareDeviceInfo {


    public String deviceName;
    public String deviceState;
}
