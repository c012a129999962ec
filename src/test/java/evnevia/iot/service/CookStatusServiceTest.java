package evnevia.iot.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.bean.EventMessage;
import evnevia.iot.Config;
import evnevia.iot.IotTestSupport;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.iot.status.ZwzCookStatus;
import evnevia.iot.manager.CiotManager;
import standin.MiCloud;

/**
 * The device service the Device tab asks: the account's cookers from the clouds (list event 101),
 * then each cooker's working state (status event 100).
 */
@RunWith(RobolectricTestRunner.class)
public class CookStatusServiceTest {

    private final List<EventMessage> events = new ArrayList<>();

    @Subscribe
    public void on(EventMessage message) {
        events.add(message);
    }

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        MiCloud.get().reset();
        MiCloud.get().addCooker("1001", Config.PRO_IH_MODEL, "IH", "mi-owner").prop("status", "2");
        IotTestSupport.startIot();
        CiotManager.getInstance().setMiotUserInfo("token", "mi-owner");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void listsTheCookersThenTheirStatus() throws Exception {
        ZWZManager.getDeviceManager().sendGetDevices();
        assertTrue(IotTestSupport.runUntil(() -> events.stream().anyMatch(e -> e.getType() == 100), 15000));
        List<CMDevice> devices = ZWZManager.getDeviceManager().getDevices();
        assertEquals(1, devices.size());
        ZwzCookStatus status = (ZwzCookStatus) events.stream().filter(e -> e.getType() == 100).findFirst().get().getMessage();
        assertEquals("2", status.status);
    }
}
