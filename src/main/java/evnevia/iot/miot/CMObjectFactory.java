/*
 * Converts MIoT SDK objects (firmware info, share users, share requests, user profiles and
 * devices) into the app's CM entity types. Device conversion copies the common fields and, when a
 * spec counterpart is found, records its id as the spec did. The createAllCMDeviceList variants
 * keep only models listed in DeviceMoudle's catalogue and consult each model's ProtocolType, so
 * they depend on that catalogue loading. Share states other than accept, pending and reject leave
 * the status unset.
 */
package evnevia.iot.miot;

import android.text.TextUtils;

import com.mi.iot.common.instance.Device;
import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.device.firmware.MiotFirmware;
import com.miot.common.people.UserInfo;
import com.miot.common.share.SharedRequest;
import com.miot.common.share.SharedUser;

import java.util.ArrayList;
import java.util.List;

import evnevia.iot.entity.CMAvatarInfo;
import evnevia.iot.entity.CMDeviceShareStatus;
import evnevia.iot.entity.CMShareUser;
import evnevia.iot.entity.CMSharedDevice;
import evnevia.iot.entity.CMVersion;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.manager.DeviceMoudle;

public class CMObjectFactory {

    public static CMVersion createCMVersion(MiotFirmware ft) {
        CMVersion version = new CMVersion();
        version.setCurr(ft.getCurrentVersion());
        version.setDesp(ft.getDescription());
        version.setLatest(ft.getLatestVersion());
        // Progress is numeric in the SDK and stored as its decimal string.
        version.setOta_progress(ft.getOtaProgress() + "");
        version.setOta_status(ft.getOtaStatus());
        return version;
    }

    public static List<CMShareUser> createCMShareUserList(List<SharedUser> users) {
        List<CMShareUser> userList = new ArrayList<CMShareUser>();
        for (SharedUser user : users) {
            CMShareUser shareUser = createCMShareUser(user);
            userList.add(shareUser);
        }
        return userList;
    }

    public static CMShareUser createCMShareUser(SharedUser user) {
        CMShareUser shareUser = new CMShareUser();
        shareUser.setIcon(user.getIcon());
        // The same user id is stored as both the invitation id and the user id.
        shareUser.setInvId(user.getUserId());
        shareUser.setUserid(user.getUserId());
        shareUser.setNickname(user.getUserName());
        shareUser.setSharetime(user.getShareTime() + "");
        // Unmatched states fall to default and leave status unset; as with any enum switch, a null
        // status throws NullPointerException.
        switch (user.getStatus()) {
            case accept:
                shareUser.setStatus(CMDeviceShareStatus.accept);
                break;
            case pending:
                shareUser.setStatus(CMDeviceShareStatus.pending);
                break;
            case reject:
                shareUser.setStatus(CMDeviceShareStatus.reject);
                break;
            default:
                break;
        }
        return shareUser;
    }

    public static CMAvatarInfo createCMAvatarInfo(UserInfo user) {
        CMAvatarInfo info = new CMAvatarInfo();
        info.setAvatarUrl(user.getIcon320());
        info.setIcon(user.getIcon());
        // The Mi id fills both the mobile and the uId fields.
        info.setMobile(user.getMiId());
        info.setuId(user.getMiId());
        info.setNickname(user.getNickName());
        return info;
    }

    public static List<CMSharedDevice> createSharedDeviceList(List<SharedRequest> requests) {
        List<CMSharedDevice> list = new ArrayList<CMSharedDevice>();
        for (SharedRequest request : requests) {
            CMSharedDevice device = createSharedDevice(request);
            list.add(device);
        }
        return list;
    }

