/*
 * Reads four descriptive string properties of a device (instance IDs 1 to 4 of its service)
 * through the MiotManager controller manager, either all in one request or one at a time. Each
 * read method takes Property objects from the wrapped Service and sends them with the stored
 * Device to getPropertiesV2. The reply comes back through an anonymous CommonHandler, which
 * indexes it by instance ID and passes the chosen values as strings to one of the nested
 * completion-handler interfaces. An error from the request is forwarded unchanged to that
 * handler's onFailed.
 */
package evnevia.iot.spec.Chunmimini1pressure;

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

/**
    This service provides read-only information related to the device or product.
*/

public class DeviceinformationService extends AbstractService {
    private static final String TAG = "DeviceinformationService";

    /**
     * Instance IDs that key both the request list and the lookup of the reply; each getter asks
     * the wrapped Service for the Property with this ID.
     */
    public static final int PROPERTY_Manufacturer_InstanceID  = 1;
    public static final int PROPERTY_Model_InstanceID  = 2;
    public static final int PROPERTY_Serialnumber_InstanceID  = 3;
    public static final int PROPERTY_Firmwarerevision_InstanceID  = 4;

    /**
     * Device sent with every property request; set once by a constructor and not reassigned here.
     */
    private Device mDevice;

    public DeviceinformationService(Device device) {
        mDevice = device;
    }

    /**
     * Hands the Service to AbstractService so that the inherited getService() used by each read
     * method returns it; the one-argument constructor calls the superclass's no-argument
     * constructor instead.
     */
    public DeviceinformationService(Device device, Service mService) {
        super(mService);
        mDevice = device;
    }
    

    /**
     * Fetches all four properties in one request. Unlike the single getters, a property whose
     * value is not valid becomes null in its argument rather than failing the call, so a handler
     * may get, for example, a manufacturer and model with a null serial number.
     */
    public void getProperties(final GetPropertiesCompletionHandler mIHandler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Manufacturer_InstanceID));
        properties.add(getService().getProperty(PROPERTY_Model_InstanceID));
        properties.add(getService().getProperty(PROPERTY_Serialnumber_InstanceID));
        properties.add(getService().getProperty(PROPERTY_Firmwarerevision_InstanceID));
        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                // The reply is turned into a map keyed by instance ID so each value is found by
                // ID, not by list position; for a reply ordered [4, 1, 3, 2], maps.get(1) still
                // yields the manufacturer. If an ID appears twice, the later entry overwrites the
                // earlier one.
                Map<Integer, Property> maps = new HashMap<>();
                for(Property property : properties) {
                    maps.put(property.getInstanceID(), property);
                }
                Property prop = maps.get(PROPERTY_Manufacturer_InstanceID);
                // Each lookup expects the reply to hold an entry for the requested ID, and a valid
                // value must be a String for the cast to succeed.
                String manufacturer = prop.isValueValid() ? (String)prop.getValue() : null;
                prop = maps.get(PROPERTY_Model_InstanceID);
                String model = prop.isValueValid() ? (String)prop.getValue() : null;
                prop = maps.get(PROPERTY_Serialnumber_InstanceID);
                String serialnumber = prop.isValueValid() ? (String)prop.getValue() : null;
                prop = maps.get(PROPERTY_Firmwarerevision_InstanceID);
                String firmwarerevision = prop.isValueValid() ? (String)prop.getValue() : null;
                mIHandler.onSucceed(manufacturer, model, serialnumber, firmwarerevision);
            }
            @Override
            public void onFailed(IotError error) {
                    mIHandler.onFailed(error);
            }
        });
    }

    /**
     * Reads only the manufacturer; an invalid value is reported as IotError.CLIENT_REQUEST_ERROR
     * instead of a null success, so onSucceed is only called with a value that passed
     * isValueValid().
     */
    public void getManufacturer(final GetManufacturerCompletionHandler mIHandler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Manufacturer_InstanceID));
        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> maps = new HashMap<>();
                for(Property property : properties) {
                    maps.put(property.getInstanceID(), property);
                }
                Property prop = maps.get(PROPERTY_Manufacturer_InstanceID);
                // getModel, getSerialnumber and getFirmwarerevision follow the same rule: a valid
                // value goes to onSucceed, anything else becomes CLIENT_REQUEST_ERROR, and an
                // error from the request itself is passed on unchanged by onFailed below.
                if (prop.isValueValid()) {
                    mIHandler.onSucceed((String) prop.getValue());
                } else {
                    mIHandler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                }                
            }
            @Override
            public void onFailed(IotError error) {
                    mIHandler.onFailed(error);
            }
        });
    }


    /**
     * Reads only the model string (ID 2), with the same valid-or-CLIENT_REQUEST_ERROR rule as
     * getManufacturer.
     */
    public void getModel(final GetModelCompletionHandler mIHandler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Model_InstanceID));
        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> maps = new HashMap<>();
                for(Property property : properties) {
                    maps.put(property.getInstanceID(), property);
                }
                Property prop = maps.get(PROPERTY_Model_InstanceID);
                if (prop.isValueValid()) {
                    mIHandler.onSucceed((String) prop.getValue());
                } else {
                    mIHandler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                }                
            }
            @Override
            public void onFailed(IotError error) {
                    mIHandler.onFailed(error);
            }
        });
    }


    /**
     * Reads only the serial number (ID 3), under the same rule as getManufacturer.
     */
    public void getSerialnumber(final GetSerialnumberCompletionHandler mIHandler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Serialnumber_InstanceID));
        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> maps = new HashMap<>();
                for(Property property : properties) {
                    maps.put(property.getInstanceID(), property);
                }
                Property prop = maps.get(PROPERTY_Serialnumber_InstanceID);
                if (prop.isValueValid()) {
                    mIHandler.onSucceed((String) prop.getValue());
                } else {
                    mIHandler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                }                
            }
            @Override
            public void onFailed(IotError error) {
                    mIHandler.onFailed(error);
            }
        });
    }


    /**
     * Reads only the firmware revision (ID 4), under the same rule as getManufacturer.
     */
    public void getFirmwarerevision(final GetFirmwarerevisionCompletionHandler mIHandler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Firmwarerevision_InstanceID));
        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> maps = new HashMap<>();
                for(Property property : properties) {
                    maps.put(property.getInstanceID(), property);
                }
                Property prop = maps.get(PROPERTY_Firmwarerevision_InstanceID);
                if (prop.isValueValid()) {
                    mIHandler.onSucceed((String) prop.getValue());
                } else {
                    mIHandler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                }                
            }
            @Override
            public void onFailed(IotError error) {
                mIHandler.onFailed(error);
            }
        });
    }

    
    /**
     * Callback for getProperties; any of the four strings may be null when the reply held no valid
     * value for it, while onFailed carries an error for the whole request.
     */
    public interface GetPropertiesCompletionHandler {
        void onSucceed(String manufacturer, String model, String serialnumber, String firmwarerevision);
        void onFailed(IotError error);
    }
    /**
     * Callbacks for the single getters; onFailed receives both errors from the request and
     * CLIENT_REQUEST_ERROR when the returned value was not valid.
     */
    public interface GetManufacturerCompletionHandler {
        void onSucceed(String manufacturer);
        void onFailed(IotError error);
    }
    public interface GetModelCompletionHandler {
        void onSucceed(String model);
        void onFailed(IotError error);
    }
    public interface GetSerialnumberCompletionHandler {
        void onSucceed(String serialnumber);
        void onFailed(IotError error);
    }
    public interface GetFirmwarerevisionCompletionHandler {
        void onSucceed(String firmwarerevision);
        void onFailed(IotError error);
    }
    

    
}
