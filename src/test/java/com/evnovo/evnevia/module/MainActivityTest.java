/*
 * Seeds a fake cloud with one cooker owned by the user id that the IoT layer is later given, signs
 * in, builds MainActivity, and runs until DeviceManager2 holds a current device whose id is 1001.
 * DeviceManager2.currentDevice is static, so tearDown clears it to keep it from leaking into other
 * tests.
 */
package com.evnovo.evnevia.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.util.PrefsUtil;
import com.evnovo.evnevia.common.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evnevia.iot.IotTestSupport;
import evnevia.iot.manager.CiotManager;
import standin.MiCloud;

/** The legacy home: opened after the splash by a signed-in user, it finds the user's cooker and takes it as current. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        // reset comes before addCooker, so the cloud holds only cooker 1001. Its owner, mi-owner,
        // is the same id passed to setMiotUserInfo below.
        MiCloud.get().reset();
        MiCloud.get().addCooker("1001", "evnovo.cooker.normal1", "Kitchen cooker", "mi-owner");
        IotTestSupport.startIot();
        IotTestSupport.signInVendor("13800000001");
        CiotManager.getInstance().setMiotUserInfo("token", "mi-owner");
        AppConfig.getInstance().release(); // a new process has searched nothing yet
        // Stored before the activity is built, so the flag is already in the preferences when
        // MainActivity sets itself up.
        PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "start_activity", true);
    }

    @After
    public void tearDown() {
        DeviceManager2.currentDevice = null;
    }

    @Test
    public void takesTheUsersCookerAsCurrent() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup().get();

        // The current device is set some time after setup, so runUntil keeps running for up to
        // 5000 ms until the field is non-null. A false result fails the test.
        assertTrue(IotTestSupport.runUntil(() -> DeviceManager2.currentDevice != null, 5000));
        assertEquals("1001", DeviceManager2.currentDevice.getDeviceId());
    }
}
