/*
 * Wraps one device service for reading properties and calling one action, and passes the results
 * to the callback interfaces declared at the end of the class. Each read method looks up Property
 * objects in the wrapped service by the instance-ID constants and sends them with the stored
 * device through the controller manager's getPropertiesV2. It then indexes the returned list by
 * instance ID and casts each value to Integer or String before calling the handler. The batch read
 * passes an invalid value on as null, while each single-property read turns an invalid value into
 * a CLIENT_REQUEST_ERROR failure. invokeManual_clean follows the same path through invokeActionV2
 * and reports one Integer result.
 */
package evnevia.iot.server;

import com.mi.iot.common.abstractdevice.AbstractService;
import com.mi.iot.common.error.IotError;
import com.mi.iot.common.exception.IotException;
import com.mi.iot.common.handler.CommonHandler;
import com.mi.iot.common.instance.Action;
import com.mi.iot.common.instance.Device;
import com.mi.iot.common.instance.Property;
import com.mi.iot.common.instance.Service;
import com.miot.api.MiotManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every request pairs the stored device with Property or Action objects taken from getService(),
 * which is inherited from the base class.
 */
public class Custom_v1_s7Service extends AbstractService {

    /**
     * These IDs pick the properties to request through getService().getProperty and are used again
     * as keys into the result map, so changing a value here changes both the request and the
     * lookup.
     */
    public static final int PROPERTY_Pcb_poweron_duration_InstanceID = 2;
    public static final int PROPERTY_Pcb_use_duration_InstanceID = 3;
    public static final int PROPERTY_Ro_poweron_duration_InstanceID = 4;
    public static final int PROPERTY_Ro_use_duration_InstanceID = 5;
    public static final int PROPERTY_Tap_type_InstanceID = 6;
    public static final int PROPERTY_Out_water_data_InstanceID = 7;
    public static final int PROPERTY_Last_clean_timestamp_InstanceID = 8;
    public static final int PROPERTY_In_temp_string_InstanceID = 9;
    public static final int PROPERTY_Clean_start_time_InstanceID = 10;
    public static final int PROPERTY_Clean_state_InstanceID = 11;
    public static final int PROPERTY_Event_out_string_InstanceID = 12;
    public static final int PROPERTY_Action_out_int_InstanceID = 13;

    /**
     * Looked up through getAction rather than getProperty, so its numbering is separate from the
     * property IDs above.
     */
    public static final int ACTION_manual_clean_InstanceID = 1;

    private static final String TAG = "Custom_v1_s7Service";

    /**
     * Sent with every controller request; it is assigned only in the constructors.
     */
    private Device mDevice;

    /**
     * Stores only the device and passes no Service to the base class.
     */
    public Custom_v1_s7Service(Device device) {
        this.mDevice = device;
    }

    /**
     * Hands the service definition to the base class, whose getService() the methods below use to
     * find their properties and action.
     */
    public Custom_v1_s7Service(Device device, Service service) {
        super(service);
        this.mDevice = device;
    }

