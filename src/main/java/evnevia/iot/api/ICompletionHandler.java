// Written as the Java that aidl generates for evnevia.iot.api.ICompletionHandler (no .aidl in the sources), in the style of IDeviceHandler.
package evnevia.iot.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Carries a success-or-failure report across Binder: onSucceed takes no data, and onFailed takes
 * an int code and a message. Stub.asInterface returns the local Stub in-process or a Proxy
 * otherwise. The Proxy writes the interface token and any arguments and sends transaction 1 or 2.
 * Stub.onTransact verifies the token, reads the arguments in the same order and calls the
 * implementation. IDeviceManager's editDeviceName, unBindDevice and updateDeviceFirmware take one
 * of these as their handler binder.
 */
public interface ICompletionHandler extends IInterface {
    abstract class Stub extends Binder implements ICompletionHandler
    {
        private static final String DESCRIPTOR = "evnevia.iot.api.ICompletionHandler";
        /**
         * Codes 1 and 2 identify the two calls on the wire and must agree between both ends.
         * Renumbering or swapping them would route onFailed to onSucceed or the reverse.
         */
        static final int TRANSACTION_onSucceed = 1;
        static final int TRANSACTION_onFailed = 2;

        public Stub()
        {
            // Registers the descriptor so asInterface hands this object straight back to callers
            // in the same process.
            attachInterface(this, "evnevia.iot.api.ICompletionHandler");
        }

        public static ICompletionHandler asInterface(IBinder obj)
        {
            if (obj == null) {
                return null;
            }
            // In-process, the registered Stub is returned and calls become plain method calls with
            // no parceling. Otherwise a Proxy is built around the binder.
            IInterface iin = obj.queryLocalInterface("evnevia.iot.api.ICompletionHandler");
            if ((iin != null) && ((iin instanceof ICompletionHandler))) {
                return (ICompletionHandler)iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder()
        {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                case INTERFACE_TRANSACTION:
                    reply.writeString("evnevia.iot.api.ICompletionHandler");
                    return true;
                case TRANSACTION_onSucceed: {
                    // The token check comes first because the Proxy writes the token before
                    // anything else. A mismatched token throws before the implementation runs.
                    data.enforceInterface("evnevia.iot.api.ICompletionHandler");
                    onSucceed();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFailed: {
                    data.enforceInterface("evnevia.iot.api.ICompletionHandler");
                    // Reads follow the Proxy's write order, the int and then the string. Swapping
                    // them on either side would misread the parcel. A null message sent by the
                    // Proxy is read back as null.
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    onFailed(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes other than the interface query, 1 and 2 go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICompletionHandler
        {
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                this.mRemote = remote;
            }

            public IBinder asBinder()
            {
                return this.mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return "evnevia.iot.api.ICompletionHandler";
            }

            public void onSucceed() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("evnevia.iot.api.ICompletionHandler");
                    // Flag 0 makes this a blocking call: it returns after the implementation's
                    // onSucceed has run. readException rethrows any exception the other side wrote
                    // into the reply.
                    this.mRemote.transact(Stub.TRANSACTION_onSucceed, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onFailed(int code, String message) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("evnevia.iot.api.ICompletionHandler");
                    // The code is written before the message to match the int-then-string reads in
                    // onTransact.
                    _data.writeInt(code);
                    _data.writeString(message);
                    this.mRemote.transact(Stub.TRANSACTION_onFailed, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    // Parcels go back to the pool in finally, so a RemoteException cannot leak
                    // them.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void onSucceed() throws RemoteException;

    void onFailed(int code, String message) throws RemoteException;
}
