// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
// The managers answer from the in-memory cloud standin.MiCloud, calling back on the caller's thread.
package com.miot.api;

import android.content.Context;

import com.miot.common.config.AppConfiguration;
import com.miot.common.model.DeviceModel;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import miot.service.common.manager.ServiceManager;

public class MiotManager {
    private static final MiotManager INSTANCE = new MiotManager();

    private Context context;
    private AppConfiguration appConfig;
    private boolean bound;
    private final Map<String, DeviceModel> models = new LinkedHashMap<>();

    private static final PeopleManager peopleManager = new PeopleManager();
    private static final DeviceManager deviceManager = new DeviceManager(peopleManager);
    private static final DeviceConnector deviceConnector = new DeviceConnector(peopleManager);
    private static final DeviceManipulator deviceManipulator = new DeviceManipulator();
    private static final ControllerManager controllerManager = new ControllerManager(peopleManager);

    public static MiotManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context;
    }

    public void setAppConfig(AppConfiguration appConfig) {
        this.appConfig = appConfig;
    }

    /**
     * Binds the SDK service: 0 on success, -1 without initialize(). The service side's managers
     * (miot.service, which the push receivers hand messages to) start with it.
     */
    public int open() {
        if (context == null) return -1;
        ServiceManager.getInstance().init(context, (ThreadPoolExecutor) Executors.newCachedThreadPool());
        bound = true;
        return 0;
    }

    public int close() {
        bound = false;
        return 0;
    }

    public boolean isBound() {
        return bound;
    }

    public void enableLog(boolean enable) {
    }

    public void addModel(DeviceModel model) {
        if (model != null) models.put(model.getModel(), model);
    }

    public DeviceModel getModel(String model) {
        return models.get(model);
    }

    /** The sub-managers exist once the service is bound, as with the real SDK. */
    public static DeviceManager getDeviceManager() {
        return INSTANCE.bound ? deviceManager : null;
    }

    public static PeopleManager getPeopleManager() {
        return INSTANCE.bound ? peopleManager : null;
    }

    public static DeviceConnector getDeviceConnector() {
        return INSTANCE.bound ? deviceConnector : null;
    }

    public static DeviceManipulator getDeviceManipulator() {
        return INSTANCE.bound ? deviceManipulator : null;
    }

    public static ControllerManager getControllerManager() {
        return INSTANCE.bound ? controllerManager : null;
    }
}