    /**
     * Requests nine of the service's properties in a single getPropertiesV2 call, so one callback
     * delivers all of them instead of nine separate reads.
     */
    public void getProperties(final GetPropertiesCompletionHandler mIHandler) throws IotException {
        // The order of these additions does not have to match the handler's parameter order,
        // because results are matched back by instance ID, not by position.
        List<Property> propertyList = new ArrayList<>();
        propertyList.add(getService().getProperty(PROPERTY_Pcb_poweron_duration_InstanceID));
        propertyList.add(getService().getProperty(PROPERTY_Pcb_use_duration_InstanceID));
        propertyList.add(getService().getProperty(PROPERTY_Ro_poweron_duration_InstanceID));
        propertyList.add(getService().getProperty(PROPERTY_Ro_use_duration_InstanceID));
        propertyList.add(getService().getProperty(PROPERTY_Tap_type_InstanceID));
        propertyList.add(getService().getProperty(PROPERTY_Out_water_data_InstanceID));
        propertyList.add(getService().getProperty(PROPERTY_Last_clean_timestamp_InstanceID));
        propertyList.add(getService().getProperty(PROPERTY_Clean_start_time_InstanceID));
        propertyList.add(getService().getProperty(PROPERTY_Clean_state_InstanceID));

        MiotManager.getInstance();
        // The anonymous CommonHandler turns the generic List<Property> result into the typed
        // callback; mIHandler is declared final so that this inner class can capture it.
        MiotManager.getControllerManager().getPropertiesV2(mDevice, propertyList, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> result) {
                // Indexing by instance ID finds each value whatever order the returned list has;
                // if two entries share an ID, the later one overwrites the earlier.
                Map<Integer, Property> map = new HashMap<>();
                for (Property p : result) {
                    map.put(p.getInstanceID(), p);
                }

                // Each value starts as null and is replaced only when the device marked it valid,
                // so one bad property does not fail the whole batch. Example: if property 7 comes
                // back invalid and the rest are valid, onSucceed still fires with out_water_data
                // null and the other eight values set.
                Integer pcb_poweron_duration = null;
                Property property0 = map.get(PROPERTY_Pcb_poweron_duration_InstanceID);
                if (property0.isValueValid()) {
                    pcb_poweron_duration = (Integer) property0.getValue();
                }

                Integer pcb_use_duration = null;
                Property property1 = map.get(PROPERTY_Pcb_use_duration_InstanceID);
                if (property1.isValueValid()) {
                    pcb_use_duration = (Integer) property1.getValue();
                }

                Integer ro_poweron_duration = null;
                Property property2 = map.get(PROPERTY_Ro_poweron_duration_InstanceID);
                if (property2.isValueValid()) {
                    ro_poweron_duration = (Integer) property2.getValue();
                }

                Integer ro_use_duration = null;
                Property property3 = map.get(PROPERTY_Ro_use_duration_InstanceID);
                if (property3.isValueValid()) {
                    ro_use_duration = (Integer) property3.getValue();
                }

                Integer tap_type = null;
                Property property4 = map.get(PROPERTY_Tap_type_InstanceID);
                if (property4.isValueValid()) {
                    tap_type = (Integer) property4.getValue();
                }

                // The only String in this batch; the cast expects the device to report instance ID
                // 7 as a string, matching the String parameter of GetPropertiesCompletionHandler.
                String out_water_data = null;
                Property property5 = map.get(PROPERTY_Out_water_data_InstanceID);
                if (property5.isValueValid()) {
                    out_water_data = (String) property5.getValue();
                }

                Integer last_clean_timestamp = null;
                Property property6 = map.get(PROPERTY_Last_clean_timestamp_InstanceID);
                if (property6.isValueValid()) {
                    last_clean_timestamp = (Integer) property6.getValue();
                }

                Integer clean_start_time = null;
                Property property8 = map.get(PROPERTY_Clean_start_time_InstanceID);
                if (property8.isValueValid()) {
                    clean_start_time = (Integer) property8.getValue();
                }

                Integer clean_state = null;
                Property property9 = map.get(PROPERTY_Clean_state_InstanceID);
                if (property9.isValueValid()) {
                    clean_state = (Integer) property9.getValue();
                }
                // Argument order follows the GetPropertiesCompletionHandler signature, not the
                // request list; since eight of the nine are Integer, swapping two of them would
                // still compile but would pass the wrong values.
                mIHandler.onSucceed(pcb_poweron_duration, pcb_use_duration, ro_poweron_duration, ro_use_duration, tap_type, out_water_data, last_clean_timestamp, clean_start_time, clean_state);
            }

            @Override
            public void onFailed(IotError error) {
                // Request-level failures pass through with the original IotError, so callers see
                // the controller's error rather than a local one.
                mIHandler.onFailed(error);
            }
        });
    }

    /**
     * Sends a one-element list through getPropertiesV2 and, unlike getProperties, treats an
     * invalid value as a failure instead of passing null.
     */
    public void getPcb_poweron_duration(final GetPcb_poweron_durationCompletionHandler mIHandler) throws IotException {
        List<Property> propertyList = new ArrayList<>();
        propertyList.add(getService().getProperty(PROPERTY_Pcb_poweron_duration_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, propertyList, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> result) {
                Map<Integer, Property> map = new HashMap<>();
                for (Property p : result) {
                    map.put(p.getInstanceID(), p);
                }

                // Looks up the result with the same constant that built the request, which pairs
                // this answer with that request.
                Property property = map.get(PROPERTY_Pcb_poweron_duration_InstanceID);
                // An invalid value is reported as IotError.CLIENT_REQUEST_ERROR, so onSucceed is
                // reached only after isValueValid() returned true.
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
     * Reads instance ID 3 alone; a failed request and an invalid value both end in onFailed, but
     * with different IotError values.
     */
    public void getPcb_use_duration(final GetPcb_use_durationCompletionHandler mIHandler) throws IotException {
        List<Property> propertyList = new ArrayList<>();
        propertyList.add(getService().getProperty(PROPERTY_Pcb_use_duration_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, propertyList, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> result) {
                Map<Integer, Property> map = new HashMap<>();
                for (Property p : result) {
                    map.put(p.getInstanceID(), p);
                }

                Property property = map.get(PROPERTY_Pcb_use_duration_InstanceID);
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
     * Reads instance ID 4 alone, with the same one-element request and validity check as the
     * getters above.
     */
    public void getRo_poweron_duration(final GetRo_poweron_durationCompletionHandler mIHandler) throws IotException {
        List<Property> propertyList = new ArrayList<>();
        propertyList.add(getService().getProperty(PROPERTY_Ro_poweron_duration_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, propertyList, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> result) {
                Map<Integer, Property> map = new HashMap<>();
                for (Property p : result) {
                    map.put(p.getInstanceID(), p);
                }

                Property property = map.get(PROPERTY_Ro_poweron_duration_InstanceID);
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
     * Reads instance ID 5; the Integer cast expects the device to report this property as an
     * integer.
     */
    public void getRo_use_duration(final GetRo_use_durationCompletionHandler mIHandler) throws IotException {
        List<Property> propertyList = new ArrayList<>();
        propertyList.add(getService().getProperty(PROPERTY_Ro_use_duration_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, propertyList, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> result) {
                Map<Integer, Property> map = new HashMap<>();
                for (Property p : result) {
                    map.put(p.getInstanceID(), p);
                }

                Property property = map.get(PROPERTY_Ro_use_duration_InstanceID);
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
     * Reads instance ID 6 alone; getProperties delivers the same value as its fifth callback
     * argument.
     */
    public void getTap_type(final GetTap_typeCompletionHandler mIHandler) throws IotException {
        List<Property> propertyList = new ArrayList<>();
        propertyList.add(getService().getProperty(PROPERTY_Tap_type_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, propertyList, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> result) {
                Map<Integer, Property> map = new HashMap<>();
                for (Property p : result) {
                    map.put(p.getInstanceID(), p);
                }

                Property property = map.get(PROPERTY_Tap_type_InstanceID);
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
     * Reads instance ID 7 and is the only single getter in this class whose handler receives a
     * String.
     */
    public void getOut_water_data(final GetOut_water_dataCompletionHandler mIHandler) throws IotException {
        List<Property> propertyList = new ArrayList<>();
        propertyList.add(getService().getProperty(PROPERTY_Out_water_data_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, propertyList, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> result) {
                Map<Integer, Property> map = new HashMap<>();
                for (Property p : result) {
                    map.put(p.getInstanceID(), p);
                }

                Property property = map.get(PROPERTY_Out_water_data_InstanceID);
                if (!property.isValueValid()) {
                    mIHandler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                } else {
                    // Casts to String to match GetOut_water_dataCompletionHandler, unlike the
                    // Integer casts in the other getters.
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
     * Reads instance ID 8 alone as an Integer; getProperties delivers it as its seventh argument.
     */
    public void getLast_clean_timestamp(final GetLast_clean_timestampCompletionHandler mIHandler) throws IotException {
        List<Property> propertyList = new ArrayList<>();
        propertyList.add(getService().getProperty(PROPERTY_Last_clean_timestamp_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, propertyList, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> result) {
                Map<Integer, Property> map = new HashMap<>();
                for (Property p : result) {
                    map.put(p.getInstanceID(), p);
                }

                Property property = map.get(PROPERTY_Last_clean_timestamp_InstanceID);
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
     * Reads instance ID 10 alone, with the same request and validity check as the getters above.
     */
    public void getClean_start_time(final GetClean_start_timeCompletionHandler mIHandler) throws IotException {
        List<Property> propertyList = new ArrayList<>();
        propertyList.add(getService().getProperty(PROPERTY_Clean_start_time_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, propertyList, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> result) {
                Map<Integer, Property> map = new HashMap<>();
                for (Property p : result) {
                    map.put(p.getInstanceID(), p);
                }

                Property property = map.get(PROPERTY_Clean_start_time_InstanceID);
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
     * Reads instance ID 11 alone; getProperties delivers it as its last argument.
     */
    public void getClean_state(final GetClean_stateCompletionHandler mIHandler) throws IotException {
        List<Property> propertyList = new ArrayList<>();
        propertyList.add(getService().getProperty(PROPERTY_Clean_state_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, propertyList, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> result) {
                Map<Integer, Property> map = new HashMap<>();
                for (Property p : result) {
                    map.put(p.getInstanceID(), p);
                }

                Property property = map.get(PROPERTY_Clean_state_InstanceID);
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
     * Fills argument 1 of the action with the caller's value, invokes the action on the stored
     * device and reports result 1 as an Integer.
     */
    public void invokeManual_clean(Integer event_in_int, final Manual_cleanCompletionHandler mIHandler) throws IotException {
        Action action = getService().getAction(ACTION_manual_clean_InstanceID);
        // The argument is written before invokeActionV2 is called, which is what lets the request
        // carry the caller's value.
        action.setArgumentValue(1, event_in_int);

        MiotManager.getInstance();
        MiotManager.getControllerManager().invokeActionV2(mDevice, action, new CommonHandler<Action>() {
            @Override
            public void onSucceed(Action result) {
                // Reads result slot 1 of the returned Action and casts it to Integer; it expects
                // the device to return an integer in that slot.
                mIHandler.onSucceed((Integer) result.getResult(1).getValue());
            }

            @Override
            public void onFailed(IotError error) {
                // Unlike the property getters, this handler's onFailed takes a code and a message,
                // so the IotError is split with getCode() and getMessage() here.
                mIHandler.onFailed(error.getCode(), error.getMessage());
            }
        });
    }

    /**
     * Receives the nine requested values in this fixed order; any of them may be null when the
     * device marked that value invalid.
     */
    public interface GetPropertiesCompletionHandler {
        void onSucceed(Integer pcb_poweron_duration, Integer pcb_use_duration, Integer ro_poweron_duration, Integer ro_use_duration, Integer tap_type, String out_water_data, Integer last_clean_timestamp, Integer clean_start_time, Integer clean_state);

        void onFailed(IotError error);
    }

    /**
     * Single-value callbacks: onSucceed gets the value only when it was valid, and otherwise
     * onFailed receives CLIENT_REQUEST_ERROR or the controller's own error.
     */
    public interface GetPcb_poweron_durationCompletionHandler {
        void onSucceed(Integer pcb_poweron_duration);

        void onFailed(IotError error);
    }

    public interface GetPcb_use_durationCompletionHandler {
        void onSucceed(Integer pcb_use_duration);

        void onFailed(IotError error);
    }

    public interface GetRo_poweron_durationCompletionHandler {
        void onSucceed(Integer ro_poweron_duration);

        void onFailed(IotError error);
    }

    public interface GetRo_use_durationCompletionHandler {
        void onSucceed(Integer ro_use_duration);

        void onFailed(IotError error);
    }

    public interface GetTap_typeCompletionHandler {
        void onSucceed(Integer tap_type);

        void onFailed(IotError error);
    }

    /**
     * Its onSucceed takes a String, matching the cast in getOut_water_data.
     */
    public interface GetOut_water_dataCompletionHandler {
        void onSucceed(String out_water_data);

        void onFailed(IotError error);
    }

    public interface GetLast_clean_timestampCompletionHandler {
        void onSucceed(Integer last_clean_timestamp);

        void onFailed(IotError error);
    }

    public interface GetClean_start_timeCompletionHandler {
        void onSucceed(Integer clean_start_time);

        void onFailed(IotError error);
    }

    public interface GetClean_stateCompletionHandler {
        void onSucceed(Integer clean_state);

        void onFailed(IotError error);
    }

    /**
     * The only callback in this class whose onFailed takes a raw code and message instead of an
     * IotError; invokeManual_clean fills them from the IotError.
     */
    public interface Manual_cleanCompletionHandler {
        /**
         * Receives result 1 of the action, as read in invokeManual_clean.
         */
        void onSucceed(Integer event_out_int);

        void onFailed(int code, String err);
    }
}
