/*
 * Reads the Fault and Status integer properties of a device's water purifier service, at instance
 * IDs 1 and 3, through the shared MiotManager controller manager. getProperties asks for both in
 * one request; getFault and getStatus each ask for one. Requests are built from the Service passed
 * to the two-argument constructor, complete asynchronously, and answer the caller's handler from a
 * CommonHandler callback. Invalid values become null in the batch read but onFailed with
 * CLIENT_REQUEST_ERROR in the single reads.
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

public class Water_purifier_v1_s2Service extends AbstractService {
    private static final String TAG = "Water_purifier_v1_s2Service";
    private final Device mDevice;

    public static final int PROPERTY_Fault_InstanceID = 1;
    /**
     * Status is instance 3, not 2; no instance 2 property is read by this class.
     */
    public static final int PROPERTY_Status_InstanceID = 3;

    /**
     * Gives no Service to the superclass, while each reader takes its Property templates from
     * getService().
     */
    public Water_purifier_v1_s2Service(Device device) {
        this.mDevice = device;
    }

    public Water_purifier_v1_s2Service(Device device, Service service) {
        super(service);
        this.mDevice = device;
    }

    /**
     *  get all properties in Water_purifier service
     *
     * @param mIHandler handler to receive result
     */
    public void getProperties(final GetPropertiesCompletionHandler mIHandler) throws IotException {
        List<Property> getPropertyList = new ArrayList<>();
        Property getFaultProperty = getService().getProperty(PROPERTY_Fault_InstanceID);getPropertyList.add(getFaultProperty);
        // Fault and Status share one request, so one reply carries both.
        Property getStatusProperty = getService().getProperty(PROPERTY_Status_InstanceID);getPropertyList.add(getStatusProperty);


        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, getPropertyList, new CommonHandler<List<Property>>() {
                    @Override public void onSucceed(List<Property> properties) {
                        // Indexed by instance ID so reply order is not relied on; a repeated ID
                        // keeps the last entry.
                        Map<Integer, Property> map = new HashMap<>();
                        for (Property property : properties) {
                            map.put(property.getInstanceID(), property);
                        }


                        Property getFaultProperty = map.get(PROPERTY_Fault_InstanceID);
                        Integer getFaultResult = (getFaultProperty.isValueValid()) ? (Integer) getFaultProperty.getValue() : null;
                        Property getStatusProperty = map.get(PROPERTY_Status_InstanceID);
                        // Each value is checked separately: a valid Fault with an invalid Status
                        // gives onSucceed(fault, null).
                        Integer getStatusResult = (getStatusProperty.isValueValid()) ? (Integer) getStatusProperty.getValue() : null;

                        // Reached even when both values are invalid; onFailed carries only errors
                        // from the request itself.
                        mIHandler.onSucceed(getFaultResult,
                                getStatusResult);
                    }

                    @Override public void onFailed(IotError error) {
                        mIHandler.onFailed(error);
                    }
                }
        );
    }

    /**
     *  get property value of Fault
     *
     * @param mIHandler handler to receive result
     */
    public void getFault(final GetFaultCompletionHandler mIHandler) throws IotException {
        List<Property> getPropertyList = new ArrayList<>();
        Property getFaultProperty = getService().getProperty(PROPERTY_Fault_InstanceID);getPropertyList.add(getFaultProperty);

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, getPropertyList, new CommonHandler<List<Property>>() {
                    @Override public void onSucceed(List<Property> properties) {
                        Map<Integer, Property> map = new HashMap<>();
                        for (Property property : properties) {
                            map.put(property.getInstanceID(), property);
                        }

                        Property currentProperty = map.get(PROPERTY_Fault_InstanceID);
                        // Single read: an invalid Fault is reported as CLIENT_REQUEST_ERROR, not
                        // as null.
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
     * Callback for getProperties; either value may be null on its own.
     */
    public interface GetPropertiesCompletionHandler {
        void onSucceed(Integer FaultValue,
                       Integer StatusValue);

        void onFailed(IotError error);
    }

    /**
     * Callback for getFault; invalid values come through onFailed.
     */
    public interface GetFaultCompletionHandler {
        void onSucceed(Integer FaultValue);

        void onFailed(IotError error);
    }

    /**
     *  get property value of Status
     *
     * @param mIHandler handler to receive result
     */
    public void getStatus(final GetStatusCompletionHandler mIHandler) throws IotException {
        List<Property> getPropertyList = new ArrayList<>();
        Property getStatusProperty = getService().getProperty(PROPERTY_Status_InstanceID);getPropertyList.add(getStatusProperty);

        MiotManager.getInstance();
        MiotManager.getControllerManager().getPropertiesV2(mDevice, getPropertyList, new CommonHandler<List<Property>>() {
                    @Override public void onSucceed(List<Property> properties) {
                        Map<Integer, Property> map = new HashMap<>();
                        for (Property property : properties) {
                            map.put(property.getInstanceID(), property);
                        }

                        Property currentProperty = map.get(PROPERTY_Status_InstanceID);
                        // Same rule as getFault: onSucceed is called only for a valid Status
                        // value.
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
     * Callback for getStatus; invalid values come through onFailed.
     */
    public interface GetStatusCompletionHandler {
        void onSucceed(Integer StatusValue);

        void onFailed(IotError error);
    }

}