    public static CMSharedDevice createSharedDevice(SharedRequest request) {
        CMSharedDevice device = new CMSharedDevice();
        device.setDid(request.getSharedDevice().getDeviceId());
        device.setInvId(request.getInvitedId() + "");
        // Every device built in this class is tagged with iotType "0".
        device.setIotType("0");
        device.setModel(request.getSharedDevice().getDeviceModel());
        device.setMsgId(request.getMessageId());
        device.setName(request.getSharedDevice().getName());
        device.setSender(request.getSender());
        device.setSenderName(request.getSenderName());
        switch (request.getShareStatus()) {
            case accept:
                device.setStatus(CMDeviceShareStatus.accept);
                break;
            case pending:
                device.setStatus(CMDeviceShareStatus.pending);
                break;
            case reject:
                device.setStatus(CMDeviceShareStatus.reject);
                break;
            default:
                break;
        }
        return device;
    }

    /**
     * Create a list of CMDevice using spec device list
     *
     * @param miotList     MIOT device list
     * @param specDeviceList SPEC device list
     * @return list cm device list
     */
    public static List<CMDevice> createCMDeviceList(List<AbstractDevice> miotList, List<com.mi.iot.common.abstractdevice.AbstractDevice> specDeviceList) {
        List<CMDevice> list = new ArrayList<CMDevice>();
        // With no spec devices, every device is converted without a spec did.
        if (specDeviceList == null || specDeviceList.size() < 1) {
            return createCMDeviceList(miotList);
        }
        for (AbstractDevice device : miotList) {
            boolean found = false;
            for (com.mi.iot.common.abstractdevice.AbstractDevice specDevice : specDeviceList) {
                // Matching compares the MIoT device id with the spec device's real id, ignoring
                // case; the first match wins and the inner loop stops.
                if (device.getDeviceId().equalsIgnoreCase(specDevice.getDevice().getRealID())) {
                    CMDevice cmDevice = createCMDevice(device, specDevice);
                    list.add(cmDevice);
                    found = true;
                    break;
                }
            }
            // Skips the plain conversion below so a matched device is added only once.
            if (found) {
                continue;
            }
            CMDevice cmDevice = createCMDevice(device);
            list.add(cmDevice);
        }
        return list;
    }


    public static List<CMDevice> createAllCMDeviceList(List<AbstractDevice> miotList, List<Device> specDeviceList) {
        List<CMDevice> list = new ArrayList<CMDevice>();
        for (AbstractDevice device : miotList) {
            // getModelList runs once per device and re-registers all models each time; devices
            // whose model is not in the catalogue are dropped.
            if(DeviceMoudle.getModelList().contains(device.getDeviceModel())){
                CMDevice cmDevice = createAllCMDevice(device, specDeviceList);
                list.add(cmDevice);
            }
        }
        return list;
    }

    /**
     * 创建cmdevice 有spec设备
     */
    public static CMDevice createAllCMDevice(AbstractDevice device, List<Device> specDeviceList) {
        CMDevice cmDevice = new CMDevice();
        // When the device id is empty, the device address is used as the did.
        if (!TextUtils.isEmpty(device.getDeviceId())) {
            cmDevice.setDid(device.getDeviceId());
        } else {
            cmDevice.setDid(device.getAddress());
        }
        cmDevice.setIotType("0");
        cmDevice.setModel(device.getDeviceModel());
        cmDevice.setName(device.getName());
        cmDevice.setOnline(device.isOnline());
        cmDevice.setOwner(device.getOwnerInfo());
        // This second setOwner overload records whether the device's ownership is MINE.
        cmDevice.setOwner(device.getOwnership() == com.miot.common.device.Device.Ownership.MINE);
        if (device.getOwnerInfo() != null) {
            cmDevice.setUserId(device.getOwnerInfo().getUserId());
        }
        // ProtocolType is read without a null check, so the model must be in the catalogue;
        // callers through createAllCMDeviceList guarantee this by filtering first.
        if(DeviceMoudle.getDeviceModel(device.getDeviceModel()).ProtocolType.equals("1")&&specDeviceList!=null&&specDeviceList.size()>0){
            for(int i=0;i<specDeviceList.size();i++){
                // Unlike createCMDeviceList, this real-id match is case-sensitive, and the first
                // match sets the spec did.
                if(cmDevice.getDid().equals(specDeviceList.get(i).getRealID())){
                    cmDevice.setSpecDid(specDeviceList.get(i).getDeviceId());
                    break;
                }
            }
        }
        return cmDevice;
    }
    /**
     * Create a list of CMDevice using miot device list
     *
     * @param miotList MIOT device list
     * @return list cm device list
     */
    public static List<CMDevice> createAllCMDeviceList(List<AbstractDevice> miotList) {
        List<CMDevice> list = new ArrayList<CMDevice>();
        for (AbstractDevice device : miotList) {
            if(DeviceMoudle.getModelList().contains(device.getDeviceModel())){
                CMDevice cmDevice = createAllCMDevice(device);
                list.add(cmDevice);
            }
        }
        return list;
    }

