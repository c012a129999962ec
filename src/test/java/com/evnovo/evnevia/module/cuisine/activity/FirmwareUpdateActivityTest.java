/*
 * Opens FirmwareUpdateActivity for cooker 1001, which MiCloud registers with firmware 1.0.0 and
 * offers 1.1.0 with a note. The test first waits up to 5000 ms for the new-version text to mention
 * 1.1.0. It then taps update now and reads the cooker's firmware back from MiCloud.
 */
package com.evnovo.evnevia.module.cuisine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.miot.api.MiotManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import evnevia.iot.IotTestSupport;
import evnevia.iot.manager.CiotManager;
import standin.MiCloud;

/** The legacy firmware screen: it shows the cooker's newer firmware and updates the cooker to it. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateActivityTest {

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        MiCloud.get().reset();
        MiCloud.get().addCooker("1001", "evnovo.cooker.normal1", "Cooker", "mi-owner").firmware("1.0.0", "1.1.0", "faster heating");
        IotTestSupport.startIot();
        CiotManager.getInstance().setMiotUserInfo("token", "mi-owner");
        DeviceManager2.currentDevice = MiotManager.getDeviceManager().getDevice("1001");
    }

    @After
    public void tearDown() {
        DeviceManager2.currentDevice = null;
    }

    @Test
    public void showsTheNewFirmwareAndUpdatesTheCooker() throws Exception {
        // No intent extras are given; the page is built with only DeviceManager2.currentDevice
        // set.
        FirmwareUpdateActivity activity = Robolectric.buildActivity(FirmwareUpdateActivity.class).setup().get();
        TextView newVersion = activity.findViewById(R.id.tv_update_newVersion);
        assertTrue(IotTestSupport.runUntil(() -> newVersion.getText().toString().contains("1.1.0"), 5000));

        activity.findViewById(R.id.btn_update_now).performClick();
        // The condition is never true, so this runs its whole 300 ms and its result is ignored. It
        // only gives the update time to reach the cooker.
        IotTestSupport.runUntil(() -> false, 300);
        // The value is read through MiCloud rather than the page, so the check is on what the
        // cooker now holds.
        assertEquals("1.1.0", MiCloud.get().cooker("1001").firmware);
    }
}
