// Written as the Java that aidl generates for evnevia.iot.api.ISendMethodHandler (no .aidl in the sources), in the style of IDeviceHandler.
package evnevia.iot.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback for the outcome of one send: onSucceed carries the response text, onFailed an int code
 * and a message. Stub and Proxy carry these calls across processes through Binder.
 */
public interface ISendMethodHandler extends IInterface {
    /**
     * Receiving side. A subclass implements the two callbacks, and onTransact unpacks each
     * incoming transaction into a call on them.
     */
    abstract class Stub extends Binder implements ISendMethodHandler
    {
        /**
         * Every literal below repeats this descriptor. Both ends compare it, so all copies must
         * change together.
         */
        private static final String DESCRIPTOR = "evnevia.iot.api.ISendMethodHandler";
        /**
         * Proxy and onTransact must agree on these codes, and so must a peer built separately.
         */
        static final int TRANSACTION_onSucceed = 1;
        static final int TRANSACTION_onFailed = 2;

        public Stub()
        {
            // Registering the descriptor lets queryLocalInterface in the same process hand back
            // this object itself.
            attachInterface(this, "evnevia.iot.api.ISendMethodHandler");
        }

        /**
         * Returns null for a null binder. A same-process binder is returned as is, so calls go
         * straight through without parcels. Any other binder is wrapped in a Proxy.
         */
        public static ISendMethodHandler asInterface(IBinder obj)
        {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("evnevia.iot.api.ISendMethodHandler");
            if ((iin != null) && ((iin instanceof ISendMethodHandler))) {
                return (ISendMethodHandler)iin;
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
                // Answers a peer that asks which interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString("evnevia.iot.api.ISendMethodHandler");
                    return true;
                case TRANSACTION_onSucceed: {
                    // Checks the token that Proxy's writeInterfaceToken put first; a mismatch
                    // throws SecurityException.
                    data.enforceInterface("evnevia.iot.api.ISendMethodHandler");
                    String _arg0 = data.readString();
                    onSucceed(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFailed: {
                    data.enforceInterface("evnevia.iot.api.ISendMethodHandler");
                    // Reads the int before the string, the same order in which Proxy writes them.
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    onFailed(_arg0, _arg1);
                    // Marks the call as successful, so the caller's readException returns without
                    // throwing.
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes this stub does not know fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Caller side for a binder in another process. Each call becomes one transaction on
         * mRemote.
         */
        private static class Proxy implements ISendMethodHandler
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
                return "evnevia.iot.api.ISendMethodHandler";
            }

            public void onSucceed(String response) throws RemoteException
            {
                // Both parcels come from a pool. The finally block recycles them even when
                // transact throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("evnevia.iot.api.ISendMethodHandler");
                    _data.writeString(response);
                    // Flags 0 make the call synchronous: it blocks until the remote onTransact
                    // returns, and readException then rethrows any exception the remote wrote.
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
                    _data.writeInterfaceToken("evnevia.iot.api.ISendMethodHandler");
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

    void onSucceed(String response) throws RemoteException;

    void onFailed(int code, String message) throws RemoteException;
}
