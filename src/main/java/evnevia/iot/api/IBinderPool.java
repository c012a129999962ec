// Written as the Java that aidl generates for evnevia.iot.api.IBinderPool (no .aidl in the sources), in the style of IDeviceHandler.
package evnevia.iot.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Maps an int code to an IBinder across Binder through the single call queryBinder. A caller turns
 * a binder into this interface with Stub.asInterface and gets either the local Stub or a Proxy.
 * The Proxy writes the interface token and the code into a Parcel and sends transaction 1.
 * Stub.onTransact checks the token, reads the code, calls the implementation and writes the
 * returned binder into the reply, which the Proxy then reads back.
 */
public interface IBinderPool extends IInterface {
    abstract class Stub extends Binder implements IBinderPool
    {
        private static final String DESCRIPTOR = "evnevia.iot.api.IBinderPool";
        static final int TRANSACTION_queryBinder = 1;

        public Stub()
        {
            // Registering this object under the descriptor lets queryLocalInterface return it to
            // in-process callers. The same literal is used for every token write and check below,
            // so all copies must stay identical or lookups and enforceInterface fail.
            attachInterface(this, "evnevia.iot.api.IBinderPool");
        }

        public static IBinderPool asInterface(IBinder obj)
        {
            // A null binder yields null rather than a Proxy, so callers must check the result.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("evnevia.iot.api.IBinderPool");
            if ((iin != null) && ((iin instanceof IBinderPool))) {
                return (IBinderPool)iin;
            }
            // A binder that is not a local IBinderPool, such as one from another process, is
            // wrapped so that each call goes through transact.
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
                    reply.writeString("evnevia.iot.api.IBinderPool");
                    return true;
                case TRANSACTION_queryBinder: {
                    // Throws unless the Parcel starts with the token that queryBinder writes, so a
                    // parcel meant for another interface is never read as a code.
                    data.enforceInterface("evnevia.iot.api.IBinderPool");
                    int _arg0 = data.readInt();
                    IBinder _result = queryBinder(_arg0);
                    // The no-exception header must come before the binder, because the Proxy calls
                    // readException before readStrongBinder. A null result travels as a null
                    // binder.
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IBinderPool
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
                return "evnevia.iot.api.IBinderPool";
            }

            public IBinder queryBinder(int binderCode) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try
                {
                    _data.writeInterfaceToken("evnevia.iot.api.IBinderPool");
                    _data.writeInt(binderCode);
                    // Flag 0 makes the call synchronous: it returns only after the remote
                    // onTransact has filled the reply.
                    this.mRemote.transact(Stub.TRANSACTION_queryBinder, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                }
                finally
                {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    IBinder queryBinder(int binderCode) throws RemoteException;
}
