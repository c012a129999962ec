/*
 * Exposes one device service as numbered properties and one action, read and invoked through the
 * MiotManager controller, with results delivered to per-call handler interfaces. Each getter looks
 * up Property objects by instance ID on getService(), sends them with getPropertiesV2, and in the
 * success callback indexes the reply by instance ID before casting each value to the type its
 * handler takes. The bulk getProperties passes null for any value the device reports as not valid
 * and still succeeds. Each single-property getter turns such a value into a CLIENT_REQUEST_ERROR
 * failure instead. invokeManual_clean sends one argument with invokeActionV2 and hands back one
 * result value.
 */
package evnevia.iot.spec;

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

public class Custom_v1_s7Service extends AbstractService {

    /* decleration of Property
     *
     * public static final int PROPERTY_{property_name}_InstanceID = {InstanceID};
     */
    public static final int PROPERTY_Pcb_poweron_duration_InstanceID = 2;
    /**
     * These instance IDs serve twice: they select the Property objects to request from
     * getService(), and they are the keys used to pick values out of the reply, so changing one
     * changes which device property a getter reads.
     */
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



    /* decleration of Action
     *
     * public static final int ACTION_{action_name}_InstanceID = {InstanceID};
     */
    public static final int ACTION_manual_clean_InstanceID = 1;

    private static final String TAG = "Custom_v1_s7Service";

    /**
     * The device every request in this class is addressed to; it is passed with each
     * getPropertiesV2 and invokeActionV2 call.
     */
    private final Device mDevice;

    /**
     * Unlike the two-argument form, this passes no Service to the superclass, while every getter
     * and the action call still go through getService().
     */
    public Custom_v1_s7Service(Device device) {
        mDevice = device;
    }

    /**
     * Hands the service to AbstractService; the getters then use getService() to look up the
     * properties and the action they send.
     */
    public Custom_v1_s7Service(Device device, Service service) {
        super(service);
        mDevice = device;
    }

    /**
     * Receives all nine values from getProperties in one callback; any argument may be null on its
     * own when the device marked that property not valid, and out_water_data is the only String
     * among them.
     */
    public interface GetPropertiesCompletionHandler {
        void onSucceed(Integer pcb_poweron_duration, Integer pcb_use_duration, Integer ro_poweron_duration, Integer ro_use_duration, Integer tap_type, String out_water_data, Integer last_clean_timestamp, Integer clean_start_time, Integer clean_state);
        void onFailed(IotError error);
    }

