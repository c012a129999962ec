/*
 * Holds one process-wide set of service helpers, plus the signed-in account and its device cache.
 * init must run first. It keeps the application context and the executor, then builds the store
 * and the managers. Building the account manager queues a task that reloads the saved account and
 * devices. Account reads and writes go to the in-memory AccountManager under its lock, while disk
 * writes are queued on the executor, so memory changes before disk does.
 */
package miot.service.common.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import miot.service.common.manager.store.MiotStore;
import miot.service.connection.wifi.WifiAccount;
import miot.service.manager.discovery.impl.DeviceFactory;
import miot.service.manager.discovery.impl.MiotWanDevice;
import miot.typedef.config.AppConfiguration;
import miot.typedef.device.Device;
import miot.typedef.people.People;

public class ServiceManager {
    private static final String TAG = ServiceManager.class.getSimpleName();
    private DeviceManager deviceManager;
    private AccountManager accountManager;
    private DeviceManipulator deviceManipulator;
    private MiPushManager miPushManager;

    private ThreadPoolExecutor executor;
    private MiotStore store;
    private Context context;
    private AppConfiguration appConfiguration;
    private static ServiceManager instance;

    /**
     * Creates the single instance lazily; synchronized so two concurrent first calls cannot build
     * two instances.
     */
    public static synchronized ServiceManager getInstance() {
        if (instance == null) {
            instance = new ServiceManager();
        }
        return instance;
    }

    private ServiceManager() {
    }

    /**
     * Must be called before any other instance method, which would otherwise use null managers.
     * Order matters here: context, executor and store are set before the AccountManager is built,
     * because its constructor and its load task use all three.
     */
    public void init(Context context, ThreadPoolExecutor executor) {
        // Keeps the application context rather than the caller's, so the managers do not hold on
        // to a short-lived context.
        this.context = context.getApplicationContext();
        this.executor = executor;
        store = new MiotStore(this.context);
        deviceManager = new DeviceManager(this.context);
        accountManager = new AccountManager();
        deviceManipulator = new DeviceManipulator();
        miPushManager = new MiPushManager(this.context);
    }

    public WifiAccount getWifiAccount() {
        return accountManager.getWifiAccount();
    }

    public People getAccount() {
        return accountManager.getAccount();
    }

    public void setAccount(People account) {
        accountManager.setAccount(account);
    }

    public void logout() {
        accountManager.logout();
    }

    public Device getDevice(String deviceId) {
        return accountManager.getDevice(deviceId);
    }

    public void saveWanDevices(List<MiotWanDevice> devices) {
        accountManager.saveWanDevices(devices);
    }

    public void setDevices(List<Device> devices) {
        accountManager.setDevices(devices);
    }

    public AppConfiguration getAppConfiguration() {
        return appConfiguration;
    }

    public Context getContext() {
        return context;
    }
    public void setAppConfiguration(AppConfiguration appConfiguration) {
        this.appConfiguration = appConfiguration;
        // The push manager is notified after the field is set, so a read through
        // getAppConfiguration during that call sees the new value.
        miPushManager.onAppConfigurationChanged();
    }

    public DeviceManager getDeviceManager() {
        return deviceManager;
    }

    public DeviceManipulator getDeviceManipulator() {
        return deviceManipulator;
    }

    public MiPushManager getMiPushManager() {
        return miPushManager;
    }

    /**
     * An inner class, so it reads the outer context, executor and store; it can only be built
     * after init has set them.
     */
    public class AccountManager {
        private People account;
        /**
         * Device cache keyed by device ID; a later device with the same ID replaces the earlier
         * one.
         */
        private Map<String, Device> devices = new HashMap<>();
        private WifiAccount wifiAccount;

        public AccountManager() {
            wifiAccount = new WifiAccount(context);
            // loadTask is a field initializer, which Java runs before this body, so it is already
            // set here. The load runs on the executor, so getAccount can return null just after
            // construction.
            executor.execute(loadTask);
        }

        // Restores the saved account and, if none are cached yet, its devices
        private Runnable loadTask = new Runnable() {
            @Override
            public void run() {
                // Takes the same lock as the synchronized methods, so the load cannot interleave
                // with setAccount, logout or setDevices.
                synchronized (AccountManager.this) {
                    // An account set before this task runs is kept and not replaced by the stored
                    // one.
                    if (account == null) {
                        account = store.getAccount();
                    }
                    // Reads devices from disk only when there is an account and the cache is
                    // empty. For example, if setDevices has already put 3 devices, the stored list
                    // is ignored.
                    if (account != null && devices.size() == 0) {
                        List<MiotWanDevice> miotDevices = store.getDeviceList();
                        for (MiotWanDevice miotDevice : miotDevices) {
                            Device device = DeviceFactory.createFrom(context, miotDevice);

                            // Stored entries that the factory cannot turn into a Device are
                            // skipped.
                            if (device != null) {
                                devices.put(device.getDeviceId(), device);
                            }
                        }
                    }
                }
            }
        };

        public WifiAccount getWifiAccount() {
            return wifiAccount;
        }

        public People getAccount() {
            return account;
        }

        /**
         * Updates memory at once; the disk write is queued.
         */
        public synchronized void setAccount(People account) {
            this.account = account;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Reads the field when the task runs, not when it was queued, so a setAccount
                    // or logout in between changes what is saved.
                    store.saveAccount(AccountManager.this.account);
                }
            });
        }

        public synchronized void logout() {
            // Clears memory at once; the store is wiped later on the executor, which removes the
            // saved account and device list together.
            account = null;
            devices.clear();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    store.clear();
                }
            });
        }

        /**
         * Only queues a disk write; the in-memory cache is left as is. These devices reach the
         * cache only through the load task when a new AccountManager is built.
         */
        public synchronized void saveWanDevices(final List<MiotWanDevice> devices) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    store.saveDeviceList(devices);
                }
            });
        }


        /**
         * Replaces the whole cache without touching disk; an empty list leaves the cache empty.
         */
        public synchronized void setDevices(List<Device> newDevices) {
            devices.clear();
            for (Device device : newDevices) {
                devices.put(device.getDeviceId(), device);
            }
        }

        /**
         * Returns null for an unknown ID, or before the load task has filled the cache.
         */
        public synchronized Device getDevice(String deviceId) {
            return devices.get(deviceId);
        }

    }
}
