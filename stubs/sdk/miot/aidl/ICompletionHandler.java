// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.aidl;

import android.os.IInterface;
import android.os.RemoteException;



public interface ICompletionHandler extends IInterface {
    void onSucceed() throws RemoteException;

    void onFailed(int errorCode, String description) throws RemoteException;
}
