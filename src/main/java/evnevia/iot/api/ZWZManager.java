/*
 * Binds to a service class in the app's own package, waits until the connection arrives, then
 * fetches a binder from the remote pool and attaches it to the shared static DeviceManager.
 * Callers must use getInstance, then initialize(context), then open(). open returns 0 on success,
 * or 3001 when initialize was not called or the bind or connection fails. The inner BinderPool
 * holds the remote pool handle that the connection callback sets. A death recipient clears that
 * handle and calls open again under the same class lock to rebind.
 */
package evnevia.iot.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import evnevia.core.base.BaseApplication;

/**
 * 绑定设备服务，并提供设备管理接口
 */
public class ZWZManager {
    /**
     * Created lazily by getInstance.
     */
    private static ZWZManager sInstance;
    /**
     * Created when the class loads and shared by all callers. initBinder attaches each new remote
     * interface to this same object, so references held elsewhere stay valid across rebinds.
     */
    private static final DeviceManager sDeviceManager = new DeviceManager();
    private String mPkgName = BaseApplication.getAppContext().getPackageName();

    private Context mContext;

    private BinderPool mBinderPool;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ZWZManager getInstance() {
        if (sInstance == null) {
            sInstance = new ZWZManager();
        }
        return sInstance;
    }

    public static DeviceManager getDeviceManager() {
        return sDeviceManager;
    }

    /**
     * Must run before open. Each call replaces the pool with a new BinderPool built on the given
     * context.
     */
    public void initialize(Context context) {
        mContext = context;
        mBinderPool = new BinderPool(context);
    }

    /**
     * Holds the ZWZManager.class lock, the same lock binderDied takes, so a manual open and an
     * automatic rebind never overlap. initBinder runs only after bindService has reported a live
     * pool.
     */
    public int open() {
        synchronized (ZWZManager.class) {
            Log.d("ZWZManager", "open");

            if (mBinderPool == null) {
                Log.e("ZWZManager", "this mBinderPool is null");
                return 3001;
            }

            if (!mBinderPool.bindService()) {
                Log.e("ZWZManager", "bind service failed");
                return 3001;
            }
            initBinder();
        }
        return 0;
    }

    /**
     * Relies on initialize having created the pool. Always returns 0.
     */
    public int close() {
        mBinderPool.unBindService();
        return 0;
    }


    /**
     * queryBinder returns null when no pool is connected or the remote call fails. The generated
     * asInterface maps null to null, so the device manager may receive null.
     */
    private void initBinder() {
        Log.d("ZWZManager", "initBinder");

        IBinder binder = mBinderPool.queryBinder(BinderPool.BINDER_FAXIAN_DEVICE);
        sDeviceManager.attachManager(IDeviceManager.Stub.asInterface(binder));
    }

    class BinderPool {

        /**
         * Code passed to queryBinder to select the device-manager binder from the pool.
         */
        public static final int BINDER_FAXIAN_DEVICE = 1;
        private final Context mContext;
        private IBinderPool mIBinderPool;
        /**
         * Replaced before each wait in bindService. onServiceConnected counts down whichever latch
         * is current at that moment.
         */
        private CountDownLatch mLatch = new CountDownLatch(1);

        public BinderPool(Context context) {
            mContext = context;
        }

        /**
         * 绑定服务，通过CountDownLatch，保证服务连接后，再返回操作成功
         *
         * @return 是否成功
         */
        public synchronized boolean bindService() {
            // Targets an explicit component in the same package as the context and also sets the
            // matching action.
            Intent intent = new Intent("");
            intent.setComponent(new ComponentName(mContext.getPackageName(),
                    "evnevia.iot.service.ZWZService"));
            intent.setAction("evnevia.iot.service.ZWZService");
            // BIND_AUTO_CREATE starts the service if it is not running. A true result only means
            // the request was accepted; the binder arrives later through mConnection.
            boolean flag = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            // Waits only when the request was accepted and no pool exists yet. await returns early
            // on countDown or gives up after 5 seconds, and its own result is ignored. An
            // interrupt turns the result into false.
            if (flag && null == mIBinderPool) {
                try {
                    Log.d("MiotManager", "start wait service connect");
                    mLatch = new CountDownLatch(1);
                    mLatch.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    flag = false;
                }
            }
            // A timeout or interrupt that left no pool yields false, even when the bind request
            // itself was accepted.
            if (null == mIBinderPool) {
                flag = false;
            }
            return flag;
        }

        /**
         * Unbinds the shared connection. mIBinderPool is not cleared here.
         */
        public synchronized void unBindService() {
            mContext.unbindService(mConnection);
        }

        /**
         * True from the moment a connection delivers the pool until binder death clears it.
         */
        public boolean isBound() {
            return mIBinderPool != null;
        }

        /**
         * Returns null when the pool is not connected or the remote call throws RemoteException.
         */
        public IBinder queryBinder(int binderCode) {
            IBinder binder = null;
            try {
                if (mIBinderPool != null) {
                    binder = mIBinderPool.queryBinder(binderCode);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return binder;
        }

        /**
         * One connection instance is used for both binding and unbinding, because Android matches
         * unbindService by that same object.
         */
        private final ServiceConnection mConnection = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Leaves mIBinderPool set; only the death recipient clears it.
                Log.d("ZWZManager", "onServiceDisconnected: " + name);
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d("ZWZManager", "onServiceConnected: " + name);
                // Wraps the raw binder, then links a death recipient so that service process death
                // triggers a rebind.
                mIBinderPool = IBinderPool.Stub.asInterface(service);
                try {
                    mIBinderPool.asBinder().linkToDeath(mDeathRecipient, 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Counted down after the pool is assigned, so bindService's null check after await
                // sees the new value.
                mLatch.countDown();
                Log.d("ZWZManager", "服务绑定完成");
            }
        };
        private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {

            @Override
            public void binderDied() {
                Log.e("ZWZManager", "binder died");
                // Takes the same class lock as open and clears the pool, so the next bindService
                // waits for a fresh connection. It then calls the outer open to rebind and
                // reattach the device manager.
                synchronized (ZWZManager.class) {
                    mIBinderPool.asBinder().unlinkToDeath(mDeathRecipient, 0);
                    // 置空后重新连接服务
                    mIBinderPool = null;
                    open();
                }
            }
        };

    }
}
