/*
 * Reads four string properties of one device service, either all in one request or one per call,
 * and passes them to callback interfaces supplied by the caller. Each method looks up Property
 * objects in the wrapped service by the instance-ID constants and sends them with the stored
 * device through the controller manager's getPropertiesV2. It then indexes the returned list by
 * instance ID and casts each value to String. The batch read passes an invalid value on as null,
 * while each single read reports it as a CLIENT_REQUEST_ERROR failure; request failures pass
 * straight through.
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

public class Deviceinformation_v1_s1Service extends AbstractService {

    /**
     * IDs 1 to 4 both select the properties to request and serve as keys into the result map, so
     * each constant must equal the ID the returned Property reports.
     */
    public static final int PROPERTY_Manufacturer_InstanceID = 1;
    public static final int PROPERTY_Model_InstanceID = 2;
    public static final int PROPERTY_Serial_number_InstanceID = 3;
    public static final int PROPERTY_Firmware_revision_InstanceID = 4;

    private static final String TAG = "Deviceinformation_v1_s1Service";

    /**
     * Sent with every request; it is assigned only in the constructors.
     */
    private Device mDevice;

    public Deviceinformation_v1_s1Service(Device device) {
        this.mDevice = device;
    }

    /**
     * Gives the service definition to the base class; the methods read their properties through
     * the inherited getService().
     */
    public Deviceinformation_v1_s1Service(Device device, Service service) {
        super(service);
        this.mDevice = device;
    }

    /**
     * Requests all four properties in one getPropertiesV2 call; because the result list is matched
     * back by ID, its order does not matter.
     */
    public void getProperties(final GetPropertiesCompletionHandler mIHandler) throws IotException {
        List<Property> propertyList = new ArrayList<>();
        propertyList.add(getService().getProperty(PROPERTY_Manufacturer_InstanceID));
        propertyList.add(getService().getProperty(PROPERTY_Model_InstanceID));
        propertyList.add(getService().getProperty(PROPERTY_Serial_number_InstanceID));
        propertyList.add(getService().getProperty(PROPERTY_Firmware_revision_InstanceID));

        MiotManager.getInstance();
        // mIHandler is final so that the anonymous CommonHandler can capture it and call it once
        // the result arrives.
        MiotManager.getControllerManager().getPropertiesV2(mDevice, propertyList, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> result) {
                // Keyed by getInstanceID(); if the result holds a duplicate ID, the last entry is
                // kept.
                Map<Integer, Property> map = new HashMap<>();
                for (Property p : result) {
                    map.put(p.getInstanceID(), p);
                }

                // Each value stays null unless the device marked it valid, so one unreadable
                // property still lets the others through. Example: with the serial number invalid
                // and the rest valid, onSucceed receives manufacturer, model, null and
                // firmware_revision.
                String manufacturer = null;
                Property property0 = map.get(PROPERTY_Manufacturer_InstanceID);
                if (property0.isValueValid()) {
                    manufacturer = (String) property0.getValue();
                }

                String model = null;
                Property property1 = map.get(PROPERTY_Model_InstanceID);
                if (property1.isValueValid()) {
                    model = (String) property1.getValue();
                }

                String serial_number = null;
                Property property2 = map.get(PROPERTY_Serial_number_InstanceID);
                if (property2.isValueValid()) {
                    serial_number = (String) property2.getValue();
                }

                String firmware_revision = null;
                Property property3 = map.get(PROPERTY_Firmware_revision_InstanceID);
                if (property3.isValueValid()) {
                    firmware_revision = (String) property3.getValue();
                }
                // The order must match GetPropertiesCompletionHandler; all four are String, so a
                // swapped pair would compile and silently pass the wrong values.
                mIHandler.onSucceed(manufacturer, model, serial_number, firmware_revision);
            }

            @Override
            public void onFailed(IotError error) {
                // Request-level errors reach the caller unchanged.
                mIHandler.onFailed(error);
            }
        });
    }

    /**
     * Sends a one-element list and, unlike getProperties, fails with CLIENT_REQUEST_ERROR instead
     * of passing null when the value is invalid.
     */
    public void getManufacturer(final GetManufacturerCompletionHandler mIHandler) throws IotException {
        List<Property> propertyList = new ArrayList<>();
        propertyList.add(getService().getProperty(PROPERTY_Manufacturer_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, propertyList, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> result) {
                Map<Integer, Property> map = new HashMap<>();
                for (Property p : result) {
                    map.put(p.getInstanceID(), p);
                }

                Property property = map.get(PROPERTY_Manufacturer_InstanceID);
                // onSucceed is reached only after isValueValid() returned true; this error is
                // created here, not by the controller.
                if (!property.isValueValid()) {
                    mIHandler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                } else {
                    mIHandler.onSucceed((String) property.getValue());
                }
            }

            @Override
            public void onFailed(IotError error) {
                mIHandler.onFailed(error);
            }
        });
    }

    /**
     * Reads instance ID 2 alone, with the same request and validity check as getManufacturer.
     */
    public void getModel(final GetModelCompletionHandler mIHandler) throws IotException {
        List<Property> propertyList = new ArrayList<>();
        propertyList.add(getService().getProperty(PROPERTY_Model_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, propertyList, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> result) {
                Map<Integer, Property> map = new HashMap<>();
                for (Property p : result) {
                    map.put(p.getInstanceID(), p);
                }

                Property property = map.get(PROPERTY_Model_InstanceID);
                if (!property.isValueValid()) {
                    mIHandler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                } else {
                    mIHandler.onSucceed((String) property.getValue());
                }
            }

            @Override
            public void onFailed(IotError error) {
                mIHandler.onFailed(error);
            }
        });
    }

    /**
     * Reads instance ID 3 alone; getProperties delivers the same value as its third argument.
     */
    public void getSerial_number(final GetSerial_numberCompletionHandler mIHandler) throws IotException {
        List<Property> propertyList = new ArrayList<>();
        propertyList.add(getService().getProperty(PROPERTY_Serial_number_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, propertyList, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> result) {
                Map<Integer, Property> map = new HashMap<>();
                for (Property p : result) {
                    map.put(p.getInstanceID(), p);
                }

                Property property = map.get(PROPERTY_Serial_number_InstanceID);
                if (!property.isValueValid()) {
                    mIHandler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                } else {
                    mIHandler.onSucceed((String) property.getValue());
                }
            }

            @Override
            public void onFailed(IotError error) {
                mIHandler.onFailed(error);
            }
        });
    }

    /**
     * Reads instance ID 4 alone, with the same request and validity check as the getters above.
     */
    public void getFirmware_revision(final GetFirmware_revisionCompletionHandler mIHandler) throws IotException {
        List<Property> propertyList = new ArrayList<>();
        propertyList.add(getService().getProperty(PROPERTY_Firmware_revision_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, propertyList, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> result) {
                Map<Integer, Property> map = new HashMap<>();
                for (Property p : result) {
                    map.put(p.getInstanceID(), p);
                }

                Property property = map.get(PROPERTY_Firmware_revision_InstanceID);
                if (!property.isValueValid()) {
                    mIHandler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                } else {
                    mIHandler.onSucceed((String) property.getValue());
                }
            }

            @Override
            public void onFailed(IotError error) {
                mIHandler.onFailed(error);
            }
        });
    }

    /**
     * Receives the values in the order the properties are requested; any of them may be null when
     * the device marked it invalid.
     */
    public interface GetPropertiesCompletionHandler {
        void onSucceed(String manufacturer, String model, String serial_number, String firmware_revision);

        void onFailed(IotError error);
    }

    /**
     * Single-value callbacks whose onFailed gets either the controller's error or
     * CLIENT_REQUEST_ERROR for an invalid value.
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
}
