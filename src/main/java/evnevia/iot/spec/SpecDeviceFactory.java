/*
 * Builds Property and Action objects for spec devices directly, without service metadata from the
 * platform, deriving each id from a prefix, an instance ID and an iid. Actions reuse the property
 * builder for their single string argument.
 */
package evnevia.iot.spec;

import android.text.TextUtils;

import com.mi.iot.common.constraint.AccessType;
import com.mi.iot.common.instance.Action;
import com.mi.iot.common.instance.DataFormat;
import com.mi.iot.common.instance.Property;
import com.mi.iot.common.instance.PropertyDefinition;
import com.mi.iot.common.urn.UrnType;

import java.util.ArrayList;
import java.util.List;

public class SpecDeviceFactory {

    /**
     * Both URN strings are parsed with UrnType.parse on every build; since they are public and
     * non-final, reassigning one changes every object built afterwards.
     */
    public static String SPEC_ACTION_URN_TYPE = "urn:tokit-spec:action:manual-clean:00002801:tokit-tkj1";
    public static String SPEC_SERVICE_URN_TYPE = "urn:miot-spec-v2:service:device-information:00007801:tokit-tkj1:1";

    public static List<Property> getSpecProperties(String pidPrefix, List<SpecDeviceProperty> specDeviceProperties) {
        List<Property> properties = new ArrayList<>();
        for(SpecDeviceProperty sp : specDeviceProperties) {
            properties.add(getSpecProperty(pidPrefix, sp.getInstanceId(), sp.getIid(), sp.getDataFormat()));
        }
        return properties;
    }

    /**
     * Every property built here is marked gettable, settable and notifiable, and carries the
     * service URN as its type, whatever the data format.
     */
    public static Property getSpecProperty(String pidPrefix, int instanceId, int iid, DataFormat dataFormat) {
        String pid = formatIid(pidPrefix, instanceId, iid);
        AccessType accessType = new AccessType();
        accessType.setGettable(true);
        accessType.setSettable(true);
        accessType.setNotifiable(true);
        PropertyDefinition propertyDefinition = new PropertyDefinition(UrnType.parse(SPEC_SERVICE_URN_TYPE), accessType, dataFormat);
        Property property = new Property(propertyDefinition);
        property.setPid(pid);
        property.setInstanceID(instanceId);
        return property;
    }

    public static Action getSpecAction(String pidPrefix, int instanceId, int iid, String value) {
        Action action = new Action();
        action.setInstanceID(instanceId);
        action.setAid(formatIid(pidPrefix, instanceId, iid));
        action.setActionType(UrnType.parse(SPEC_ACTION_URN_TYPE));
        // An empty or null value yields an action with no argument; otherwise one STRING argument
        // is added that shares the action's id.
        if(!TextUtils.isEmpty(value))
        {
            Property property = getSpecProperty(pidPrefix, instanceId, iid, DataFormat.STRING);
            property.setValue(value);
            action.addArgument(property);
        }
        return action;
    }

    /**
     * Example: prefix "p", instance 2, iid 3 gives "p.2.3"; a null prefix gives "null.2.3".
     */
    public static String formatIid(String pidPrefix, int instanceId, int iid) {
        return pidPrefix + "." + instanceId + "." + iid;
    }

}
