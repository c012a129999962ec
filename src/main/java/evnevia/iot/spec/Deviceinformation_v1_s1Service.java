/*
 * Reads four string-valued device-information properties from a device through the MiotManager
 * controller. Each method looks up the Property objects it needs by instance ID on getService(),
 * sends them with getPropertiesV2, and in the callback indexes the reply by instance ID before
 * casting each value to String. getProperties fetches all four in one request and passes null for
 * any value the device marks not valid. Each single getter reports that case as a
 * CLIENT_REQUEST_ERROR failure instead. The class defines no actions, so it only reads.
 */
package evnevia.iot.spec;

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

public class Deviceinformation_v1_s1Service extends AbstractService {

    /* decleration of Property
     *
     * public static final int PROPERTY_{property_name}_InstanceID = {InstanceID};
     */
    public static final int PROPERTY_Manufacturer_InstanceID = 1;
    /**
     * Instance IDs 1 to 4 are used both to choose the Property objects to request and to find the
     * matching values in the reply.
     */
    public static final int PROPERTY_Model_InstanceID = 2;
    public static final int PROPERTY_Serial_number_InstanceID = 3;
    public static final int PROPERTY_Firmware_revision_InstanceID = 4;

    private static final String TAG = "Deviceinformation_v1_s1Service";

    /**
     * The device that every getPropertiesV2 call in this class targets.
     */
    private final Device mDevice;

    public Deviceinformation_v1_s1Service(Device device) {
        mDevice = device;
    }

    /**
     * Passes the service to AbstractService; every getter then reaches it through getService().
     */
    public Deviceinformation_v1_s1Service(Device device, Service service) {
        super(service);
        mDevice = device;
    }

    /**
     * All four arguments are Strings, and each may be null on its own when the device marked that
     * value not valid.
     */
    public interface GetPropertiesCompletionHandler {
        void onSucceed(String manufacturer, String model, String serial_number, String firmware_revision);
        void onFailed(IotError error);
    }

    /**
     * Single-value handlers like this one get an invalid value as onFailed with
     * CLIENT_REQUEST_ERROR, never as a null in onSucceed.
     */
    public interface GetManufacturerCompletionHandler {
        void onSucceed(String manufacturer);
        void onFailed(IotError error);
    }

    public interface GetModelCompletionHandler {
        void onSucceed(String model);
        void onFailed(IotError error);
    }

    public interface GetSerial_numberCompletionHandler {
        void onSucceed(String serial_number);
        void onFailed(IotError error);
    }

    public interface GetFirmware_revisionCompletionHandler {
        void onSucceed(String firmware_revision);
        void onFailed(IotError error);
    }


    /**
     * One round trip for all four values. For example, if only Serial_number comes back not valid,
     * onSucceed receives the manufacturer, the model, null and the firmware revision, and the call
     * still counts as a success.
     */
    public void getProperties(final GetPropertiesCompletionHandler handler) throws IotException {
        List<Property> properties = new ArrayList<>();

        properties.add(getService().getProperty(PROPERTY_Manufacturer_InstanceID));
        properties.add(getService().getProperty(PROPERTY_Model_InstanceID));
        properties.add(getService().getProperty(PROPERTY_Serial_number_InstanceID));
        properties.add(getService().getProperty(PROPERTY_Firmware_revision_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                // Lookup by instance ID makes the result independent of the reply order; if two
                // entries had the same ID, the later one would win.
                Map<Integer, Property> propertyMap = new HashMap<>();

                for (Property property : properties) {
                    propertyMap.put(property.getInstanceID(), property);
                }

                Property property = propertyMap.get(PROPERTY_Manufacturer_InstanceID);
                String manufacturer = null;
                // A value that is not valid leaves the local at null instead of failing the call,
                // so the other three values are still delivered.
                if (property.isValueValid()) {
                    manufacturer = (String) property.getValue();
                }

                property = propertyMap.get(PROPERTY_Model_InstanceID);
                String model = null;
                if (property.isValueValid()) {
                    model = (String) property.getValue();
                }

                property = propertyMap.get(PROPERTY_Serial_number_InstanceID);
                String serial_number = null;
                if (property.isValueValid()) {
                    serial_number = (String) property.getValue();
                }

                property = propertyMap.get(PROPERTY_Firmware_revision_InstanceID);
                String firmware_revision = null;
                if (property.isValueValid()) {
                    firmware_revision = (String) property.getValue();
                }

                // The argument order matches instance IDs 1 to 4 and the handler's parameter
                // order.
                handler.onSucceed(manufacturer, model, serial_number, firmware_revision);
            }

            @Override
            public void onFailed(IotError error) {
                // A request failure is passed on unchanged, and no values are delivered with it.
                handler.onFailed(error);
            }
        });
    }

    /**
     * Requests only instance ID 1 and, unlike getProperties, rejects a value that is not valid
     * instead of passing null.
     */
    public void getManufacturer(final GetManufacturerCompletionHandler handler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Manufacturer_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> propertyMap = new HashMap<>();

                for (Property property : properties) {
                    propertyMap.put(property.getInstanceID(), property);
                }

                Property property = propertyMap.get(PROPERTY_Manufacturer_InstanceID);
                if (property.isValueValid()) {
                    handler.onSucceed((String) property.getValue());
                } else {
                    // The request succeeded, so no device error exists to forward; the fixed
                    // CLIENT_REQUEST_ERROR signals that the value was not valid.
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
     * Same one-property pattern as getManufacturer, for instance ID 2.
     */
    public void getModel(final GetModelCompletionHandler handler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Model_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> propertyMap = new HashMap<>();

                for (Property property : properties) {
                    propertyMap.put(property.getInstanceID(), property);
                }

                Property property = propertyMap.get(PROPERTY_Model_InstanceID);
                if (property.isValueValid()) {
                    handler.onSucceed((String) property.getValue());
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
     * Same one-property pattern, for instance ID 3.
     */
    public void getSerial_number(final GetSerial_numberCompletionHandler handler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Serial_number_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> propertyMap = new HashMap<>();

                for (Property property : properties) {
                    propertyMap.put(property.getInstanceID(), property);
                }

                Property property = propertyMap.get(PROPERTY_Serial_number_InstanceID);
                if (property.isValueValid()) {
                    handler.onSucceed((String) property.getValue());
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
     * Same one-property pattern, for instance ID 4; the value is cast to String, so any other type
     * would throw inside the callback.
     */
    public void getFirmware_revision(final GetFirmware_revisionCompletionHandler handler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Firmware_revision_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> propertyMap = new HashMap<>();

                for (Property property : properties) {
                    propertyMap.put(property.getInstanceID(), property);
                }

                Property property = propertyMap.get(PROPERTY_Firmware_revision_InstanceID);
                if (property.isValueValid()) {
                    handler.onSucceed((String) property.getValue());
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
}