    /**
     * Single-property handlers like this one never receive null for an invalid value; that case
     * arrives as onFailed with CLIENT_REQUEST_ERROR.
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
     * Reads nine properties in one round trip. For example, if Tap_type comes back not valid and
     * the other eight are valid, onSucceed still fires, with tap_type null and the rest filled in.
     * Because IotException is declared, anything thrown while building or sending the request
     * reaches the caller, not the handler.
     */
    public void getProperties(final GetPropertiesCompletionHandler handler) throws IotException {
        List<Property> properties = new ArrayList<>();

        // The order of these adds only sets the request order; the callback below finds each value
        // by instance ID, not by position.
        properties.add(getService().getProperty(PROPERTY_Pcb_poweron_duration_InstanceID));
        properties.add(getService().getProperty(PROPERTY_Pcb_use_duration_InstanceID));
        properties.add(getService().getProperty(PROPERTY_Ro_poweron_duration_InstanceID));
        properties.add(getService().getProperty(PROPERTY_Ro_use_duration_InstanceID));
        properties.add(getService().getProperty(PROPERTY_Tap_type_InstanceID));
        properties.add(getService().getProperty(PROPERTY_Out_water_data_InstanceID));
        properties.add(getService().getProperty(PROPERTY_Last_clean_timestamp_InstanceID));
        properties.add(getService().getProperty(PROPERTY_Clean_start_time_InstanceID));
        properties.add(getService().getProperty(PROPERTY_Clean_state_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> propertyMap = new HashMap<>();

                // Keying by instance ID makes the unpacking independent of the order the
                // controller returns properties in; if two entries shared an ID, the later one
                // would replace the earlier.
                for (Property property : properties) {
                    propertyMap.put(property.getInstanceID(), property);
                }

                Property property = propertyMap.get(PROPERTY_Pcb_poweron_duration_InstanceID);
                Integer pcb_poweron_duration = null;
                // A value that is not valid leaves the local at null instead of failing the whole
                // call, so one unreadable property does not hide the other eight.
                if (property.isValueValid()) {
                    // The cast assumes the device delivers this value as an Integer; any other
                    // type would throw ClassCastException inside the callback, and the handler
                    // would not be called.
                    pcb_poweron_duration = (Integer) property.getValue();
                }

                property = propertyMap.get(PROPERTY_Pcb_use_duration_InstanceID);
                Integer pcb_use_duration = null;
                if (property.isValueValid()) {
                    pcb_use_duration = (Integer) property.getValue();
                }

                property = propertyMap.get(PROPERTY_Ro_poweron_duration_InstanceID);
                Integer ro_poweron_duration = null;
                if (property.isValueValid()) {
                    ro_poweron_duration = (Integer) property.getValue();
                }

                property = propertyMap.get(PROPERTY_Ro_use_duration_InstanceID);
                Integer ro_use_duration = null;
                if (property.isValueValid()) {
                    ro_use_duration = (Integer) property.getValue();
                }

                property = propertyMap.get(PROPERTY_Tap_type_InstanceID);
                Integer tap_type = null;
                if (property.isValueValid()) {
                    tap_type = (Integer) property.getValue();
                }

                property = propertyMap.get(PROPERTY_Out_water_data_InstanceID);
                String out_water_data = null;
                if (property.isValueValid()) {
                    // Out_water_data is the one value read as a String; every other value in this
                    // method is cast to Integer.
                    out_water_data = (String) property.getValue();
                }

                property = propertyMap.get(PROPERTY_Last_clean_timestamp_InstanceID);
                Integer last_clean_timestamp = null;
                if (property.isValueValid()) {
                    last_clean_timestamp = (Integer) property.getValue();
                }

                property = propertyMap.get(PROPERTY_Clean_start_time_InstanceID);
                Integer clean_start_time = null;
                if (property.isValueValid()) {
                    clean_start_time = (Integer) property.getValue();
                }

                property = propertyMap.get(PROPERTY_Clean_state_InstanceID);
                Integer clean_state = null;
                if (property.isValueValid()) {
                    clean_state = (Integer) property.getValue();
                }

                // Arguments follow the handler's parameter order, which matches the request order:
                // clean_start_time (ID 10) comes right after last_clean_timestamp (ID 8).
                handler.onSucceed(pcb_poweron_duration, pcb_use_duration, ro_poweron_duration, ro_use_duration, tap_type, out_water_data, last_clean_timestamp, clean_start_time, clean_state);
            }

            @Override
            public void onFailed(IotError error) {
                // A transport or device error is forwarded unchanged, and no partial values are
                // delivered.
                handler.onFailed(error);
            }
        });
    }

    /**
     * Builds and sends the same one-property request as getProperties, but is stricter about
     * invalid values: only a value the device marked valid reaches onSucceed.
     */
    public void getPcb_poweron_duration(final GetPcb_poweron_durationCompletionHandler handler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Pcb_poweron_duration_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> propertyMap = new HashMap<>();

                for (Property property : properties) {
                    propertyMap.put(property.getInstanceID(), property);
                }

                Property property = propertyMap.get(PROPERTY_Pcb_poweron_duration_InstanceID);
                // This check is the only difference from the bulk path: there, a false result
                // gives null, while here it routes to onFailed.
                if (property.isValueValid()) {
                    handler.onSucceed((Integer) property.getValue());
                } else {
                    // The request itself succeeded, so there is no device error to pass on; the
                    // fixed CLIENT_REQUEST_ERROR marks a reply without a valid value.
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
     * Same request-and-check pattern as getPcb_poweron_duration, applied to instance ID 3.
     */
    public void getPcb_use_duration(final GetPcb_use_durationCompletionHandler handler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Pcb_use_duration_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> propertyMap = new HashMap<>();

                for (Property property : properties) {
                    propertyMap.put(property.getInstanceID(), property);
                }

                Property property = propertyMap.get(PROPERTY_Pcb_use_duration_InstanceID);
                if (property.isValueValid()) {
                    handler.onSucceed((Integer) property.getValue());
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
     * Same pattern, for instance ID 4; an invalid value again becomes CLIENT_REQUEST_ERROR.
     */
    public void getRo_poweron_duration(final GetRo_poweron_durationCompletionHandler handler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Ro_poweron_duration_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> propertyMap = new HashMap<>();

                for (Property property : properties) {
                    propertyMap.put(property.getInstanceID(), property);
                }

                Property property = propertyMap.get(PROPERTY_Ro_poweron_duration_InstanceID);
                if (property.isValueValid()) {
                    handler.onSucceed((Integer) property.getValue());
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

    public void getRo_use_duration(final GetRo_use_durationCompletionHandler handler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Ro_use_duration_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> propertyMap = new HashMap<>();

                for (Property property : properties) {
                    propertyMap.put(property.getInstanceID(), property);
                }

                Property property = propertyMap.get(PROPERTY_Ro_use_duration_InstanceID);
                if (property.isValueValid()) {
                    handler.onSucceed((Integer) property.getValue());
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
     * Same pattern, for instance ID 6; the value is cast to Integer before it reaches onSucceed.
     */
    public void getTap_type(final GetTap_typeCompletionHandler handler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Tap_type_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> propertyMap = new HashMap<>();

                for (Property property : properties) {
                    propertyMap.put(property.getInstanceID(), property);
                }

                Property property = propertyMap.get(PROPERTY_Tap_type_InstanceID);
                if (property.isValueValid()) {
                    handler.onSucceed((Integer) property.getValue());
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
     * The only single getter whose value is cast to String, which matches the String parameter of
     * its handler.
     */
    public void getOut_water_data(final GetOut_water_dataCompletionHandler handler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Out_water_data_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> propertyMap = new HashMap<>();

                for (Property property : properties) {
                    propertyMap.put(property.getInstanceID(), property);
                }

                Property property = propertyMap.get(PROPERTY_Out_water_data_InstanceID);
                if (property.isValueValid()) {
                    // A valid value of any type other than String would throw ClassCastException
                    // here instead of reaching either handler method.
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
     * Same Integer pattern, for instance ID 8.
     */
    public void getLast_clean_timestamp(final GetLast_clean_timestampCompletionHandler handler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Last_clean_timestamp_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> propertyMap = new HashMap<>();

                for (Property property : properties) {
                    propertyMap.put(property.getInstanceID(), property);
                }

                Property property = propertyMap.get(PROPERTY_Last_clean_timestamp_InstanceID);
                if (property.isValueValid()) {
                    handler.onSucceed((Integer) property.getValue());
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
     * Same Integer pattern, for instance ID 10.
     */
    public void getClean_start_time(final GetClean_start_timeCompletionHandler handler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Clean_start_time_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> propertyMap = new HashMap<>();

                for (Property property : properties) {
                    propertyMap.put(property.getInstanceID(), property);
                }

                Property property = propertyMap.get(PROPERTY_Clean_start_time_InstanceID);
                if (property.isValueValid()) {
                    handler.onSucceed((Integer) property.getValue());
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
     * Same Integer pattern, for instance ID 11, the last property that getProperties requests.
     */
    public void getClean_state(final GetClean_stateCompletionHandler handler) throws IotException {
        List<Property> properties = new ArrayList<>();
        properties.add(getService().getProperty(PROPERTY_Clean_state_InstanceID));

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, properties, new CommonHandler<List<Property>>() {
            @Override
            public void onSucceed(List<Property> properties) {
                Map<Integer, Property> propertyMap = new HashMap<>();

                for (Property property : properties) {
                    propertyMap.put(property.getInstanceID(), property);
                }

                Property property = propertyMap.get(PROPERTY_Clean_state_InstanceID);
                if (property.isValueValid()) {
                    handler.onSucceed((Integer) property.getValue());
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
     * Unlike the property handlers, onFailed here receives the error's code and message as
     * separate values rather than the IotError itself.
     */
    public interface Manual_cleanCompletionHandler {
        void onSucceed(Integer out_clean_state);
        void onFailed(int code, String description);
    }


    /**
     * Fills in the action, sends it, and on success reads one Integer result. Nothing here checks
     * whether the result is valid the way the property getters do, so whatever result 1 holds is
     * cast and passed straight to onSucceed.
     */
    public void invokeManual_clean(Integer clean_state, final Manual_cleanCompletionHandler handler) throws IotException {
        final Action action = getService().getAction(ACTION_manual_clean_InstanceID);
        // The input goes in at argument position 1, and onSucceed reads the reply back from result
        // position 1 of the returned action.
        action.setArgumentValue(1, clean_state);
        MiotManager.getInstance();
        MiotManager.getControllerManager().invokeActionV2(mDevice, action, new CommonHandler<Action>() {

            @Override
            public void onSucceed(Action outAction) {
                // The value is read from outAction, the action returned in the callback, not from
                // the local action that was sent.
                Integer out_clean_state = (Integer) outAction.getResult(1).getValue();

                handler.onSucceed(out_clean_state);
            }

            @Override
            public void onFailed(IotError error) {
                // Splits the IotError into code and message to fit this handler's two-argument
                // onFailed.
                handler.onFailed(error.getCode(), error.getMessage());
            }
        });
    }
}
