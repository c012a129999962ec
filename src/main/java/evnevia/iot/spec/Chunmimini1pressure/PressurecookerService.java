/*
 * Reads the status, fault, remaining time and temperature properties of a cooking device and
 * invokes its start-cook and cancel-cooking actions, all through the MiotManager controller
 * manager. Each read takes Property objects from the wrapped Service by instance ID and sends them
 * with the stored Device to getPropertiesV2. The reply is indexed by instance ID, and its values
 * are cast and handed to a nested completion handler. The two action methods take an Action from
 * the same Service, optionally set its argument, send it with invokeActionV2 and report through
 * the library's CompletedHandler. Request errors are forwarded unchanged to the caller's onFailed.
 */
package evnevia.iot.spec.Chunmimini1pressure;

import com.mi.iot.common.abstractdevice.AbstractService;
import com.mi.iot.common.error.IotError;
import com.mi.iot.common.exception.IotException;
import com.mi.iot.common.handler.CommonHandler;
import com.mi.iot.common.handler.CompletedHandler;
import com.mi.iot.common.instance.Action;
import com.mi.iot.common.instance.Device;
import com.mi.iot.common.instance.Property;
import com.mi.iot.common.instance.Service;
import com.miot.api.MiotManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PressurecookerService extends AbstractService {
    private static final String TAG = "PressurecookerService";

    /**
     * Property instance IDs within this service; they are not consecutive (4 and 6 are absent), so
     * code must look properties up by these constants rather than by position.
     */
    public static final int PROPERTY_Status_InstanceID  = 1;
    public static final int PROPERTY_Fault_InstanceID  = 2;
    /**
     * No getter reads Cookmode; it serves only as the argument key when starting a cook.
     */
    public static final int PROPERTY_Cookmode_InstanceID  = 3;
    public static final int PROPERTY_Lefttime_InstanceID  = 5;
    public static final int PROPERTY_Temperature_InstanceID  = 7;

    /**
     * Action instance IDs are fetched with getAction, separately from properties, so
     * ACTION_start_cook_InstanceID and PROPERTY_Status_InstanceID can both be 1.
     */
    public static final int ACTION_start_cook_InstanceID  = 1;
    public static final int ACTION_cancel_cooking_InstanceID  = 2;

    /**
     * Device addressed by every read and action; set once by a constructor.
     */
    private Device mDevice;

    public PressurecookerService(Device device) {
        mDevice = device;
    }

    /**
     * Passes the Service to AbstractService so that the inherited getService() used by every
     * method returns it; the one-argument form calls the superclass's no-argument constructor
     * instead.
     */
    public PressurecookerService(Device device, Service mService) {
        super(mService);
        mDevice = device;
    }
    

    /**
     * Reads four properties in one request, leaving out Cookmode. An invalid value becomes a null
     * argument rather than a failure, so a caller may receive, for example, a valid status and
     * fault with a null lefttime.
     */
    public void getProperties(final GetPropertiesCompletionHandler mIHandler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Status_InstanceID));
        properties.add(getService().getProperty(PROPERTY_Fault_InstanceID));
        properties.add(getService().getProperty(PROPERTY_Lefttime_InstanceID));
        properties.add(getService().getProperty(PROPERTY_Temperature_InstanceID));
        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                // Indexing by instance ID makes the lookups independent of reply order. The reply
                // must hold an entry for each requested ID, and a later duplicate overwrites an
                // earlier one.
                Map<Integer, Property> maps = new HashMap<>();
                for(Property property : properties) {
                    maps.put(property.getInstanceID(), property);
                }
                Property prop = maps.get(PROPERTY_Status_InstanceID);
                // Status, fault and lefttime values must be Integer, and temperature must be a
                // Double, for these casts to succeed; a temperature held as an Integer would fail
                // its cast.
                Integer status = prop.isValueValid() ? (Integer)prop.getValue() : null;
                prop = maps.get(PROPERTY_Fault_InstanceID);
                Integer fault = prop.isValueValid() ? (Integer)prop.getValue() : null;
                prop = maps.get(PROPERTY_Lefttime_InstanceID);
                Integer lefttime = prop.isValueValid() ? (Integer)prop.getValue() : null;
                prop = maps.get(PROPERTY_Temperature_InstanceID);
                Double temperature = prop.isValueValid() ? (Double)prop.getValue() : null;
                mIHandler.onSucceed(status, fault, lefttime, temperature);
            }
            @Override
            public void onFailed(IotError error) {
                    mIHandler.onFailed(error);
            }
        });
    }

    /**
     * All single-property reads share one rule. A value that passes isValueValid() goes to
     * onSucceed, anything else is reported as IotError.CLIENT_REQUEST_ERROR, and errors from the
     * request reach onFailed unchanged.
     */
    public void getStatus(final GetStatusCompletionHandler mIHandler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Status_InstanceID));
        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> maps = new HashMap<>();
                for(Property property : properties) {
                    maps.put(property.getInstanceID(), property);
                }
                Property prop = maps.get(PROPERTY_Status_InstanceID);
                if (prop.isValueValid()) {
                    mIHandler.onSucceed((Integer) prop.getValue());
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
     * Reads the fault code (ID 2) as an Integer, under the same rule as getStatus.
     */
    public void getFault(final GetFaultCompletionHandler mIHandler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Fault_InstanceID));
        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> maps = new HashMap<>();
                for(Property property : properties) {
                    maps.put(property.getInstanceID(), property);
                }
                Property prop = maps.get(PROPERTY_Fault_InstanceID);
                if (prop.isValueValid()) {
                    mIHandler.onSucceed((Integer) prop.getValue());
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
     * Reads lefttime (ID 5) as an Integer, under the same rule as getStatus.
     */
    public void getLefttime(final GetLefttimeCompletionHandler mIHandler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Lefttime_InstanceID));
        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> maps = new HashMap<>();
                for(Property property : properties) {
                    maps.put(property.getInstanceID(), property);
                }
                Property prop = maps.get(PROPERTY_Lefttime_InstanceID);
                if (prop.isValueValid()) {
                    mIHandler.onSucceed((Integer) prop.getValue());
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
     * Reads the temperature (ID 7); unlike the other getters, its value is cast to Double,
     * matching the argument of GetTemperatureCompletionHandler.
     */
    public void getTemperature(final GetTemperatureCompletionHandler mIHandler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Temperature_InstanceID));
        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> maps = new HashMap<>();
                for(Property property : properties) {
                    maps.put(property.getInstanceID(), property);
                }
                Property prop = maps.get(PROPERTY_Temperature_InstanceID);
                if (prop.isValueValid()) {
                    mIHandler.onSucceed((Double) prop.getValue());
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
     * Starts cooking with one argument. cookmode is stored on the Action under the Cookmode
     * property ID (3), and then the Action is sent; the value is passed as given, with no null or
     * range check in this method.
     */
    public void invokestart_cook(Integer cookmode, final CompletedHandler mIHandler) throws IotException {
        Action mAction = getService().getAction(ACTION_start_cook_InstanceID);
        mAction.setArgumentValue(PROPERTY_Cookmode_InstanceID, cookmode);
        MiotManager.getInstance();
        MiotManager.getControllerManager().invokeActionV2(mDevice, mAction, new CommonHandler<Action>() {
                @Override
                public void onSucceed(Action action) {
                    mIHandler.onSucceed();
                }
                
                @Override
                public void onFailed(IotError error) {
                    mIHandler.onFailed(error);
                }
        });
    }

    /**
     * Cancels cooking; no argument is set on this action before it is sent.
     */
    public void invokecancel_cooking(final CompletedHandler mIHandler) throws IotException {
        Action mAction = getService().getAction(ACTION_cancel_cooking_InstanceID);
        MiotManager.getInstance();
        MiotManager.getControllerManager().invokeActionV2(mDevice, mAction, new CommonHandler<Action>() {
                @Override
                public void onSucceed(Action action) {
                    mIHandler.onSucceed();
                }
                
                @Override
                public void onFailed(IotError error) {
                    mIHandler.onFailed(error);
                }
        });
    }

    
    /**
     * Callback for getProperties; each value may be null when the reply held no valid value for
     * that property.
     */
    public interface GetPropertiesCompletionHandler {
        void onSucceed(Integer status, Integer fault, Integer lefttime, Double temperature);
        void onFailed(IotError error);
    }
    /**
     * Callbacks for the single getters; onSucceed only gets a value that passed isValueValid(),
     * and onFailed covers both request errors and CLIENT_REQUEST_ERROR for invalid values.
     */
    public interface GetStatusCompletionHandler {
        void onSucceed(Integer status);
        void onFailed(IotError error);
    }
    public interface GetFaultCompletionHandler {
        void onSucceed(Integer fault);
        void onFailed(IotError error);
    }
    public interface GetLefttimeCompletionHandler {
        void onSucceed(Integer lefttime);
        void onFailed(IotError error);
    }
    public interface GetTemperatureCompletionHandler {
        void onSucceed(Double temperature);
        void onFailed(IotError error);
    }
    

    
}
