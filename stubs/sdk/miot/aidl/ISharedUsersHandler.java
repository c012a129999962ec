// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

import miot.typedef.share.SharedUser;

public interface ISharedUsersHandler extends IInterface {
    void onSucceed(List<SharedUser> users) throws RemoteException;

    void onFailed(int errorCode, String description) throws RemoteException;
}
