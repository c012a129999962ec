// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

import miot.typedef.share.SharedRequest;

public interface ISharedRequestsHandler extends IInterface {
    void onSucceed(List<SharedRequest> requests) throws RemoteException;

    void onFailed(int errorCode, String description) throws RemoteException;
}
