// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.aidl;

import android.os.IInterface;
import android.os.RemoteException;



public interface IAddTimerCompletionHandler extends IInterface {
    void onSucceed(int timerId) throws RemoteException;

    void onFailed(int errorCode, String description) throws RemoteException;
}
