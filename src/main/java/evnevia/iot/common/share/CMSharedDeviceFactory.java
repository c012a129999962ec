/*
 * Turns ShareMessage records into CMSharedDevice objects, copying device and sender details and
 * mapping the flag to a share status; createList applies create to every message in list order.
 */
package evnevia.iot.common.share;

import java.util.ArrayList;
import java.util.List;

import evnevia.iot.entity.CMDeviceShareStatus;
import evnevia.iot.entity.CMSharedDevice;

public class CMSharedDeviceFactory {

    public static List<CMSharedDevice> createList(List<ShareMessage> messages) {

        List<CMSharedDevice> list = new ArrayList<>();

        if (messages == null) {
            return list;
        }

        for (int i = 0, size = messages.size(); i < size; i++) {
            // Unlike CMShareUserFactory there is no null filtering here: a null element makes
            // create throw.
            list.add(create(messages.get(i)));
        }

        return list;

    }

    public static CMSharedDevice create(ShareMessage source) {
        CMSharedDevice sharedDevice = new CMSharedDevice();

        sharedDevice.setDid(source.getDeviceNo());
        sharedDevice.setInvId(source.getInvId());
        sharedDevice.setModel(source.getModel());
        // Both invId and msgId take the invitation id.
        sharedDevice.setMsgId(source.getInvId());
        sharedDevice.setName(source.getNickname());
        sharedDevice.setSender(source.getUser().getMobile());
        sharedDevice.setSenderName(source.getUser().getNickName());

        CMDeviceShareStatus status = CMDeviceShareStatus.pending;
        // "1" gives accept, "2" reject, anything else pending; a null flag throws.
        switch(source.getFlag()) {
            case "1": {
                status = CMDeviceShareStatus.accept;
                break;
            }
            case "2": {
                status = CMDeviceShareStatus.reject;
                break;
            }
        }
        sharedDevice.setStatus(status);
        // Every device built here gets iotType "1".
        sharedDevice.setIotType("1");
        return sharedDevice;
    }

}
