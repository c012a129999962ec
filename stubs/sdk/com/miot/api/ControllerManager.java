// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.api;

import com.mi.iot.common.error.IotError;
import com.mi.iot.common.exception.IotException;
import com.mi.iot.common.handler.CommonHandler;
import com.mi.iot.common.handler.ModifyPropertyHandler;
import com.mi.iot.common.instance.Action;
import com.mi.iot.common.instance.Device;
import com.mi.iot.common.instance.DeviceType;
import com.mi.iot.common.instance.DiscoveryType;
import com.mi.iot.common.instance.Property;

import java.util.ArrayList;
import java.util.List;

import standin.MiCloud;

/**
 * Spec-V2 control: properties are addressed by pid "specDid.siid.piid", actions by aid
 * "specDid.siid.aiid", and answered by the cloud's cooker with that spec did.
 */
public class ControllerManager {
    private final PeopleManager people;

    ControllerManager(PeopleManager people) {
        this.people = people;
    }

    /** [specDid, "siid.iid"] of a pid/aid, or null when it is not in that form. */
    private static String[] split(String id) {
        if (id == null) return null;
        int last = id.lastIndexOf('.');
        int mid = last < 0 ? -1 : id.lastIndexOf('.', last - 1);
        if (mid <= 0) return null;
        return new String[]{id.substring(0, mid), id.substring(mid + 1)};
    }

    /** The user's online cooker with this spec did, or the error to report. */
    private Object cooker(String specDid) {
        String userId = people.userId();
        if (userId == null) return new IotError(MiCloud.E_NOT_LOGIN, "not login");
        MiCloud.Cooker cooker = MiCloud.get().cookerBySpecDid(specDid);
        if (cooker == null || MiCloud.get().deviceOf(userId, cooker.did) == null) {
            return new IotError(MiCloud.E_NO_DEVICE, "device not found");
        }
        if (!cooker.online) return new IotError(MiCloud.E_OFFLINE, "device offline");
        return cooker;
    }

    public void getDeviceListV2Ext(CommonHandler<List<Device>> handler) throws IotException {
        String userId = people.userId();
        if (userId == null) {
            handler.onFailed(new IotError(MiCloud.E_NOT_LOGIN, "not login"));
            return;
        }
        List<Device> list = new ArrayList<>();
        for (MiCloud.Cooker cooker : MiCloud.get().devicesOf(userId)) {
            if (cooker.specDid == null) continue;
            Device device = new Device();
            device.setDeviceId(cooker.specDid);
            device.setRealID(cooker.did);
            device.setDeviceType(new DeviceType(cooker.specType));
            device.addDiscoveryType(DiscoveryType.IOT_OVER_CLOUD);
            list.add(device);
        }
        handler.onSucceed(list);
    }

    public void getPropertiesV2(List<Property> properties, CommonHandler<List<Property>> handler) throws IotException {
        if (properties == null || properties.isEmpty()) throw new IotException("no property");
        String[] first = split(properties.get(0).getPid());
        if (first == null) throw new IotException("bad pid " + properties.get(0).getPid());
        Object found = cooker(first[0]);
        if (found instanceof IotError) {
            handler.onFailed((IotError) found);
            return;
        }
        MiCloud.Cooker cooker = (MiCloud.Cooker) found;
        synchronized (cooker) {
            for (Property p : properties) {
                String[] id = split(p.getPid());
                boolean known = id != null && cooker.specProps.containsKey(id[1]);
                p.setValue(known ? cooker.specProps.get(id[1]) : null);
                p.setOpStatus(known ? MiCloud.OK : MiCloud.E_NO_METHOD);
            }
        }
        handler.onSucceed(properties);
    }

    public void getPropertiesV2(Device device, List<Property> properties, CommonHandler<List<Property>> handler) throws IotException {
        getPropertiesV2(properties, handler);
    }

    public void setPropertiesV2(List<Property> properties, ModifyPropertyHandler handler) throws IotException {
        if (properties == null || properties.isEmpty()) throw new IotException("no property");
        List<Property> failed = new ArrayList<>();
        for (Property p : properties) {
            String[] id = split(p.getPid());
            Object found = id == null ? null : cooker(id[0]);
            if (found instanceof IotError && properties.size() == 1) {
                handler.onFail((IotError) found);
                return;
            }
            if (!(found instanceof MiCloud.Cooker) || !p.isValueValid()
                    || !((MiCloud.Cooker) found).specProps.containsKey(id[1])) {
                failed.add(p);
                continue;
            }
            MiCloud.Cooker cooker = (MiCloud.Cooker) found;
            synchronized (cooker) {
                cooker.specProps.put(id[1], p.getValue());
            }
        }
        if (failed.isEmpty()) {
            handler.onModifySuccess(properties);
        } else {
            handler.onModifyFail(failed);
        }
    }

    public void setPropertiesV2(Device device, List<Property> properties, ModifyPropertyHandler handler) throws IotException {
        setPropertiesV2(properties, handler);
    }

    public void invokeActionV2(Device device, Action action, CommonHandler<Action> handler) throws IotException {
        String[] id = split(action == null ? null : action.getAid());
        if (id == null) throw new IotException("bad action");
        Object found = cooker(device == null || device.getDeviceId() == null ? id[0] : device.getDeviceId());
        if (found instanceof IotError) {
            handler.onFailed((IotError) found);
            return;
        }
        MiCloud.Cooker cooker = (MiCloud.Cooker) found;
        MiCloud.SpecAction specAction = cooker.actions.get(id[1]);
        if (specAction == null) {
            handler.onFailed(new IotError(MiCloud.E_NO_METHOD, "action not supported"));
            return;
        }
        List<Object> arguments = new ArrayList<>();
        for (Property p : action.getArguments()) {
            arguments.add(p.getValue());
        }
        List<Object> results;
        synchronized (cooker) {
            cooker.calls.add(id[1] + " " + arguments);
            results = specAction.call(cooker, arguments);
        }
        for (int i = 0; results != null && i < results.size(); i++) {
            if (i < action.getResults().size()) {
                action.getResults().get(i).setValue(results.get(i));
            } else {
                Property p = new Property();
                p.setPid(action.getAid());
                p.setInstanceID(action.getInstanceID());
                p.setValue(results.get(i));
                action.addResult(p);
            }
        }
        handler.onSucceed(action);
    }
}
