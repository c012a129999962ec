/*
 * Checks that the share page sends a cooker invitation to the account typed into its box. The
 * shared MiCloud is reset and seeded first, the IoT layer is started and the owner is signed in.
 * The device list then holds cooker 1001, so the page can find the cooker named by its deviceId
 * extra. The test waits for the page to close, then reads the invitation MiCloud recorded for the
 * friend.
 */
package com.evnovo.evnevia.module.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.bean.DeviceItem;
import com.miot.api.MiotManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import evnevia.iot.IotTestSupport;
import evnevia.iot.manager.CiotManager;
import standin.MiCloud;

/** The legacy device sharing: the account typed in gets an invitation to the cooker. */
@RunWith(RobolectricTestRunner.class)
public class AddShareActivityTest {

    @Before
    public void setUp() throws Exception {
        // The reset clears users, cookers and requests left by earlier tests. mi-friend must exist
        // for the invitation to have a target. Cooker 1001 belongs to the signed-in mi-owner.
        stubs.server.BackendServer.start();
        MiCloud.get().reset();
        MiCloud.get().addUser("mi-friend", "Friend");
        MiCloud.get().addCooker("1001", "evnovo.cooker.normal1", "Cooker", "mi-owner");
        IotTestSupport.startIot();
        CiotManager.getInstance().setMiotUserInfo("token", "mi-owner");
        DeviceItem item = new DeviceItem();
        item.setDevice(MiotManager.getDeviceManager().getDevice("1001"));
        // DeviceManager2 is a singleton, so this list outlives the test unless tearDown empties
        // it.
        DeviceManager2.getInstance().setDeviceItems(Collections.singletonList(item));
    }

    @After
    public void tearDown() {
        DeviceManager2.getInstance().setDeviceItems(Collections.<DeviceItem>emptyList());
    }

    @Test
    public void sharesTheCookerWithTheAccountTypedIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddShareActivity.class).putExtra("deviceId", "1001");
        AddShareActivity activity = Robolectric.buildActivity(AddShareActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.add_share_et)).setText("mi-friend");
        activity.findViewById(R.id.add_share_ok).performClick();

        // Sharing is asynchronous. runUntil polls for up to 5000 ms, and the page only finishes
        // once the request has gone through.
        assertTrue(IotTestSupport.runUntil(activity::isFinishing, 5000));
        // The first request addressed to mi-friend must name the cooker's did, 1001.
        assertEquals("1001", MiCloud.get().requestsFor("mi-friend").get(0).did);
    }
}
