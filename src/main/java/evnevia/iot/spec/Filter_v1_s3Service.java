/*
 * Reads a device's filter life level and triggers its reset action through the MiotManager
 * controller. Both getters send the Property for instance ID 1 with getPropertiesV2 and find it in
 * the reply by instance ID. getProperties reports a value that is not valid as null, while
 * getFilter_life_level reports it as a CLIENT_REQUEST_ERROR failure. invokereset_filter_life puts
 * reset_value in argument 1 of action 1 and signals completion without a result value.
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

public class Filter_v1_s3Service extends AbstractService {

    /* decleration of Property
     *
     * public static final int PROPERTY_{property_name}_InstanceID = {InstanceID};
     */
    public static final int PROPERTY_Filter_life_level_InstanceID = 1;



    /* decleration of Action
     *
     * public static final int ACTION_{action_name}_InstanceID = {InstanceID};
     */
    public static final int ACTION_reset_filter_life_InstanceID = 1;

    private static final String TAG = "Filter_v1_s3Service";

    /**
     * The device that every property request and action call in this class is sent to.
     */
    private final Device mDevice;

    public Filter_v1_s3Service(Device device) {
        mDevice = device;
    }

    public Filter_v1_s3Service(Device device, Service service) {
        super(service);
        mDevice = device;
    }

    /**
     * Same single argument as GetFilter_life_levelCompletionHandler, except that here
     * filter_life_level may be null when the device marked it not valid.
     */
    public interface GetPropertiesCompletionHandler {
        void onSucceed(Integer filter_life_level);
        void onFailed(IotError error);
    }

    public interface GetFilter_life_levelCompletionHandler {
        void onSucceed(Integer filter_life_level);
        void onFailed(IotError error);
    }


    /**
     * Succeeds even when the level is not valid, passing null; use getFilter_life_level to get
     * that case as a failure instead.
     */
    public void getProperties(final GetPropertiesCompletionHandler handler) throws IotException {
        List<Property> properties = new ArrayList<>();

        properties.add(getService().getProperty(PROPERTY_Filter_life_level_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> propertyMap = new HashMap<>();

                for (Property property : properties) {
                    propertyMap.put(property.getInstanceID(), property);
                }

                Property property = propertyMap.get(PROPERTY_Filter_life_level_InstanceID);
                Integer filter_life_level = null;
                // The cast assumes an Integer value; any other type would throw inside the
                // callback, and the handler would not be called.
                if (property.isValueValid()) {
                    filter_life_level = (Integer) property.getValue();
                }

                handler.onSucceed(filter_life_level);
            }

            @Override
            public void onFailed(IotError error) {
                handler.onFailed(error);
            }
        });
    }

    /**
     * Same request as getProperties, but a value that is not valid goes to onFailed instead of
     * arriving as null.
     */
    public void getFilter_life_level(final GetFilter_life_levelCompletionHandler handler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Filter_life_level_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> propertyMap = new HashMap<>();

                for (Property property : properties) {
                    propertyMap.put(property.getInstanceID(), property);
                }

                Property property = propertyMap.get(PROPERTY_Filter_life_level_InstanceID);
                if (property.isValueValid()) {
                    handler.onSucceed((Integer) property.getValue());
                } else {
                    // There is no device error to forward, so the fixed CLIENT_REQUEST_ERROR marks
                    // a reply without a valid level.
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
     * Sends action 1 with reset_value as its only argument. The returned action is not inspected:
     * any success reply counts, and errors reach completedHandler.onFailed as the IotError itself.
     */
    public void invokereset_filter_life(Integer reset_value, final CompletedHandler completedHandler) throws IotException {
        final Action action = getService().getAction(ACTION_reset_filter_life_InstanceID);
        action.setArgumentValue(1, reset_value);
        MiotManager.getInstance();
        MiotManager.getControllerManager().invokeActionV2(mDevice, action, new CommonHandler<Action>() {

            @Override
            public void onSucceed(Action outAction) {
                // onSucceed takes no arguments, so whatever results the device returns are dropped
                // here.
                completedHandler.onSucceed();
            }

            @Override
            public void onFailed(IotError error) {
                completedHandler.onFailed(error);
            }
        });
    }
}
