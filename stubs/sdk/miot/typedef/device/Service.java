// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.device;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import miot.typedef.property.Property;

/** A service of a device description: its type URN, properties and actions. */
public class Service {
    private String type;
    private String description;
    private String scpdUrl;
    private final Map<String, String> configs = new LinkedHashMap<>();
    private final List<Property> properties = new ArrayList<>();
    private final List<Action> actions = new ArrayList<>();

    /** False for an empty type. */
    public boolean setType(String type) {
        if (TextUtils.isEmpty(type)) return false;
        this.type = type;
        return true;
    }

    public String getType() { return type; }
    public void setDescription(String description) { this.description = description; }
    public String getDescription() { return description; }
    public void setScpdUrl(String scpdUrl) { this.scpdUrl = scpdUrl; }
    public String getScpdUrl() { return scpdUrl; }
    public void addConfig(String key, String value) { configs.put(key, value); }
    public String getConfig(String key) { return configs.get(key); }
    public void addProperty(Property property) { properties.add(property); }
    public List<Property> getProperties() { return properties; }
    public void addAction(Action action) { actions.add(action); }
    public List<Action> getActions() { return actions; }
}
