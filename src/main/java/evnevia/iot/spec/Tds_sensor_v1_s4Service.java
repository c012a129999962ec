/*
 * Reads the two integer properties of a device's TDS sensor service, instance 1 (Tds_in) and
 * instance 2 (Tds_out), through the shared MiotManager controller manager. getProperties asks for
 * both in one request, while getTds_in and getTds_out each ask for one. Every request is built
 * from the Service passed to the two-argument constructor and completes asynchronously, answering
 * the caller's handler from inside a CommonHandler callback. Batch reads turn an invalid value
 * into null; single reads turn it into onFailed with CLIENT_REQUEST_ERROR.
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

public class Tds_sensor_v1_s4Service extends AbstractService {
    private static final String TAG = "Tds_sensor_v1_s4Service";
    /**
     * Device each request targets; it is passed with every controller-manager call.
     */
    private final Device mDevice;

    public static final int PROPERTY_Tds_in_InstanceID = 1;
    public static final int PROPERTY_Tds_out_InstanceID = 2;

    /**
     * Hands no Service to the superclass, while every reader here takes its Property templates
     * from getService().
     */
    public Tds_sensor_v1_s4Service(Device device) {
        this.mDevice = device;
    }

    public Tds_sensor_v1_s4Service(Device device, Service service) {
        super(service);
        this.mDevice = device;
    }

    /**
     *  get all properties in Tds_sensor service
     *
     * @param mIHandler handler to receive result
     */
    public void getProperties(final GetPropertiesCompletionHandler mIHandler) throws IotException {
        List<Property> getPropertyList = new ArrayList<>();
        Property getTds_inProperty = getService().getProperty(PROPERTY_Tds_in_InstanceID);getPropertyList.add(getTds_inProperty);
        // Both properties go into one request, so a single reply serves both values.
        Property getTds_outProperty = getService().getProperty(PROPERTY_Tds_out_InstanceID);getPropertyList.add(getTds_outProperty);


        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, getPropertyList, new CommonHandler<List<Property>>() {
                    @Override public void onSucceed(List<Property> properties) {
                        // The reply is indexed by instance ID so each value is found regardless of
                        // reply order; a repeated ID keeps the last entry.
                        Map<Integer, Property> map = new HashMap<>();
                        for (Property property : properties) {
                            map.put(property.getInstanceID(), property);
                        }


                        Property getTds_inProperty = map.get(PROPERTY_Tds_in_InstanceID);
                        // Each value is resolved on its own: with Tds_in invalid and Tds_out
                        // valid, the handler gets onSucceed(null, value).
                        Integer getTds_inResult = (getTds_inProperty.isValueValid()) ? (Integer) getTds_inProperty.getValue() : null;
                        Property getTds_outProperty = map.get(PROPERTY_Tds_out_InstanceID);
                        Integer getTds_outResult = (getTds_outProperty.isValueValid()) ? (Integer) getTds_outProperty.getValue() : null;

                        // onSucceed is called even when both values are invalid; onFailed is
                        // reached only when the request itself fails.
                        mIHandler.onSucceed(getTds_inResult,
                                getTds_outResult);
                    }

                    @Override public void onFailed(IotError error) {
                        mIHandler.onFailed(error);
                    }
                }
        );
    }

    /**
     *  get property value of Tds_in
     *
     * @param mIHandler handler to receive result
     */
    public void getTds_in(final GetTds_inCompletionHandler mIHandler) throws IotException {
        List<Property> getPropertyList = new ArrayList<>();
        Property getTds_inProperty = getService().getProperty(PROPERTY_Tds_in_InstanceID);getPropertyList.add(getTds_inProperty);

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, getPropertyList, new CommonHandler<List<Property>>() {
                    @Override public void onSucceed(List<Property> properties) {
                        Map<Integer, Property> map = new HashMap<>();
                        for (Property property : properties) {
                            map.put(property.getInstanceID(), property);
                        }

                        Property currentProperty = map.get(PROPERTY_Tds_in_InstanceID);
                        // Unlike the batch read, an invalid value is turned into a failure rather
                        // than null.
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
     * Callback for getProperties; either argument may be null, independently of the other.
     */
    public interface GetPropertiesCompletionHandler {
        void onSucceed(Integer Tds_inValue,
                       Integer Tds_outValue);

        void onFailed(IotError error);
    }

    /**
     * Callback for getTds_in; an invalid value arrives through onFailed, not as null.
     */
    public interface GetTds_inCompletionHandler {
        void onSucceed(Integer Tds_inValue);

        void onFailed(IotError error);
    }

    /**
     *  get property value of Tds_out
     *
     * @param mIHandler handler to receive result
     */
    public void getTds_out(final GetTds_outCompletionHandler mIHandler) throws IotException {
        List<Property> getPropertyList = new ArrayList<>();
        Property getTds_outProperty = getService().getProperty(PROPERTY_Tds_out_InstanceID);getPropertyList.add(getTds_outProperty);

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, getPropertyList, new CommonHandler<List<Property>>() {
                    @Override public void onSucceed(List<Property> properties) {
                        Map<Integer, Property> map = new HashMap<>();
                        for (Property property : properties) {
                            map.put(property.getInstanceID(), property);
                        }

                        Property currentProperty = map.get(PROPERTY_Tds_out_InstanceID);
                        // Same rule as getTds_in: onSucceed is called only when the value is
                        // valid.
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
     * Callback for getTds_out; invalid values are reported through onFailed, as for
     * GetTds_inCompletionHandler.
     */
    public interface GetTds_outCompletionHandler {
        void onSucceed(Integer Tds_outValue);

        void onFailed(IotError error);
    }

}
