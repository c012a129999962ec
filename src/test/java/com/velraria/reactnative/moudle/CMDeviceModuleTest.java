/*
 * Calls CMDeviceModule's React Native methods directly with JavaOnlyMap arguments and a recording
 * Callback, as the JS bridge would. Setup registers cooker 1001 with MiCloud at firmware 1.0.0
 * with 1.1.0 offered. It then starts the IoT layer and waits until the device list is loaded. The
 * tests cover the firmware check, update and recheck in order, a location with no address, and
 * conversion of a signed 8-bit value. The configured shadows let the bridge's native maps and
 * arrays work under Robolectric.
 */
package com.velraria.reactnative.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import evnevia.iot.IotTestSupport;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.manager.CiotManager;
import standin.MiCloud;

/**
 * Firmware from a device page: its JS asks CMDevicePluginSDK for the cooker's firmware,
 * has it updated and asks again (called as JS calls the module).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWritableNative.BridgeShadow.class, ShadowWritableNative.ArrayShadow.class, ShadowWritableNative.MapShadow.class},
        instrumentedPackages = "com.facebook.react.bridge")
public class CMDeviceModuleTest {

    /** What JS got back. */
    private static class Answer implements Callback {
        /**
         * Arguments of the last invoke; they stay null until the module answers, which the tests
         * wait on.
         */
        Object[] args;

        @Override
        public void invoke(Object... args) {
            this.args = args;
        }

        Map<?, ?> map() {
            // The second argument is the answer's payload, turned into a plain Map so its keys can
            // be read.
            return (Map<?, ?>) ShadowWritableNative.valueOf(args[1]);
        }
    }

    private CMDeviceModule module;
    private JavaOnlyMap device;

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        MiCloud.get().reset();
        // Cooker 1001 starts on 1.0.0 with 1.1.0 offered, the pair the firmware test expects
        // before and after the update.
        MiCloud.get().addCooker("1001", evnevia.iot.Config.PRO_IH_MODEL, "IH", "mi-owner").firmware("1.0.0", "1.1.0", "faster heating");
        IotTestSupport.startIot();
        CiotManager.getInstance().setMiotUserInfo("token", "mi-owner");
        ZWZManager.getDeviceManager().sendGetDevices();
        // Waits up to 10000 ms for the device list so the firmware calls below have a device to
        // act on.
        IotTestSupport.runUntil(() -> !ZWZManager.getDeviceManager().getDevices().isEmpty(), 10000);

        // the device page's module holds the device it was opened for (MyReactPackage.setDevice)
        module = new CMDeviceModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        module.setDevice(new CMDevice());
        // did matches the cooker added above, and iotType is passed as the string "0".
        device = JavaOnlyMap.of("did", "1001", "model", evnevia.iot.Config.PRO_IH_MODEL, "iotType", "0");
    }

    @Test
    public void firmwareIsCheckedUpdatedAndThenLatest() throws Exception {
        Answer before = new Answer();
        module.checkDeviceFirmwareVersion(device, before);
        assertTrue(IotTestSupport.runUntil(() -> before.args != null, 5000));
        // The first argument is the success flag and the second the payload; curr and latest come
        // from MiCloud's firmware pair.
        assertEquals(true, before.args[0]);
        assertEquals("1.0.0", before.map().get("curr"));
        assertEquals("1.1.0", before.map().get("latest"));
        assertEquals(false, before.map().get("isLatest"));

        Answer update = new Answer();
        module.updateDeviceFirmware(device, update);
        assertTrue(IotTestSupport.runUntil(() -> update.args != null, 5000));
        assertEquals(true, update.args[0]);
        // Checked on MiCloud's own record, so the new version has really reached the cloud side,
        // not only the answer.
        assertEquals("1.1.0", MiCloud.get().cooker("1001").firmware);

        Answer after = new Answer();
        module.checkDeviceFirmwareVersion(device, after);
        assertTrue(IotTestSupport.runUntil(() -> after.args != null, 5000));
        assertEquals(true, after.map().get("isLatest"));
    }

    @Test
    public void aPlaceWithNoAddressIsAnswered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location place = new Location(LocationManager.GPS_PROVIDER);
        // A point with no address to report, for which the module's answer starts with false.
        place.setLatitude(0.5);
        place.setLongitude(-30.5);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(place);

        Answer answer = new Answer();
        module.getLocationInfo(answer);
        assertTrue(IotTestSupport.runUntil(() -> answer.args != null, 5000));
        assertEquals(false, answer.args[0]);
    }

    @Test
    public void aSignedPropertyIsAnsweredWithItsValue() {
        // the spec types are lower case, as in the models' "2-1-uint8"
        JavaOnlyMap answer = new JavaOnlyMap();
        module.dataConvert("int8", -5, answer);
        // -5 must come back as -5, not as 251, the value the same byte would give if read as
        // unsigned.
        assertEquals(-5, answer.getInt("value"));
    }
}
