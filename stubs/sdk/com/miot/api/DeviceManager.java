// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.api;

import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.device.Device;
import com.miot.common.device.firmware.MiotFirmware;
import com.miot.common.exception.MiotException;
import com.miot.common.people.UserInfo;
import com.miot.common.share.ShareStatus;
import com.miot.common.share.SharedRequest;
import com.miot.common.share.SharedUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import standin.MiCloud;

/** The account's devices, shares and firmware, answered by the cloud for the signed-in user. */
public class DeviceManager {

    public interface DeviceHandler {
        void onSucceed(List<AbstractDevice> devices);

        void onFailed(int errorCode, String description);
    }

    public interface QueryFirmwareHandler {
        void onSucceed(MiotFirmware firmware);

        void onFailed(int errorCode, String description);
    }

    private final PeopleManager people;

    DeviceManager(PeopleManager people) {
        this.people = people;
    }

    private static AbstractDevice toAbstractDevice(MiCloud.Cooker cooker, String userId) {
        Device device = new Device();
        device.setDeviceId(cooker.did);
        device.setName(cooker.name);
        device.setDeviceModel(cooker.model);
        device.setOnline(cooker.online);
        device.setType(cooker.specType);
        device.setOwnership(userId.equals(cooker.ownerId) ? Device.Ownership.MINE : Device.Ownership.OTHERS);
        MiCloud.User owner = MiCloud.get().user(cooker.ownerId);
        device.setOwnerInfo(new Device.OwnerInfo(cooker.ownerId, owner == null ? null : owner.nickName, owner == null ? null : owner.icon));
        AbstractDevice abstractDevice = new AbstractDevice();
        abstractDevice.setDevice(device);
        return abstractDevice;
    }

    public void getRemoteAllDeviceList(DeviceHandler handler) throws MiotException {
        String userId = people.userId();
        if (userId == null) {
            handler.onFailed(MiCloud.E_NOT_LOGIN, "not login");
            return;
        }
        List<AbstractDevice> list = new ArrayList<>();
        for (MiCloud.Cooker cooker : MiCloud.get().devicesOf(userId)) {
            list.add(toAbstractDevice(cooker, userId));
        }
        handler.onSucceed(list);
    }

    /** A device the account owns or has accepted, else null. */
    public AbstractDevice getDevice(String deviceId) throws MiotException {
        String userId = people.userId();
        MiCloud.Cooker cooker = userId == null ? null : MiCloud.get().deviceOf(userId, deviceId);
        return cooker == null ? null : toAbstractDevice(cooker, userId);
    }

    /**
     * Empty in this stub, so calling it changes nothing, whereas the SDK's stopScan ends a running
     * device scan.
     */
    public void stopScan() throws MiotException {
    }

    public void querySharedRequests(CommonHandler<List<SharedRequest>> handler) throws MiotException {
        String userId = people.userId();
        if (userId == null) {
            handler.onFailed(MiCloud.E_NOT_LOGIN, "not login");
            return;
        }
        List<SharedRequest> list = new ArrayList<>();
        for (MiCloud.Share share : MiCloud.get().requestsFor(userId)) {
            MiCloud.User sender = MiCloud.get().user(share.ownerId);
            SharedRequest request = new SharedRequest(share.invId, share.msgId, share.ownerId,
                    sender == null ? share.ownerId : sender.nickName);
            MiCloud.Cooker cooker = MiCloud.get().cooker(share.did);
            Device device = new Device();
            device.setDeviceId(share.did);
            if (cooker != null) {
                device.setName(cooker.name);
                device.setDeviceModel(cooker.model);
            }
            request.setSharedDevice(device);
            request.setShareStatus(ShareStatus.valueOf(share.status));
            list.add(request);
        }
        handler.onSucceed(list);
    }

    /** The profile of the account with this id or phone number. */
    public void getUserProfile(String userId, CommonHandler<UserInfo> handler) throws MiotException {
        MiCloud.User user = MiCloud.get().findUser(userId);
        if (user == null) {
            handler.onFailed(MiCloud.E_DENIED, "user not found");
        } else {
            handler.onSucceed(new UserInfo(user.userId, user.nickName, user.icon));
        }
    }

    public void shareDevice(AbstractDevice device, String userId, CompletionHandler handler) throws MiotException {
        if (device == null) {
            handler.onFailed(MiCloud.E_NO_DEVICE, "device not found");
            return;
        }
        if (MiCloud.get().user(userId) == null) {
            handler.onFailed(MiCloud.E_DENIED, "user not found");
            return;
        }
        if (MiCloud.get().share(people.userId(), device.getDeviceId(), userId) == null) {
            handler.onFailed(MiCloud.E_DENIED, "not the owner");
        } else {
            handler.onSucceed();
        }
    }