    public static CMDevice createAllCMDevice(AbstractDevice device) {
        CMDevice cmDevice = new CMDevice();
        if (!TextUtils.isEmpty(device.getDeviceId())) {
            cmDevice.setDid(device.getDeviceId());
        } else {
            cmDevice.setDid(device.getAddress());
        }
        cmDevice.setIotType("0");
        cmDevice.setModel(device.getDeviceModel());
        cmDevice.setName(device.getName());
        cmDevice.setOnline(device.isOnline());
        cmDevice.setOwner(device.getOwnerInfo());
        cmDevice.setOwner(device.getOwnership() == com.miot.common.device.Device.Ownership.MINE);
        if (device.getOwnerInfo() != null) {
            cmDevice.setUserId(device.getOwnerInfo().getUserId());
        }
        // Here the spec did is the device's own id, set only when the SDK device has a type and
        // the catalogue marks the model as protocol "1".
        if (device.getDevice().getType()!=null&&DeviceMoudle.getDeviceModel(device.getDeviceModel()).ProtocolType.equals("1")){
            cmDevice.setSpecDid(device.getDeviceId());
        }
        return cmDevice;
    }

    /**
     * Create a list of CMDevice using miot device list
     *
     * @param miotList MIOT device list
     * @return list cm device list
     */
    public static List<CMDevice> createCMDeviceList(List<AbstractDevice> miotList) {
        List<CMDevice> list = new ArrayList<CMDevice>();
        for (AbstractDevice device : miotList) {
            CMDevice cmDevice = createCMDevice(device);
            list.add(cmDevice);
        }
        return list;
    }


    public static CMDevice createCMDevice(AbstractDevice device) {
        // Delegates with no spec device, so the spec did stays unset.
        return createCMDevice(device, null);
    }


    /**
     * create CM device
     *
     * @param device     miot device
     * @param specDevice spec device
     * @return CM device
     */
    public static CMDevice createCMDevice(AbstractDevice device, com.mi.iot.common.abstractdevice.AbstractDevice specDevice) {
        CMDevice cmDevice = new CMDevice();
        if (!TextUtils.isEmpty(device.getDeviceId())) {
            cmDevice.setDid(device.getDeviceId());
        } else {
            cmDevice.setDid(device.getAddress());
        }
        cmDevice.setIotType("0");
        cmDevice.setModel(device.getDeviceModel());
        cmDevice.setName(device.getName());
        cmDevice.setOnline(device.isOnline());
        cmDevice.setOwner(device.getOwnerInfo());
        cmDevice.setOwner(device.getOwnership() == com.miot.common.device.Device.Ownership.MINE);
        if (device.getOwnerInfo() != null) {
            cmDevice.setUserId(device.getOwnerInfo().getUserId());
        }
        // The spec did is filled only when a spec counterpart was supplied.
        if (specDevice != null) {
            cmDevice.setSpecDid(specDevice.getDeviceId());

        }
        return cmDevice;
    }
}
