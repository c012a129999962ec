// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.api;

import android.os.RemoteException;

import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.exception.MiotException;

import standin.MiCloud;

/** Connects a found device to the cloud and binds it to the signed-in account. */
public class DeviceConnector {
    private final PeopleManager people;

    DeviceConnector(PeopleManager people) {
        this.people = people;
    }

    public void connectToCloud(AbstractDevice device, IConfigHandler handler) throws MiotException {
        if (device == null || device.getDevice() == null) throw new MiotException("device is null");
        try {
            if (people.userId() == null) {
                handler.onFailed(MiCloud.E_NOT_LOGIN, "not login");
                return;
            }
            MiCloud.Cooker cooker = MiCloud.get().bind(people.userId(), device.getDeviceId(), device.getDeviceModel(), device.getName());
            if (cooker == null) {
                handler.onFailed(MiCloud.E_DENIED, "device bound by another account");
            } else {
                handler.onSucceed(cooker.did);
            }
        } catch (RemoteException e) {
            throw new MiotException(e.toString());
        }
    }

    /** The same, answered as the older SDK does (used by the legacy cooker screens). */
    public void connectToCloud(AbstractDevice device, final CompletionHandler handler) throws MiotException {
        connectToCloud(device, new IConfigHandler() {
            @Override
            public void onSucceed(String deviceId) {
                handler.onSucceed();
            }

            @Override
            public void onFailed(int errorCode, String description) {
                handler.onFailed(errorCode, description);
            }

            @Override
            public android.os.IBinder asBinder() {
                return null;
            }
        });
    }

    public void enableHttpLog() {
    }
}
