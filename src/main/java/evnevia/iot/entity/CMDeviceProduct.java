/*
 * A product record with public mutable fields, including a list of Wi-Fi start names, and a text
 * form for logging.
 */
package evnevia.iot.entity;

import java.util.List;

public class CMDeviceProduct {
    public int id;
    public String proModel;
    public String proName;
    public String proIcon;
    public int channel;
    public List<CMDeviceWify> productWifiStartNameList;
    public String wifiStartName;

    /**
     * channel and productWifiStartNameList are left out of this text.
     */
    @Override
    public String toString() {
        return "CMDeviceProduct{" +
            "id=" + id +
            ", proModel='" + proModel + '\'' +
            ", proName='" + proName + '\'' +
            ", proIcon='" + proIcon + '\'' +
            ", wifiStartName='" + wifiStartName + '\'' +
            '}';
    }
}
