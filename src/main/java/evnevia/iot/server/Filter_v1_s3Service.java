/*
 * Reads the single integer property of one device service and invokes one of its actions, passing
 * the outcomes to callbacks. getProperties and getFilter_life_level send the same one-property
 * request through getPropertiesV2 but treat an invalid value differently: the first passes null to
 * onSucceed, the second calls onFailed with CLIENT_REQUEST_ERROR. invokereset_filter_life writes
 * one argument into the action, sends it through invokeActionV2 and reports completion without a
 * value.
 */
package evnevia.iot.server;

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

public class Filter_v1_s3Service extends AbstractService {

    public static final int PROPERTY_Filter_life_level_InstanceID = 1;

    /**
     * Has the same value 1 as the property ID above without clashing, because actions are looked
     * up through getAction rather than getProperty.
     */
    public static final int ACTION_reset_filter_life_InstanceID = 1;

    private static final String TAG = "Filter_v1_s3Service";

    private Device mDevice;

    public Filter_v1_s3Service(Device device) {
        this.mDevice = device;
    }

    /**
     * Hands the service definition to the base class; getService() supplies the property and the
     * action used below.
     */
    public Filter_v1_s3Service(Device device, Service service) {
        super(service);
        this.mDevice = device;
    }

    public void getProperties(final GetPropertiesCompletionHandler mIHandler) throws IotException {
        List<Property> propertyList = new ArrayList<>();
        propertyList.add(getService().getProperty(PROPERTY_Filter_life_level_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, propertyList, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> result) {
                // Results are matched by instance ID here too, even though only one property was
                // requested.
                Map<Integer, Property> map = new HashMap<>();
                for (Property p : result) {
                    map.put(p.getInstanceID(), p);
                }

                // Null reaches onSucceed when the value is invalid, so callers of getProperties
                // must check for null, whereas getFilter_life_level fails instead.
                Integer filter_life_level = null;
                Property property0 = map.get(PROPERTY_Filter_life_level_InstanceID);
                if (property0.isValueValid()) {
                    filter_life_level = (Integer) property0.getValue();
                }
                mIHandler.onSucceed(filter_life_level);
            }

            @Override
            public void onFailed(IotError error) {
                mIHandler.onFailed(error);
            }
        });
    }

    public void getFilter_life_level(final GetFilter_life_levelCompletionHandler mIHandler) throws IotException {
        List<Property> propertyList = new ArrayList<>();
        propertyList.add(getService().getProperty(PROPERTY_Filter_life_level_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, propertyList, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> result) {
                Map<Integer, Property> map = new HashMap<>();
                for (Property p : result) {
                    map.put(p.getInstanceID(), p);
                }

                Property property = map.get(PROPERTY_Filter_life_level_InstanceID);
                // An invalid value becomes CLIENT_REQUEST_ERROR, so onSucceed here only ever
                // receives a value the device marked valid.
                if (!property.isValueValid()) {
                    mIHandler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                } else {
                    mIHandler.onSucceed((Integer) property.getValue());
                }
            }

            @Override
            public void onFailed(IotError error) {
                mIHandler.onFailed(error);
            }
        });
    }

    /**
     * Sets argument 1 to event_in_int before invoking; the returned Action is not read, so success
     * carries no result value.
     */
    public void invokereset_filter_life(Integer event_in_int, final CompletedHandler mIHandler) throws IotException {
        Action action = getService().getAction(ACTION_reset_filter_life_InstanceID);
        action.setArgumentValue(1, event_in_int);

        MiotManager.getInstance();
        MiotManager.getControllerManager().invokeActionV2(mDevice, action, new CommonHandler<Action>() {
            @Override
            public void onSucceed(Action result) {
                mIHandler.onSucceed();
            }

            @Override
            public void onFailed(IotError error) {
                // CompletedHandler's onFailed takes the IotError directly, unlike the
                // code-and-message form used for the manual clean action.
                mIHandler.onFailed(error);
            }
        });
    }

    public interface GetPropertiesCompletionHandler {
        void onSucceed(Integer filter_life_level);

        void onFailed(IotError error);
    }

    /**
     * Has the same signature as GetPropertiesCompletionHandler, but its onSucceed is called only
     * with a value the device marked valid.
     */
    public interface GetFilter_life_levelCompletionHandler {
        void onSucceed(Integer filter_life_level);

        void onFailed(IotError error);
    }
}
