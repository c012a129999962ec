/*
 * Checks the device service's event flow: sendGetDevices lists the account's cookers from the
 * MiCloud and vendor clouds, then posts one status event (type 100) per cooker. The test registers
 * itself on EventBus and gathers every EventMessage into a list. setUp seeds MiCloud with cooker
 * "1001" reporting status "2" and starts the device layer. It then sets the MIoT user and the
 * signed-in vendor token and id on CiotManager. Each test waits until a status event for its
 * cooker arrives, then reads the status.
 */
package evnevia.iot.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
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
import evnevia.iot.common.manager.SubscribeManager;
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

    /**
     * Filled by on(); statusOf searches it in arrival order.
     */
    private final List<EventMessage> events = new ArrayList<>();

    @Subscribe
    public void on(EventMessage message) {
        events.add(message);
    }

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        MiCloud.get().reset();
        // The property answer "2" is what the first test expects back as the cooker's status.
        MiCloud.get().addCooker("1001", Config.PRO_IH_MODEL, "IH", "mi-owner").prop("status", "2");
        IotTestSupport.startIot();
        // Set after startIot, because startIot clears the MIoT user info.
        CiotManager.getInstance().setMiotUserInfo("token", "mi-owner");
        int vendorUser = IotTestSupport.signInVendor("13800000001");
        // signInVendor stored the token in SPUtils; both the token and the user id go to
        // CiotManager for the vendor cloud requests.
        CiotManager.getInstance().setTokitUserInfo(evnevia.core.utils.SPUtils.getInstance().getAccountJson(), String.valueOf(vendorUser));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the first status event for the did, or null until one has arrived; runUntil polls
     * it.
     */
    private ZwzCookStatus statusOf(String did) {
        for (EventMessage e : events) {
            if (e.getType() == 100 && did.equals(((ZwzCookStatus) e.getMessage()).did)) return (ZwzCookStatus) e.getMessage();
        }
        return null;
    }

    @Test
    public void listsTheCookersOfBothCloudsThenTheirStatus() throws Exception {
        ZWZManager.getDeviceManager().sendGetDevices();
        assertTrue(IotTestSupport.runUntil(() -> statusOf("1001") != null, 15000));
        List<String> dids = new ArrayList<>();
        for (CMDevice device : ZWZManager.getDeviceManager().getDevices()) dids.add(device.getDid());
        // "1001" comes from MiCloud and "EV10000001" from the vendor account, so both sources were
        // listed.
        assertTrue(dids.toString(), dids.contains("1001") && dids.contains("EV10000001"));
        // the Xiaomi cooker's working state, as its get_prop answered
        assertEquals("2", statusOf("1001").status);
    }

    @Test
    public void aCookerBackOnlineReportsItsStatusAgain() throws Exception {
        // an earlier OFFLINE reply left the vendor cooker's cached report without data
        SubscribeManager.getInstance().getSubscribeDataCache("EV10000001", "a1XXrnmx777").setData(null);
        ZWZManager.getDeviceManager().sendGetDevices();
        assertTrue(IotTestSupport.runUntil(() -> statusOf("EV10000001") != null, 15000));
        assertEquals("1", statusOf("EV10000001").status);
    }

    @Test
    public void aPressureCookerNotKeepingWarmStillReportsItsState() throws Exception {
        // Clears the BackendServer state before signing in as a second seed user who owns
        // "EV10000002".
        stubs.server.BackendServer.reset();
        int owner = IotTestSupport.signIn("13800000002", "c3a5d5e3db1f84500ea96e43e1d80fe1").getInt("id");
        CiotManager.getInstance().setTokitUserInfo(evnevia.core.utils.SPUtils.getInstance().getAccountJson(), String.valueOf(owner));
        // its keep-warm stamps read "0" while it is not keeping warm
        IotTestSupport.postVendor("device-service/v2/api/device/cloud/service/invoke", new JSONObject().put("deviceNo", "EV10000002")
                .put("args", new JSONObject().put("method", "set_prop").put("params", "t_kw,0")));
        ZWZManager.getDeviceManager().sendGetDevices();
        assertTrue(IotTestSupport.runUntil(() -> statusOf("EV10000002") != null, 15000));
        assertEquals("1", statusOf("EV10000002").status);
    }
}
