// Stand-in for the older Xiaomi IoT SDK (miot.api; not served): only the members the app calls.
// Its managers answer from the in-memory cloud standin.MiCloud, as the com.miot stand-ins do.
package miot.api;

import miot.api.device.AbstractDevice;
import miot.typedef.exception.MiotException;
import standin.MiCloud;

/** Binds a found device to the signed-in account. */
public class DeviceConnector {
    private final PeopleManager people;

    DeviceConnector(PeopleManager people) {
        this.people = people;
    }

    public void connectToCloud(AbstractDevice device, CompletionHandler handler) throws MiotException {
        if (device == null || device.getDevice() == null) throw new MiotException("device is null");
        if (!people.isLogin()) {
            handler.onFailed(MiCloud.E_NOT_LOGIN, "not login");
            return;
        }
        MiCloud.Cooker cooker = MiCloud.get().bind(people.getPeople().getUserId(), device.getDeviceId(), device.getDeviceModel(), device.getName());
        if (cooker == null) {
            handler.onFailed(MiCloud.E_DENIED, "device bound by another account");
        } else {
            handler.onSucceed();
        }
    }
}
