/*
 * Checks DeviceMoudle's static lookups of what is known about a model: its property list, query
 * method, status property and status words. It also checks the defaults given for a model that is
 * not known. Finally it checks that CMObjectFactory drops cloud devices whose model is unknown.
 */
package evnevia.iot.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import evnevia.iot.Config;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.miot.CMObjectFactory;

/**
 * The model registry (asset device2.json): what the app knows of a model, and what it does with a
 * model it does not know.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceMoudleTest {

    /**
     * Wraps a Device with the given id and model, owned by the user, in the AbstractDevice that
     * the cloud list hands to CMObjectFactory.
     */
    private static AbstractDevice cloudDevice(String did, String model) {
        Device device = new Device();
        device.setDeviceId(did);
        device.setDeviceModel(model);
        device.setOwnership(Device.Ownership.MINE);
        AbstractDevice abstractDevice = new AbstractDevice();
        abstractDevice.setDevice(device);
        return abstractDevice;
    }

    @Test
    public void knownModelsHaveTheirStatusPropertyAndWords() {
        List<String> models = DeviceMoudle.getModelList();
        for (String model : Config.IH_MODELS) assertTrue(model, models.contains(model));
        assertEquals(Arrays.asList("status"), DeviceMoudle.getDeviceProps(Config.K_MODEL));
        assertEquals("get_prop", DeviceMoudle.getDeviceMethod(Config.K_MODEL));
        assertEquals("func", DeviceMoudle.getDeviceProp(Config.MIJIA_COOKER_PRESS1));
        // Status "2" of this model maps to its display word.
        assertEquals("烹饪中", DeviceMoudle.getDeviceStatus("2", Config.K_MODEL));
    }

    @Test
    public void anUnknownModelIsLeftOut() {
        // The result is ignored; the call is made ahead of the lookups below, as the first test
        // does.
        DeviceMoudle.getModelList();
        assertNull(DeviceMoudle.getDeviceModel("some.unknown.model"));
        assertTrue(DeviceMoudle.getDeviceProps("some.unknown.model").isEmpty());
        // The method falls back to "get_prop" even when the model is unknown.
        assertEquals("get_prop", DeviceMoudle.getDeviceMethod("some.unknown.model"));
        // An unknown model and an unknown status code both give an empty string rather than null.
        assertEquals("", DeviceMoudle.getDeviceStatus("2", "some.unknown.model"));
        assertEquals("", DeviceMoudle.getDeviceStatus("99", Config.K_MODEL));

        // the Xiaomi cloud's list keeps only devices of known models
        List<CMDevice> devices = CMObjectFactory.createAllCMDeviceList(
                Arrays.asList(cloudDevice("1001", Config.K_MODEL), cloudDevice("1002", "some.unknown.model")), null);
        // Only the known-model device "1001" is kept; "1002" is dropped.
        assertEquals(1, devices.size());
        assertEquals("1001", devices.get(0).getDid());
    }
}
