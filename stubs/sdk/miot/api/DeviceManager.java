// Stand-in for the older Xiaomi IoT SDK (miot.api; not served): only the members the app calls.
// Its managers answer from the in-memory cloud standin.MiCloud, as the com.miot stand-ins do.
package miot.api;

import java.util.ArrayList;
import java.util.List;

import miot.api.device.AbstractDevice;
import miot.typedef.device.Device;
import miot.typedef.device.firmware.MiotFirmware;
import miot.typedef.exception.MiotException;
import miot.typedef.share.SharedUser;
import standin.MiCloud;

/** Shares and firmware of the account's devices, answered by the cloud for the signed-in user. */
public class DeviceManager {

    /**
     * Each call answers its handler at once from the in-memory MiCloud, for the signed-in user's
     * id, or null when nobody is signed in.
     */
    public interface QueryFirmwareHandler {
        void onSucceed(MiotFirmware firmware);

        void onFailed(int errorCode, String description);
    }

    private final PeopleManager people;

    DeviceManager(PeopleManager people) {
        this.people = people;
    }

    private String userId() {
        return people.isLogin() ? people.getPeople().getUserId() : null;
    }

    private static void complete(int code, String message, CompletionHandler handler) {
        if (code == MiCloud.OK) {
            handler.onSucceed();
        } else {
            handler.onFailed(code, message);
        }
    }

    public void queryFirmwareInfo(AbstractDevice device, QueryFirmwareHandler handler) throws MiotException {
        MiCloud.Cooker cooker = device == null ? null : MiCloud.get().cooker(device.getDeviceId());
        if (cooker == null) {
            handler.onFailed(MiCloud.E_NO_DEVICE, "device not found");
        } else {
            handler.onSucceed(new MiotFirmware(cooker.firmware, cooker.latestFirmware, cooker.firmwareNotes, cooker.otaProgress, cooker.otaStatus));
        }
    }

    public void startUpgradeFirmware(AbstractDevice device, CompletionHandler handler) throws MiotException {
        complete(device == null ? MiCloud.E_NO_DEVICE : MiCloud.get().upgrade(userId(), device.getDeviceId()), "upgrade failed", handler);
    }

    public void disclaimOwnership(AbstractDevice device, CompletionHandler handler) throws MiotException {
        complete(device == null ? MiCloud.E_NO_DEVICE : MiCloud.get().unbind(userId(), device.getDeviceId()), "not allowed", handler);
    }

    public void shareDevice(Device device, String userId, CompletionHandler handler) throws MiotException {
        // A null device or an id MiCloud has no user for fails with E_DENIED before ownership is
        // checked.
        if (device == null || MiCloud.get().user(userId) == null) {
            handler.onFailed(MiCloud.E_DENIED, "device or user not found");
            return;
        }
        complete(MiCloud.get().share(userId(), device.getDeviceId(), userId) == null ? MiCloud.E_DENIED : MiCloud.OK, "not the owner", handler);
    }

    /** Answers a List of SharedUser. */
    public void querySharedUsers(Device device, CommonHandler handler) throws MiotException {
        if (device == null) {
            handler.onFailed(MiCloud.E_NO_DEVICE, "device not found");
            return;
        }
        List<SharedUser> list = new ArrayList<>();
        for (MiCloud.Share share : MiCloud.get().sharesOf(userId(), device.getDeviceId())) {
            MiCloud.User user = MiCloud.get().user(share.userId);
            SharedUser shared = new SharedUser();
            shared.setUserId(share.userId);
            shared.setUserName(user == null ? share.userId : user.nickName);
            shared.setIcon(user == null ? "" : user.icon);
            shared.setShareTime(share.time);
            shared.setStatus(share.status);
            list.add(shared);
        }
        handler.onSucceed(list);
    }

    public void cancelShare(Device device, String userId, CompletionHandler handler) throws MiotException {
        complete(device == null ? MiCloud.E_NO_DEVICE : MiCloud.get().cancelShare(userId(), device.getDeviceId(), userId), "not shared", handler);
    }
}
