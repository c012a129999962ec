/*
 * Android service that builds a DeviceService and a CookStatusService when it is created and
 * exposes them to binding clients through a binder pool. Binding returns the pool; queryBinder
 * hands back the DeviceService for code 1 and null for any other code. onStartCommand returns
 * START_STICKY, which asks the system to recreate the service after it is killed.
 */
package evnevia.iot.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import evnevia.iot.api.IBinderPool;

public class ZWZService extends Service {

    private DeviceService deviceService;

    private CookStatusService statusService;


    private final IBinderPool.Stub binderPool = new IBinderPool.Stub() {
        @Override
        public IBinder queryBinder(int binderCode) throws RemoteException {
            switch (binderCode) {
                case 1: {
                    return deviceService;
                }

            }
            return null;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        deviceService = new DeviceService(getApplicationContext());
        // Created second because it takes the DeviceService; it then works through the receiver it
        // registers.
        statusService = new CookStatusService(getApplicationContext(), deviceService);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binderPool;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
