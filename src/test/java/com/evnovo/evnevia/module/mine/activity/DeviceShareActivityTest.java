/*
 * Checks that the accept tab of the sharing page lists an offer made to the signed-in user, and
 * that tapping it accepts the offer. mi-owner offers cooker 1001 to mi-friend. mi-friend signs in
 * and has cooker 2002 as the current device. The test then waits on the offer's status in MiCloud.
 */
package com.evnovo.evnevia.module.mine.activity;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.fragment.AcceptShareFragment;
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

/** The legacy device sharing page: a cooker another user offered is accepted on its tab. */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareActivityTest {

    /**
     * Kept from setUp so the test can read the status MiCloud writes back after the tap.
     */
    private MiCloud.Share offer;

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        MiCloud.get().reset();
        MiCloud.get().addUser("mi-owner", "Owner");
        MiCloud.get().addCooker("1001", "evnovo.cooker.normal1", "Kitchen cooker", "mi-owner");
        MiCloud.get().addCooker("2002", "evnovo.cooker.normal1", "My cooker", "mi-friend");
        offer = MiCloud.get().share("mi-owner", "1001", "mi-friend");
        IotTestSupport.startIot();
        CiotManager.getInstance().setMiotUserInfo("token", "mi-friend");
        // currentDevice is static, so tearDown sets it back to null for the tests that follow.
        DeviceManager2.currentDevice = MiotManager.getDeviceManager().getDevice("2002");
    }

    @After
    public void tearDown() {
        DeviceManager2.currentDevice = null;
    }

    @Test
    public void acceptsTheOfferedCooker() throws Exception {
        DeviceShareActivity activity = Robolectric.buildActivity(DeviceShareActivity.class).setup().get();
        // Switches to the tab whose fragment lists the offers.
        activity.findViewById(R.id.share_forok).performClick();
        RecyclerView offers = null;
        // The accept fragment's root view is the RecyclerView itself. If several matched, the last
        // one would win.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AcceptShareFragment) offers = (RecyclerView) f.getView();
        }
        // The lambdas below need an effectively final variable, and offers is reassigned in the
        // loop.
        RecyclerView list = offers;
        // The offer list loads asynchronously. The one offer from mi-owner must show up as one
        // row.
        assertTrue(IotTestSupport.runUntil(() -> list.getAdapter().getItemCount() == 1, 5000));
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // MiCloud moves the offer to "accept" only once the page has answered it.
        assertTrue(IotTestSupport.runUntil(() -> "accept".equals(offer.status), 5000));
    }
}
