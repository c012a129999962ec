/*
 * Checks the device search. A cooker added to the account after the page opened is listed when the
 * user searches again, and tapping its row connects it and closes the page. Cooker 2002 is already
 * the current device, and AppConfig is released so no earlier search result is left over. Location
 * permissions are granted first, so the search needs no permission prompt.
 */
package com.evnovo.evnevia.module.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.common.AppConfig;
import com.miot.api.MiotManager;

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

/** The legacy device search: a cooker new to the account is listed on a search and a tap connects it. */
@RunWith(RobolectricTestRunner.class)
public class SearchDeviceActivityTest {

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        MiCloud.get().reset();
        // This cooker is already on the account and is the current device. Only the cooker added
        // later should appear in the results.
        MiCloud.get().addCooker("2002", "evnovo.cooker.normal1", "Old cooker", "mi-owner");
        IotTestSupport.startIot();
        CiotManager.getInstance().setMiotUserInfo("token", "mi-owner");
        DeviceManager2.currentDevice = MiotManager.getDeviceManager().getDevice("2002");
        AppConfig.getInstance().release(); // a new process has searched nothing yet
        // Both location permissions are granted up front, so the search runs without asking for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        DeviceManager2.currentDevice = null;
    }

    @Test
    public void listsTheNewCookerAndConnectsItOnTap() throws Exception {
        SearchDeviceActivity activity = Robolectric.buildActivity(SearchDeviceActivity.class).setup().get();
        RecyclerView devices = activity.findViewById(R.id.devices_list);
        // a new cooker joins the account; the user searches again
        MiCloud.get().addCooker("1001", "evnovo.cooker.normal1", "Kitchen cooker", "mi-owner");
        // Searching again picks up cooker 1001, which joined the account after the page opened.
        activity.findViewById(R.id.scan_device).performClick();
        // A count of 1 means only the new cooker is listed and the current one, 2002, is not.
        assertTrue(IotTestSupport.runUntil(() -> devices.getAdapter().getItemCount() == 1, 5000));
        // The layout pass creates the row holder read on the next line.
        devices.measure(0, 0);
        devices.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder row = devices.findViewHolderForAdapterPosition(0);
        assertEquals("Kitchen cooker", ((TextView) row.itemView.findViewById(R.id.item_device_name)).getText().toString());

        row.itemView.performClick();

        // Connecting happens asynchronously. The page finishes once the tapped cooker is
        // connected.
        assertTrue(IotTestSupport.runUntil(activity::isFinishing, 5000));
    }
}
