// Written as the Java that aidl generates for evnevia.iot.api.IFirmwareHandler (no .aidl in the sources), in the style of IDeviceHandler.
package evnevia.iot.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import evnevia.iot.iot.device.Firmware;

/**
 * Reports the outcome of a firmware query across Binder. onSucceed carries a Firmware object that
 * may be null, and onFailed carries an int code and a message. Stub.asInterface gives the local
 * Stub in-process or a Proxy otherwise. The Proxy writes the token and arguments and sends
 * transaction 1 or 2. Stub.onTransact checks the token, decodes the same fields in order and calls
 * the implementation. IDeviceManager.getDeviceFirmware receives one of these as its handler.
 */
public interface IFirmwareHandler extends IInterface {
    abstract class Stub extends Binder implements IFirmwareHandler
    {
        private static final String DESCRIPTOR = "evnevia.iot.api.IFirmwareHandler";
        /**
         * Codes 1 and 2 must match on both ends; swapping them would deliver a failure as a
         * success or the reverse.
         */
        static final int TRANSACTION_onSucceed = 1;
        static final int TRANSACTION_onFailed = 2;

        public Stub()
        {
            // Registers the descriptor so that asInterface returns this object to callers in the
            // same process.
            attachInterface(this, "evnevia.iot.api.IFirmwareHandler");
        }

        public static IFirmwareHandler asInterface(IBinder obj)
        {
            if (obj == null) {
                return null;
            }
            // A local match skips parceling, so the Firmware object is handed over directly. Any
            // other binder is wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface("evnevia.iot.api.IFirmwareHandler");
            if ((iin != null) && ((iin instanceof IFirmwareHandler))) {
                return (IFirmwareHandler)iin;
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
                    reply.writeString("evnevia.iot.api.IFirmwareHandler");
                    return true;
                case TRANSACTION_onSucceed: {
                    data.enforceInterface("evnevia.iot.api.IFirmwareHandler");
                    // The marker comes first: 0 yields a null Firmware, and 1 means
                    // Firmware.CREATOR decodes the fields that follow. CREATOR must read exactly
                    // what writeToParcel wrote.
                    Firmware _arg0 = (0 != data.readInt()) ? Firmware.CREATOR.createFromParcel(data) : null;
                    onSucceed(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFailed: {
                    data.enforceInterface("evnevia.iot.api.IFirmwareHandler");
                    // The int is read before the string, in the Proxy's write order. A null
                    // message arrives as null.
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    onFailed(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            // Any other code goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IFirmwareHandler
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
                return "evnevia.iot.api.IFirmwareHandler";
            }

            public void onSucceed(Firmware firmware) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("evnevia.iot.api.IFirmwareHandler");
                    // A null firmware is sent as marker 0 with no fields, and a non-null one as
                    // marker 1 followed by its fields.
                    if ((firmware != null)) {
                        _data.writeInt(1);
                        // Flag 0 because the Firmware is an argument, not a return value.
                        firmware.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The call is synchronous and returns after the implementation's onSucceed has
                    // finished. readException then rethrows any exception the Stub reported.
                    this.mRemote.transact(Stub.TRANSACTION_onSucceed, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    // Recycling in finally returns both Parcels even when the transaction fails.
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
                    _data.writeInterfaceToken("evnevia.iot.api.IFirmwareHandler");
                    // The code is written before the message, matching the int-then-string reads
                    // in onTransact.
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

    /**
     * firmware may be null when the sender passes null, because of the marker encoding.
     */
    void onSucceed(Firmware firmware) throws RemoteException;

    void onFailed(int code, String message) throws RemoteException;
}
