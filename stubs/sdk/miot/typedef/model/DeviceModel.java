// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.model;

import java.io.Serializable;

/** A device model and the description URL of its services. */
public class DeviceModel implements Serializable {
    private final String model;
    private final String url;

    public DeviceModel(String model, String url) {
        this.model = model;
        this.url = url;
    }

    public String getModel() { return model; }
    public String getUrl() { return url; }
}
