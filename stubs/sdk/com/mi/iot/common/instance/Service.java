// Stand-in for the Xiaomi IoT SDK (spec-V2 part, com.mi.iot; not served): only the members the app calls.
package com.mi.iot.common.instance;

import java.util.LinkedHashMap;
import java.util.Map;

/** A service instance of a spec device, with its properties and actions by instance id. */
public class Service {
    private final int instanceID;
    private final Map<Integer, Property> properties = new LinkedHashMap<>();
    private final Map<Integer, Action> actions = new LinkedHashMap<>();

    public Service(int instanceID) {
        this.instanceID = instanceID;
    }

    public int getInstanceID() { return instanceID; }
    public void addProperty(int piid, Property property) { properties.put(piid, property); }
    public void addAction(int aiid, Action action) { actions.put(aiid, action); }
    public Property getProperty(int piid) { return properties.get(piid); }
    public Action getAction(int aiid) { return actions.get(aiid); }
}
