/*
 * Checks that the owner's page listing a cooker's users removes a share through the delete button
 * on its row. Setup creates an invitation for mi-friend and has mi-friend accept it, so the page
 * has exactly one user to list. The test then waits until MiCloud holds no share of cooker 1001
 * from mi-owner.
 */
package com.evnovo.evnevia.module.mine.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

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

/** The legacy share management: the owner ends a user's share of the cooker from its row. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUserActivityTest {

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        MiCloud.get().reset();
        MiCloud.get().addUser("mi-friend", "Friend");
        MiCloud.get().addCooker("1001", "evnovo.cooker.normal1", "Cooker", "mi-owner");
        // reply with true accepts the invitation, so mi-friend becomes a user of the cooker rather
        // than a pending invitee.
        MiCloud.get().reply("mi-friend", MiCloud.get().share("mi-owner", "1001", "mi-friend").invId, true);
        IotTestSupport.startIot();
        CiotManager.getInstance().setMiotUserInfo("token", "mi-owner");
        DeviceItem item = new DeviceItem();
        item.setDevice(MiotManager.getDeviceManager().getDevice("1001"));
        // The page looks up the cooker named by its deviceId extra in this singleton list, which
        // tearDown empties again.
        DeviceManager2.getInstance().setDeviceItems(Collections.singletonList(item));
    }

    @After
    public void tearDown() {
        DeviceManager2.getInstance().setDeviceItems(Collections.<DeviceItem>emptyList());
    }

    @Test
    public void endsTheShareOfTheRowDeleted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceUserActivity.class).putExtra("deviceId", "1001");
        DeviceUserActivity activity = Robolectric.buildActivity(DeviceUserActivity.class, intent).setup().get();
        RecyclerView users = activity.findViewById(R.id.device_user_list);
        // The adapter can still be null until the user list has loaded, so it is checked before
        // its count.
        assertTrue(IotTestSupport.runUntil(() -> users.getAdapter() != null && users.getAdapter().getItemCount() == 1, 5000));
        // Layout makes the RecyclerView create the row's view holder that the tap below needs.
        users.measure(0, 0);
        users.layout(0, 0, 1000, 2000);

        // The tap goes to the delete button inside the row, not to the row itself.
        users.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_device_mesg_del).performClick();

        // Success is read from MiCloud: the owner's list of shares for 1001 has to become empty.
        assertTrue(IotTestSupport.runUntil(() -> MiCloud.get().sharesOf("mi-owner", "1001").isEmpty(), 5000));
    }
}
