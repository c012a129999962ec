/*
 * Wraps a list of DeviceModelInfo in a field named the same as the class.
 */
package evnevia.iot.bean;

import java.util.List;

public class PluginInfo {

    public List<DeviceModelInfo> PluginInfo;
}
