/*
 * Binder callback interface that returns the result of a device-list request, as either onSucceed
 * with a list of CMDevice or onFailed with an int code and a message. Stub is the receiving side:
 * a subclass implements the two methods, and onTransact decodes each incoming parcel into one of
 * those calls. Proxy is the sending side: it wraps a remote IBinder and writes the arguments in
 * the same order the Stub reads them. asInterface picks between the local object and a Proxy.
 */
package evnevia.iot.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import evnevia.iot.iot.device.CMDevice;

public interface IDeviceHandler extends IInterface{
    abstract class Stub extends Binder implements IDeviceHandler
    {
        private static final String DESCRIPTOR = "evnevia.iot.api.IDeviceHandler";
        /**
         * Transaction codes used by both Proxy and onTransact; the two sides must agree on these
         * values and on the order of arguments.
         */
        static final int TRANSACTION_onSucceed = 1;
        static final int TRANSACTION_onFailed = 2;

        public Stub()
        {
            // Registering under the descriptor lets queryLocalInterface in the same process return
            // this object directly.
            attachInterface(this, "evnevia.iot.api.IDeviceHandler");
        }

        /**
         * Returns null for a null binder and the Stub itself when it lives in the same process, so
         * calls there skip parceling; otherwise wraps the binder in a Proxy.
         */
        public static IDeviceHandler asInterface(IBinder obj)
        {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("evnevia.iot.api.IDeviceHandler");
            if ((iin != null) && ((iin instanceof IDeviceHandler))) {
                return (IDeviceHandler)iin;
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
                // Answers descriptor queries before any argument handling.
                case INTERFACE_TRANSACTION:
                    reply.writeString("evnevia.iot.api.IDeviceHandler");
                    return true;
            }

            switch (code)
            {
                case TRANSACTION_onSucceed:
                    // Checks the token written by writeInterfaceToken; a mismatch throws before
                    // any argument is read.
                    data.enforceInterface("evnevia.iot.api.IDeviceHandler");
                    // Rebuilds the list written by writeTypedList, creating each element through
                    // CMDevice.CREATOR.
                    List<CMDevice> _arg0 = data.createTypedArrayList(CMDevice.CREATOR);
                    onSucceed(_arg0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFailed:
                    data.enforceInterface("evnevia.iot.api.IDeviceHandler");
                    // Reads the int and then the string, the order in which Proxy.onFailed writes
                    // them.
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    onFailed(_arg1, _arg2);
                    reply.writeNoException();
                    return true;
            }
            // Unknown codes fall through to the default Binder handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDeviceHandler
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
                return "evnevia.iot.api.IDeviceHandler";
            }

            public void onSucceed(List<CMDevice> devices)  throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("evnevia.iot.api.IDeviceHandler");
                    _data.writeTypedList(devices);
                    // Flags 0 makes the call synchronous: it blocks until the remote onTransact
                    // returns, and readException then rethrows any exception written into the
                    // reply.
                    this.mRemote.transact(Stub.TRANSACTION_onSucceed, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    // Both parcels go back to the pool in finally, even when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onFailed(int code,String message) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("evnevia.iot.api.IDeviceHandler");
                    _data.writeInt(code);
                    _data.writeString(message);
                    this.mRemote.transact(Stub.TRANSACTION_onFailed, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void onSucceed(List<CMDevice> paramList) throws RemoteException;

    void onFailed(int paramInt, String paramString) throws RemoteException;
}