    public void replySharedRequest(SharedRequest request, CompletionHandler handler) throws MiotException {
        int code = MiCloud.get().reply(people.userId(), request.getInvitedId(), request.getShareStatus() == ShareStatus.accept);
        complete(code, "no such request", handler);
    }

    public void querySharedUsers(AbstractDevice device, CommonHandler<List<SharedUser>> handler) throws MiotException {
        if (device == null) {
            handler.onFailed(MiCloud.E_NO_DEVICE, "device not found");
            return;
        }
        List<SharedUser> list = new ArrayList<>();
        for (MiCloud.Share share : MiCloud.get().sharesOf(people.userId(), device.getDeviceId())) {
            MiCloud.User user = MiCloud.get().user(share.userId);
            list.add(new SharedUser(share.userId, user == null ? share.userId : user.nickName,
                    user == null ? "" : user.icon, share.time, ShareStatus.valueOf(share.status)));
        }
        handler.onSucceed(list);
    }

    public void cancelShare(AbstractDevice device, String userId, CompletionHandler handler) throws MiotException {
        if (device == null) {
            handler.onFailed(MiCloud.E_NO_DEVICE, "device not found");
            return;
        }
        complete(MiCloud.get().cancelShare(people.userId(), device.getDeviceId(), userId), "not shared", handler);
    }

    public void queryFirmwareInfo(AbstractDevice device, QueryFirmwareHandler handler) throws MiotException {
        MiCloud.Cooker cooker = device == null ? null : MiCloud.get().cooker(device.getDeviceId());
        if (cooker == null) {
            handler.onFailed(MiCloud.E_NO_DEVICE, "device not found");
        } else {
            handler.onSucceed(new MiotFirmware(cooker.firmware, cooker.latestFirmware, cooker.firmwareNotes,
                    cooker.otaProgress, cooker.otaStatus));
        }
    }

    public void startUpgradeFirmware(AbstractDevice device, CompletionHandler handler) throws MiotException {
        if (device == null) {
            handler.onFailed(MiCloud.E_NO_DEVICE, "device not found");
            return;
        }
        complete(MiCloud.get().upgrade(people.userId(), device.getDeviceId()), "upgrade failed", handler);
    }

    public void renameDevice(AbstractDevice device, String name, CompletionHandler handler) throws MiotException {
        if (device == null) {
            handler.onFailed(MiCloud.E_NO_DEVICE, "device not found");
            return;
        }
        complete(MiCloud.get().rename(people.userId(), device.getDeviceId(), name), "device not found", handler);
    }

    /** Unbinds an owned device, or drops a device shared with the account. */
    public void disclaimOwnership(AbstractDevice device, CompletionHandler handler) throws MiotException {
        if (device == null) {
            handler.onFailed(MiCloud.E_NO_DEVICE, "device not found");
            return;
        }
        complete(MiCloud.get().unbind(people.userId(), device.getDeviceId()), "not allowed", handler);
    }

    /** Calls a cloud API path; "/device/rpc/<did>" sends the JSON-RPC body to the device. */
    public void callSmarthomeApi(String path, JSONObject params, CommonHandler<String> handler) throws MiotException {
        String userId = people.userId();
        if (userId == null) {
            handler.onFailed(MiCloud.E_NOT_LOGIN, "not login");
            return;
        }
        // Only "/device/rpc/<did>" paths are answered in this stub, and any other path fails with
        // code -1, whereas the SDK passes any smart-home API path on to the cloud.
        if (path == null || !path.startsWith("/device/rpc/")) {
            handler.onFailed(-1, "unsupported api " + path);
            return;
        }
        try {
            String answer = MiCloud.get().rpc(userId, path.substring("/device/rpc/".length()), params);
            JSONObject json = new JSONObject(answer);
            if (json.optInt("code") == MiCloud.OK) {
                handler.onSucceed(answer);
            } else {
                handler.onFailed(json.optInt("code"), json.optString("message"));
            }
        } catch (JSONException e) {
            handler.onFailed(-1, e.toString());
        }
    }

    private static void complete(int code, String message, CompletionHandler handler) {
        if (code == MiCloud.OK) {
            handler.onSucceed();
        } else {
            handler.onFailed(code, message);
        }
    }
}
