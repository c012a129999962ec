// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.device;

import java.util.ArrayList;
import java.util.List;

public class Action {
    private String description;
    private String serviceType;
    private String friendlyName;
    private String internalName;
    private final List<Argument> arguments = new ArrayList<>();

    public void setDescription(String description) { this.description = description; }
    public String getDescription() { return description; }
    public void setServiceType(String serviceType) { this.serviceType = serviceType; }
    public String getServiceType() { return serviceType; }
    public void setFriendlyName(String friendlyName) { this.friendlyName = friendlyName; }
    public String getFriendlyName() { return friendlyName; }
    public void setInternalName(String internalName) { this.internalName = internalName; }
    public String getInternalName() { return internalName; }
    public void addArgument(Argument argument) { arguments.add(argument); }
    public List<Argument> getArguments() { return arguments; }
}
