// Written as the Java that aidl generates for evnevia.iot.api.IDeviceManager (no .aidl in the sources), in the style of IDeviceHandler.
package evnevia.iot.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.iot.status.CookStatus;
import java.util.List;

/**
 * Exposes device operations across Binder. These cover listing and fetching CMDevice records,
 * renaming, unbinding, firmware query, update and progress, sending a method with params, a
 * property action, cook status and openToCloud. Callers get it through Stub.asInterface. The Proxy
 * writes the interface token and each argument into a Parcel and sends that call's transaction
 * code. Stub.onTransact reads the values back in the same order and calls the implementation. Only
 * getDevices, getDevice and getCookStatus return data; most other calls take a handler binder
 * through which the implementation can report back. Every Proxy call is synchronous and recycles
 * its Parcels in finally.
 */
public interface IDeviceManager extends IInterface {
    abstract class Stub extends Binder implements IDeviceManager
    {
        private static final String DESCRIPTOR = "evnevia.iot.api.IDeviceManager";
        /**
         * Codes 1 to 13 name each call on the wire and must agree between Proxy and Stub builds.
         * Appending a new call keeps existing codes valid, whereas inserting or renumbering shifts
         * every later one.
         */
        static final int TRANSACTION_getDevices = 1;
        static final int TRANSACTION_getDevice = 2;
        static final int TRANSACTION_getDeviceList = 3;
        static final int TRANSACTION_sendGetDevices = 4;
        static final int TRANSACTION_editDeviceName = 5;
        static final int TRANSACTION_unBindDevice = 6;
        static final int TRANSACTION_getDeviceFirmware = 7;
        static final int TRANSACTION_updateDeviceFirmware = 8;
        static final int TRANSACTION_getDeviceFirmwareProgress = 9;
        static final int TRANSACTION_sendMethod = 10;
        static final int TRANSACTION_setGetProp = 11;
        static final int TRANSACTION_getCookStatus = 12;
        static final int TRANSACTION_openToCloud = 13;

        public Stub()
        {
            // Registers the descriptor so that asInterface can return this object directly to
            // callers in the same process.
            attachInterface(this, "evnevia.iot.api.IDeviceManager");
        }

