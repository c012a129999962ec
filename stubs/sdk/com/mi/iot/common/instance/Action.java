// Stand-in for the Xiaomi IoT SDK (spec-V2 part, com.mi.iot; not served): only the members the app calls.
package com.mi.iot.common.instance;

import com.mi.iot.common.urn.UrnType;

import java.util.ArrayList;
import java.util.List;

/** One spec action: aid "did.siid.aiid", its arguments, and the result slots the device fills. */
public class Action {
    private String aid;
    private int instanceID;
    private UrnType actionType;
    private String description;
    private final List<Property> arguments = new ArrayList<>();
    private final List<Property> results = new ArrayList<>();

    public String getAid() { return aid; }
    public void setAid(String aid) { this.aid = aid; }
    public int getInstanceID() { return instanceID; }
    public void setInstanceID(int instanceID) { this.instanceID = instanceID; }
    public UrnType getActionType() { return actionType; }
    public void setActionType(UrnType actionType) { this.actionType = actionType; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public void addArgument(Property property) { arguments.add(property); }
    public List<Property> getArguments() { return arguments; }

    /** Sets the argument of the given property instance id, adding it when the action has none. */
    public void setArgumentValue(int instanceID, Object value) {
        for (Property p : arguments) {
            if (p.getInstanceID() == instanceID) {
                p.setValue(value);
                return;
            }
        }
        Property p = new Property();
        p.setInstanceID(instanceID);
        p.setValue(value);
        arguments.add(p);
    }
    public void addResult(Property property) { results.add(property); }
    public List<Property> getResults() { return results; }

    /** The first result slot of the given service instance id, or null. */
    public Property getResult(int instanceID) {
        for (Property p : results) {
            if (p.getInstanceID() == instanceID) return p;
        }
        return null;
    }
}
