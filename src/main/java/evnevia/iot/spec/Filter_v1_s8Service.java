/*
 * Reads the filter life level (property instance 1) of a device's filter service and invokes its
 * reset action (action instance 1), each through the shared MiotManager controller manager. Every
 * call is asynchronous: a method builds its request from the Service given to the two-argument
 * constructor, sends it, and answers through the caller's handler from inside a CommonHandler
 * callback. The property readers index the reply by instance ID before extracting an Integer, and
 * the two readers differ in how an invalid value is reported.
 */
package evnevia.iot.spec;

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

public class Filter_v1_s8Service extends AbstractService {
    private static final String TAG = "Filter_v1_s8Service";
    /**
     * Device that every request targets; the Service supplies the Property and Action templates
     * sent with it.
     */
    private final Device mDevice;

    public static final int PROPERTY_Filter_life_level_InstanceID = 1;

    public static final int ACTION_reset_filter_life_InstanceID = 1;

    /**
     * Unlike the constructor below, hands no Service to the superclass, while every method here
     * reads its templates through getService().
     */
    public Filter_v1_s8Service(Device device) {
        this.mDevice = device;
    }

    public Filter_v1_s8Service(Device device, Service service) {
        super(service);
        this.mDevice = device;
    }

    /**
     *  get all properties in Filter service
     *
     * @param mIHandler handler to receive result
     */
    public void getProperties(final GetPropertiesCompletionHandler mIHandler) throws IotException {
        List<Property> getPropertyList = new ArrayList<>();
        // One-element request: only instance 1 is asked for, so the reply is expected to contain
        // that instance.
        Property getFilter_life_levelProperty = getService().getProperty(PROPERTY_Filter_life_level_InstanceID);getPropertyList.add(getFilter_life_levelProperty);


        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, getPropertyList, new CommonHandler<List<Property>>() {
                    @Override public void onSucceed(List<Property> properties) {
                        // Keyed by instance ID so the lookup does not depend on reply order; a
                        // repeated ID keeps the last entry.
                        Map<Integer, Property> map = new HashMap<>();
                        for (Property property : properties) {
                            map.put(property.getInstanceID(), property);
                        }


                        Property getFilter_life_levelProperty = map.get(PROPERTY_Filter_life_level_InstanceID);
                        // An invalid value becomes null and still goes to onSucceed, so callers of
                        // this method must check for null rather than wait for onFailed.
                        Integer getFilter_life_levelResult = (getFilter_life_levelProperty.isValueValid()) ? (Integer) getFilter_life_levelProperty.getValue() : null;

                        mIHandler.onSucceed(getFilter_life_levelResult);
                    }

                    @Override public void onFailed(IotError error) {
                        mIHandler.onFailed(error);
                    }
                }
        );
    }

    /**
     *  get property value of Filter_life_level
     *
     * @param mIHandler handler to receive result
     */
    public void getFilter_life_level(final GetFilter_life_levelCompletionHandler mIHandler) throws IotException {
        List<Property> getPropertyList = new ArrayList<>();
        Property getFilter_life_levelProperty = getService().getProperty(PROPERTY_Filter_life_level_InstanceID);getPropertyList.add(getFilter_life_levelProperty);

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, getPropertyList, new CommonHandler<List<Property>>() {
                    @Override public void onSucceed(List<Property> properties) {
                        Map<Integer, Property> map = new HashMap<>();
                        for (Property property : properties) {
                            map.put(property.getInstanceID(), property);
                        }

                        // Same read as getProperties, but an invalid value is reported through
                        // onFailed with CLIENT_REQUEST_ERROR, so onSucceed is reached only when
                        // isValueValid() is true.
                        Property currentProperty = map.get(PROPERTY_Filter_life_level_InstanceID);
                        if (currentProperty.isValueValid()) {
                            mIHandler.onSucceed((Integer) currentProperty.getValue());
                        } else {
                            mIHandler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                        }
                    }

                    @Override public void onFailed(IotError error) {
                        mIHandler.onFailed(error);
                    }
                }
        );
    }

    /**
     * Callback for getProperties; Filter_life_levelValue is null when the device returned an
     * invalid value.
     */
    public interface GetPropertiesCompletionHandler {
        void onSucceed(Integer Filter_life_levelValue);

        void onFailed(IotError error);
    }

    /**
     * Callback for getFilter_life_level; invalid values arrive through onFailed instead of as
     * null.
     */
    public interface GetFilter_life_levelCompletionHandler {
        void onSucceed(Integer Filter_life_levelValue);

        void onFailed(IotError error);
    }

    /**
     * call Service Action reset_filter_life to device
     *
     * @param handler handler to receive result
     */
    public void invokereset_filter_life(Integer begin_value, final CompletedHandler handler) throws IotException {
        Action action = getService().getAction(ACTION_reset_filter_life_InstanceID);
        // begin_value becomes argument 1 of the reset action; no other argument is set here.
        action.setArgumentValue(1, begin_value);

        MiotManager.getInstance();
        MiotManager.getControllerManager().invokeActionV2(mDevice, action, new CommonHandler<Action>() {
                    // The returned Action is discarded, so the caller learns only success or the
                    // IotError.
                    @Override public void onSucceed(Action action) {
                        handler.onSucceed();
                    }

                    @Override public void onFailed(IotError error) {
                        handler.onFailed(error);
                    }
                }
        );
    }

}
