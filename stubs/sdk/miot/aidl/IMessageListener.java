// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/** Receives the pushed messages of a subscribed device. */
public interface IMessageListener extends IInterface {
    void onMessage(String message) throws RemoteException;
}
