// Stand-in for the older Xiaomi IoT SDK (miot.api; not served): only the members the app calls.
// Its managers answer from the in-memory cloud standin.MiCloud, as the com.miot stand-ins do.
package miot.api;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import miot.typedef.config.AppConfiguration;
import miot.typedef.model.DeviceModel;
import miot.typedef.people.People;

/**
 * Singleton holding the SDK's managers; open() only needs initialize() to have run, and the device
 * manager, connector and manipulator are null before open() and after close().
 */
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

    public static MiotManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context;
    }

    public void setAppConfig(AppConfiguration appConfig) {
        this.appConfig = appConfig;
    }

    public int addModel(DeviceModel model) {
        if (model == null) return -1;
        models.put(model.getModel(), model);
        return 0;
    }

    /** Binds the SDK service: 0 on success, -1 without initialize(). */
    public int open() {
        if (context == null) return -1;
        bound = true;
        return 0;
    }

    public int close() {
        bound = false;
        return 0;
    }

    public static DeviceManager getDeviceManager() {
        return INSTANCE.bound ? deviceManager : null;
    }

    public static PeopleManager getPeopleManager() {
        return peopleManager;
    }

    public static People getPeople() {
        return peopleManager.getPeople();
    }

    public static DeviceConnector getDeviceConnector() {
        return INSTANCE.bound ? deviceConnector : null;
    }

    public static DeviceManipulator getDeviceManipulator() {
        return INSTANCE.bound ? deviceManipulator : null;
    }
}
