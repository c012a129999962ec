/*
 * Immutable descriptor of one spec property (its instance ID, iid and data format) that
 * SpecDeviceFactory.getSpecProperties turns into a Property.
 */
package evnevia.iot.spec;

import com.mi.iot.common.instance.DataFormat;

public class SpecDeviceProperty {
    private final int instanceId;
    private final int iid;
    private final DataFormat dataFormat;

    /**
     * Arguments are stored as given, with no null or range check.
     */
    public SpecDeviceProperty(int instanceId, int iid, DataFormat dataFormat) {
        this.instanceId = instanceId;
        this.dataFormat = dataFormat;
        this.iid = iid;
    }

    public int getInstanceId() {
        return instanceId;
    }

    public int getIid() {
        return iid;
    }

    public DataFormat getDataFormat() {
        return dataFormat;
    }
}
