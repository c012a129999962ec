// Written as the Java that aidl generates for evnevia.iot.api.IProgressHandler (no .aidl in the sources), in the style of IDeviceHandler.
package evnevia.iot.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Delivers an int progress value across Binder through onProgress. Stub.asInterface returns the
 * local Stub in-process or a Proxy otherwise. The Proxy writes the token and the value and sends
 * transaction 1. Stub.onTransact checks the token, reads the int and calls the implementation.
 * IDeviceManager.getDeviceFirmwareProgress receives one of these as its handler.
 */
public interface IProgressHandler extends IInterface {
    abstract class Stub extends Binder implements IProgressHandler
    {
        private static final String DESCRIPTOR = "evnevia.iot.api.IProgressHandler";
        static final int TRANSACTION_onProgress = 1;

        public Stub()
        {
            // Registers the descriptor so asInterface returns this object in-process; the same
            // literal must appear in every token write and check.
            attachInterface(this, "evnevia.iot.api.IProgressHandler");
        }

        public static IProgressHandler asInterface(IBinder obj)
        {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("evnevia.iot.api.IProgressHandler");
            if ((iin != null) && ((iin instanceof IProgressHandler))) {
                return (IProgressHandler)iin;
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
                    reply.writeString("evnevia.iot.api.IProgressHandler");
                    return true;
                case TRANSACTION_onProgress: {
                    // Throws unless the parcel carries this interface's token, which the Proxy
                    // writes before the progress value.
                    data.enforceInterface("evnevia.iot.api.IProgressHandler");
                    int _arg0 = data.readInt();
                    onProgress(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes other than the interface query and 1 go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IProgressHandler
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
                return "evnevia.iot.api.IProgressHandler";
            }

            public void onProgress(int progress) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("evnevia.iot.api.IProgressHandler");
                    _data.writeInt(progress);
                    // Flag 0 makes each progress report block until the implementation's
                    // onProgress returns.
                    this.mRemote.transact(Stub.TRANSACTION_onProgress, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    // Parcels are recycled in finally, so a failed transaction does not leak them.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void onProgress(int progress) throws RemoteException;
}