        public static IDeviceManager asInterface(IBinder obj)
        {
            if (obj == null) {
                return null;
            }
            // When the binder lives in this process, the local implementation is returned. Calls
            // are then direct Java calls, and CMDevice or CookStatus objects are not written to a
            // Parcel.
            IInterface iin = obj.queryLocalInterface("evnevia.iot.api.IDeviceManager");
            if ((iin != null) && ((iin instanceof IDeviceManager))) {
                return (IDeviceManager)iin;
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
                // Answers the framework's descriptor query. This is the one case that reads no
                // token.
                case INTERFACE_TRANSACTION:
                    reply.writeString("evnevia.iot.api.IDeviceManager");
                    return true;
                case TRANSACTION_getDevices: {
                    // enforceInterface is the first read in every case because the Proxy writes
                    // the token first. A wrong token throws before any argument is read.
                    data.enforceInterface("evnevia.iot.api.IDeviceManager");
                    List<CMDevice> _result = getDevices();
                    reply.writeNoException();
                    // The list follows the no-exception header and is decoded by
                    // createTypedArrayList in the Proxy. A null list is carried as a count of -1
                    // and comes back as null, while an empty list comes back empty.
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getDevice: {
                    data.enforceInterface("evnevia.iot.api.IDeviceManager");
                    String _arg0 = data.readString();
                    CMDevice _result = getDevice(_arg0);
                    reply.writeNoException();
                    // A nullable result is sent as a marker int followed by the object. A missing
                    // device writes only 0; a found one writes 1 and then its fields. The readInt
                    // check in the Proxy's getDevice mirrors this.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getDeviceList: {
                    data.enforceInterface("evnevia.iot.api.IDeviceManager");
                    // A null binder from the caller becomes a null handler, so getDeviceList
                    // implementations receive null in that case. A binder from another process
                    // becomes an IDeviceHandler Proxy that calls back into that process.
                    IDeviceHandler _arg0 = IDeviceHandler.Stub.asInterface(data.readStrongBinder());
                    getDeviceList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendGetDevices: {
                    data.enforceInterface("evnevia.iot.api.IDeviceManager");
                    String _arg0 = data.readString();
                    sendGetDevices(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_editDeviceName: {
                    data.enforceInterface("evnevia.iot.api.IDeviceManager");
                    // Reverses the Proxy's marker-then-object encoding, where marker 0 gives a
                    // null device. The name and handler are read only after the device's fields,
                    // so CMDevice's writeToParcel and CREATOR must write and read exactly the same
                    // fields or every later read shifts.
                    CMDevice _arg0 = (0 != data.readInt()) ? CMDevice.CREATOR.createFromParcel(data) : null;
                    String _arg1 = data.readString();
                    // The handler lets the implementation report the rename's outcome through
                    // onSucceed or onFailed.
                    ICompletionHandler _arg2 = ICompletionHandler.Stub.asInterface(data.readStrongBinder());
                    editDeviceName(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unBindDevice: {
                    data.enforceInterface("evnevia.iot.api.IDeviceManager");
                    String _arg0 = data.readString();
                    ICompletionHandler _arg1 = ICompletionHandler.Stub.asInterface(data.readStrongBinder());
                    unBindDevice(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDeviceFirmware: {
                    data.enforceInterface("evnevia.iot.api.IDeviceManager");
                    String _arg0 = data.readString();
                    // The implementation receives an IFirmwareHandler through which it can deliver
                    // a Firmware or an error code and message.
                    IFirmwareHandler _arg1 = IFirmwareHandler.Stub.asInterface(data.readStrongBinder());
                    getDeviceFirmware(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateDeviceFirmware: {
                    data.enforceInterface("evnevia.iot.api.IDeviceManager");
                    String _arg0 = data.readString();
                    ICompletionHandler _arg1 = ICompletionHandler.Stub.asInterface(data.readStrongBinder());
                    updateDeviceFirmware(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDeviceFirmwareProgress: {
                    data.enforceInterface("evnevia.iot.api.IDeviceManager");
                    String _arg0 = data.readString();
                    // The IProgressHandler received here carries int progress values back through
                    // onProgress.
                    IProgressHandler _arg1 = IProgressHandler.Stub.asInterface(data.readStrongBinder());
                    getDeviceFirmwareProgress(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendMethod: {
                    data.enforceInterface("evnevia.iot.api.IDeviceManager");
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    // Three strings and then a binder, in the Proxy's order: did, method, params,
                    // handler.
                    ISendMethodHandler _arg3 = ISendMethodHandler.Stub.asInterface(data.readStrongBinder());
                    sendMethod(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setGetProp: {
                    data.enforceInterface("evnevia.iot.api.IDeviceManager");
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    setGetProp(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCookStatus: {
                    data.enforceInterface("evnevia.iot.api.IDeviceManager");
                    String _arg0 = data.readString();
                    CookStatus _result = getCookStatus(_arg0);
                    reply.writeNoException();
                    // Cook status uses the same 1/0 marker as getDevice, and the Proxy turns 0
                    // into null.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_openToCloud: {
                    data.enforceInterface("evnevia.iot.api.IDeviceManager");
                    openToCloud();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes outside 1 to 13 and the interface query fall through to Binder's default
            // handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDeviceManager
        {
            /**
             * Every call is sent through this binder, and asBinder returns it so the Proxy can
             * itself be passed on as a binder.
             */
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
                return "evnevia.iot.api.IDeviceManager";
            }

            public List<CMDevice> getDevices() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<CMDevice> _result;
                try
                {
                    _data.writeInterfaceToken("evnevia.iot.api.IDeviceManager");
                    // Flag 0 makes the call synchronous, so the calling thread waits until the
                    // remote method has returned and the reply is filled.
                    this.mRemote.transact(Stub.TRANSACTION_getDevices, _data, _reply, 0);
                    // readException must precede reading the result because the Stub writes the
                    // exception header first. It rethrows any exception that the remote side
                    // reported.
                    _reply.readException();
                    // Builds a new list of CMDevice objects using CMDevice.CREATOR, or null when
                    // the Stub wrote a null list.
                    _result = _reply.createTypedArrayList(CMDevice.CREATOR);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public CMDevice getDevice(String did) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                CMDevice _result;
                try
                {
                    _data.writeInterfaceToken("evnevia.iot.api.IDeviceManager");
                    _data.writeString(did);
                    this.mRemote.transact(Stub.TRANSACTION_getDevice, _data, _reply, 0);
                    _reply.readException();
                    // Marker 0 means the implementation returned no device, and this method
                    // returns null. Marker 1 means the device is decoded from the reply.
                    _result = (0 != _reply.readInt()) ? CMDevice.CREATOR.createFromParcel(_reply) : null;
                }
                finally
                {
                    // Recycling in finally returns both Parcels even when transact or
                    // readException throws. The result was already decoded, so it remains usable
                    // afterwards.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public void getDeviceList(IDeviceHandler handler) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("evnevia.iot.api.IDeviceManager");
                    // A null handler goes out as a null binder. Otherwise the handler's binder is
                    // sent, and for a locally created Stub this lets the remote side call back
                    // into this process.
                    _data.writeStrongBinder(((handler != null)) ? (handler.asBinder()) : (null));
                    this.mRemote.transact(Stub.TRANSACTION_getDeviceList, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void sendGetDevices(String action) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("evnevia.iot.api.IDeviceManager");
                    _data.writeString(action);
                    this.mRemote.transact(Stub.TRANSACTION_sendGetDevices, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void editDeviceName(CMDevice device, String name, ICompletionHandler handler) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("evnevia.iot.api.IDeviceManager");
                    // Writes marker 1 followed by the device fields, or marker 0 for null. The
                    // editDeviceName case in onTransact reads them in this same order.
                    if ((device != null)) {
                        _data.writeInt(1);
                        // Flag 0 rather than PARCELABLE_WRITE_RETURN_VALUE, because the device is
                        // an argument and not a result.
                        device.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The name follows the device fields, and the handler binder follows the name.
                    // Any change to this order needs the same change in onTransact.
                    _data.writeString(name);
                    _data.writeStrongBinder(((handler != null)) ? (handler.asBinder()) : (null));
                    this.mRemote.transact(Stub.TRANSACTION_editDeviceName, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void unBindDevice(String did, ICompletionHandler handler) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("evnevia.iot.api.IDeviceManager");
                    _data.writeString(did);
                    _data.writeStrongBinder(((handler != null)) ? (handler.asBinder()) : (null));
                    this.mRemote.transact(Stub.TRANSACTION_unBindDevice, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void getDeviceFirmware(String did, IFirmwareHandler handler) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("evnevia.iot.api.IDeviceManager");
                    _data.writeString(did);
                    _data.writeStrongBinder(((handler != null)) ? (handler.asBinder()) : (null));
                    this.mRemote.transact(Stub.TRANSACTION_getDeviceFirmware, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void updateDeviceFirmware(String did, ICompletionHandler handler) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("evnevia.iot.api.IDeviceManager");
                    _data.writeString(did);
                    _data.writeStrongBinder(((handler != null)) ? (handler.asBinder()) : (null));
                    this.mRemote.transact(Stub.TRANSACTION_updateDeviceFirmware, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void getDeviceFirmwareProgress(String did, IProgressHandler handler) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("evnevia.iot.api.IDeviceManager");
                    _data.writeString(did);
                    _data.writeStrongBinder(((handler != null)) ? (handler.asBinder()) : (null));
                    this.mRemote.transact(Stub.TRANSACTION_getDeviceFirmwareProgress, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void sendMethod(String did, String method, String params, ISendMethodHandler handler) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("evnevia.iot.api.IDeviceManager");
                    // The order did, method, params, handler must match the Stub's reads, and each
                    // string may be null.
                    _data.writeString(did);
                    _data.writeString(method);
                    _data.writeString(params);
                    _data.writeStrongBinder(((handler != null)) ? (handler.asBinder()) : (null));
                    this.mRemote.transact(Stub.TRANSACTION_sendMethod, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void setGetProp(String did, String action) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("evnevia.iot.api.IDeviceManager");
                    _data.writeString(did);
                    _data.writeString(action);
                    // No handler is passed, so the caller learns only whether the remote call
                    // threw.
                    this.mRemote.transact(Stub.TRANSACTION_setGetProp, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public CookStatus getCookStatus(String did) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                CookStatus _result;
                try
                {
                    _data.writeInterfaceToken("evnevia.iot.api.IDeviceManager");
                    _data.writeString(did);
                    this.mRemote.transact(Stub.TRANSACTION_getCookStatus, _data, _reply, 0);
                    _reply.readException();
                    // Mirrors the Stub's marker: 0 gives null, and 1 decodes a CookStatus from the
                    // reply.
                    _result = (0 != _reply.readInt()) ? CookStatus.CREATOR.createFromParcel(_reply) : null;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public void openToCloud() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    // Only the token is sent, matching the Stub's openToCloud case, which reads
                    // nothing else.
                    _data.writeInterfaceToken("evnevia.iot.api.IDeviceManager");
                    this.mRemote.transact(Stub.TRANSACTION_openToCloud, _data, _reply, 0);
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
     * May return null if the implementation does; across processes the caller receives a newly
     * decoded list.
     */
    List<CMDevice> getDevices() throws RemoteException;

    /**
     * Returns null when the implementation returns null, as the reply marker allows.
     */
    CMDevice getDevice(String did) throws RemoteException;

    /**
     * Returns nothing, so any device data for the caller can only come through the handler.
     */
    void getDeviceList(IDeviceHandler handler) throws RemoteException;

    void sendGetDevices(String action) throws RemoteException;

    void editDeviceName(CMDevice device, String name, ICompletionHandler handler) throws RemoteException;

    void unBindDevice(String did, ICompletionHandler handler) throws RemoteException;

    void getDeviceFirmware(String did, IFirmwareHandler handler) throws RemoteException;

    void updateDeviceFirmware(String did, ICompletionHandler handler) throws RemoteException;

    void getDeviceFirmwareProgress(String did, IProgressHandler handler) throws RemoteException;

    /**
     * method and params travel as plain strings, and their content is interpreted only by the
     * implementation.
     */
    void sendMethod(String did, String method, String params, ISendMethodHandler handler) throws RemoteException;

    void setGetProp(String did, String action) throws RemoteException;

    /**
     * Returns null when the implementation returns null.
     */
    CookStatus getCookStatus(String did) throws RemoteException;

    void openToCloud() throws RemoteException;
}
