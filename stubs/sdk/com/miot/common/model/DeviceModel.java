// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.common.model;

/** A device model the app can handle; spec models are driven by the spec-V2 API. */
public class DeviceModel {
    private final String model;
    private final boolean spec;

    DeviceModel(String model, boolean spec) {
        this.model = model;
        this.spec = spec;
    }

    public String getModel() { return model; }
    public boolean isSpec() { return spec; }
}
