/*
 * Reads two integer properties of a device's service, instance IDs 1 (Fault) and 3 (Status),
 * through MiotManager's controller manager and passes the results to caller-supplied completion
 * handlers. Each getter first collects the Property objects from getService() and sends them with
 * getPropertiesV2. It then rebuilds a map keyed by instance ID from the returned list, so values
 * are found by ID rather than by position. The combined getter passes null for a value the device
 * marked invalid, while each single getter reports CLIENT_REQUEST_ERROR instead. Request failures
 * go to the handler's onFailed unchanged.
 */
package evnevia.iot.server;

import com.mi.iot.common.abstractdevice.AbstractService;
import com.mi.iot.common.error.IotError;
import com.mi.iot.common.exception.IotException;
import com.mi.iot.common.handler.CommonHandler;
import com.mi.iot.common.instance.Device;
import com.mi.iot.common.instance.Property;
import com.mi.iot.common.instance.Service;
import com.miot.api.MiotManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Water_purifier_v1_s2Service extends AbstractService {

    /**
     * These IDs are used twice in each getter: to pick properties from the wrapped Service for the
     * request, and to find them again in the reply map.
     */
    public static final int PROPERTY_Fault_InstanceID = 0x00000001; 
    public static final int PROPERTY_Status_InstanceID = 0x00000003; 


    private static final String TAG = "Water_purifier_v1_s2Service";
    /**
     * The device that every getPropertiesV2 call targets; either constructor sets it once.
     */
    private Device mDevice = null;

    public Water_purifier_v1_s2Service(Device device) {
        mDevice = device;
    }

    /**
     * Passes the given Service to the superclass, which is what getService() in the getters reads
     * from.
     */
    public Water_purifier_v1_s2Service(Device device, Service s) {
        super(s);
        mDevice = device;
    }

    /* methods */
    /**
     * async get all properties
     * @param handler get properties callback
     * @throws IotException
     */
    public void getProperties(final GetPropertiesCompletionHandler handler) throws IotException {
        // The list order only shapes the request, because the reply is re-indexed by instance ID
        // below.
        List<Property> properties = new ArrayList<Property>();
        properties.add(getService().getProperty(PROPERTY_Fault_InstanceID));
        properties.add(getService().getProperty(PROPERTY_Status_InstanceID));

        // The result of getInstance() is not kept; the controller manager is reached through the
        // static accessor on the next line.
        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                // Keying by instance ID makes the lookup independent of the order of the reply
                // list; if two entries share an ID, HashMap keeps the later one.
                Map<Integer, Property> propertyMap = new HashMap<Integer, Property>();
                for (Property property : properties) {
                    propertyMap.put(property.getInstanceID(), property);
                }

                // A value stays null when its property is flagged invalid, so onSucceed can
                // receive null for either argument; a valid value must be an Integer for the cast
                // to hold.
                Integer Fault = null;
                Property fault = (Property)propertyMap.get(PROPERTY_Fault_InstanceID);
                if (fault.isValueValid()) {
                    Fault = (Integer) fault.getValue();
                }
                Integer Status = null;
                Property status = (Property)propertyMap.get(PROPERTY_Status_InstanceID);
                if (status.isValueValid()) {
                    Status = (Integer) status.getValue();
                }
                // For example, a valid Fault of 0 and an invalid Status produce onSucceed(0,
                // null).
                handler.onSucceed(Fault, Status);
            }

            @Override
            public void onFailed(IotError error) {
                handler.onFailed(error);
            }
        });
    }

    /**
     * async get property Fault
     * @param handler get properties callback
     * @throws IotException
     */
    public void getFault(final GetFaultCompletionHandler handler) throws IotException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(getService().getProperty(PROPERTY_Fault_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> propertyMap = new HashMap<Integer, Property>();
                for (Property property : properties) {
                    propertyMap.put(property.getInstanceID(), property);
                }

                // Unlike getProperties, an invalid value here becomes a CLIENT_REQUEST_ERROR
                // failure instead of a null result.
                Property property = (Property)propertyMap.get(PROPERTY_Fault_InstanceID);
                if (property.isValueValid()) {
                    Integer Fault = (Integer) property.getValue();
                    handler.onSucceed(Fault);
                } else {
                    handler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                }
            }

            @Override
            public void onFailed(IotError error) {
                handler.onFailed(error);
            }
        });
    }

    /**
     * async get property Status
     * @param handler get properties callback
     * @throws IotException
     */
    public void getStatus(final GetStatusCompletionHandler handler) throws IotException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(getService().getProperty(PROPERTY_Status_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> propertyMap = new HashMap<Integer, Property>();
                for (Property property : properties) {
                    propertyMap.put(property.getInstanceID(), property);
                }

                // Same lookup as getFault, but for instance ID 3; an invalid value is reported as
                // a failure rather than as null.
                Property property = (Property)propertyMap.get(PROPERTY_Status_InstanceID);
                if (property.isValueValid()) {
                    Integer Status = (Integer) property.getValue();
                    handler.onSucceed(Status);
                } else {
                    handler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                }
            }

            @Override
            public void onFailed(IotError error) {
                handler.onFailed(error);
            }
        });
    }

    /* handlers */
    /**
     * async get properties completion handler
     */
    public interface GetPropertiesCompletionHandler {
        /**
         * Either argument is null when the device reported that property's value as invalid.
         */
        void onSucceed(Integer Fault, Integer Status);
        void onFailed(IotError error);
    }
    /**
     * async get property Fault completion handler
     */
    public interface GetFaultCompletionHandler {
        /**
         * Receives only a value the device reported as valid; an invalid one leads to onFailed
         * with CLIENT_REQUEST_ERROR.
         */
        void onSucceed(Integer Fault);
        void onFailed(IotError error);
    }

    /**
     * async get property Status completion handler
     */
    public interface GetStatusCompletionHandler {
        void onSucceed(Integer Status);
        void onFailed(IotError error);
    }


}
