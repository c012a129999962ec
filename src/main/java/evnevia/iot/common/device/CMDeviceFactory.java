/*
 * Turns cloud device records into CMDevice objects, one per record and in the same order. It
 * copies name, icon, model, id, user and owner flag, and derives the online state from the status
 * text.
 */
package evnevia.iot.common.device;

import java.util.ArrayList;
import java.util.List;

import evnevia.iot.iot.device.CMDevice;

public class CMDeviceFactory {

    public static List<CMDevice> createList(List<WanDevice> devices) {
        List<CMDevice> mi_devices = new ArrayList<>();
        // A null list gives an empty list rather than null, so callers can iterate the result
        // directly.
        if (devices == null) {
            return mi_devices;
        }
        for (int i = 0; i < devices.size(); i++) {
            mi_devices.add(create(devices.get(i)));
        }
        return mi_devices;
    }


    public static CMDevice create(WanDevice wanDevice) {
        CMDevice miDevice = new CMDevice();
        miDevice.setName(wanDevice.getNickname());
        miDevice.setDeviceIcon(wanDevice.getProductIcon());
        miDevice.setModel(wanDevice.getModel());
        miDevice.setDid(wanDevice.getDeviceNo());
        miDevice.setUserId(wanDevice.getUserId());
        miDevice.setOwner(wanDevice.getIsOwner());
        // Online only for the exact text ONLINE; "online", other values or a null status all give
        // false.
        miDevice.setOnline("ONLINE".equals(wanDevice.getStatus()));
        miDevice.setIotType("1");
        return miDevice;
    }

}
