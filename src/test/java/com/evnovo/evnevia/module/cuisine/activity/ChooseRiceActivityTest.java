/*
 * Drives ChooseRiceActivity under Robolectric against cooker 1001, registered in MiCloud, with one
 * rice saved in its CookingSetup. setUp runs in a fixed order. The backend and MiCloud come first,
 * and the cooker is added before IotTestSupport.startIot. Only then is the device looked up and
 * stored in the static DeviceManager2.currentDevice. One test taps a list row and checks what is
 * handed back. The other stops the page, saves a second rice and expects the list to grow on
 * return.
 */
package com.evnovo.evnevia.module.cuisine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.model.CookingSetup;
import com.evnovo.evnevia.abc.model.RiceItem;
import com.miot.api.MiotManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import evnevia.iot.IotTestSupport;
import evnevia.iot.manager.CiotManager;
import standin.MiCloud;

/** The legacy rice choice: the rice kept for the cooker is picked and handed back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class ChooseRiceActivityTest {

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        MiCloud.get().reset();
        MiCloud.get().addCooker("1001", "evnovo.cooker.normal1", "Cooker", "mi-owner")
                .prop("status", "waiting").prop("subStatus", "0").prop("recipeId", "01").prop("schedule", "0")
                .prop("duration", "0").prop("elapsed", "0");
        IotTestSupport.startIot();
        CiotManager.getInstance().setMiotUserInfo("token", "mi-owner");
        DeviceManager2.currentDevice = MiotManager.getDeviceManager().getDevice("1001");
        CookingSetup setup = CookingSetup.getInstance(RuntimeEnvironment.getApplication(), "1001");
        // The list is emptied before saving, so rice "7" is the only one kept for cooker 1001,
        // whatever an earlier test stored.
        setup.clearRiceList();
        RiceItem rice = new RiceItem();
        rice.setRiceId("7");
        rice.setRiceName("五常大米");
        setup.saveRice(rice);
    }

    @After
    public void tearDown() {
        // currentDevice is static, so it is cleared to keep this test's device from reaching the
        // next test.
        DeviceManager2.currentDevice = null;
    }

    @Test
    public void pickedRiceGoesBackToTheCaller() {
        ChooseRiceActivity activity = Robolectric.buildActivity(ChooseRiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseRiceActivity.class).putExtra("recipeId", 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // A RecyclerView creates no view holders until it is measured and laid out, and without
        // them findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // Position 1, not 0, is where the test expects the single saved rice to sit.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The page is expected to report result code 2, with the rice's id and name as the extras
        // riceid and ricename.
        assertEquals(2, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("7", result.getStringExtra("riceid"));
        assertEquals("五常大米", result.getStringExtra("ricename"));
    }

    @Test
    public void riceSavedWhileAwayShowsOnReturn() {
        ActivityController<ChooseRiceActivity> controller = Robolectric.buildActivity(ChooseRiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseRiceActivity.class).putExtra("recipeId", 1)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = controller.get().findViewById(R.id.recyclerview);
        // The count is read rather than assumed, so the check below holds however many rows the
        // page shows besides saved rice.
        int before = list.getAdapter().getItemCount();

        controller.pause().stop();
        RiceItem rice = new RiceItem();
        rice.setRiceId("8");
        rice.setRiceName("东北大米");
        CookingSetup.getInstance(RuntimeEnvironment.getApplication(), "1001").saveRice(rice);
        // The same activity instance is restarted, not recreated, so the list read earlier is
        // still the one on screen. A count of 2 before must become 3 here.
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before + 1, list.getAdapter().getItemCount());
    }
}
