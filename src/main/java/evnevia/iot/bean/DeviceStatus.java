/*
 * Status descriptor made of a method name, a property name and a list of ValueInfo entries.
 */
package evnevia.iot.bean;

import java.util.List;

public class DeviceStatus {

    public String Method;
    public List<ValueInfo> ValueList;
    public String Property;
}
