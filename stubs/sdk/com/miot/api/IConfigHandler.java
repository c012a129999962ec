// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.api;

import android.os.IInterface;
import android.os.RemoteException;

/** Result of connecting a device to the cloud: the device id on success. */
public interface IConfigHandler extends IInterface {
    void onSucceed(String deviceId) throws RemoteException;

    void onFailed(int errorCode, String description) throws RemoteException;
}
