/*
 * Checks that the "my devices" page lists the cookers of the signed-in account. MiCloud is seeded
 * with one cooker for mi-owner, and AppConfig is refreshed after sign-in. The page is opened with
 * a layout id that picks the device fragment, and the test reads its single row.
 */
package com.evnovo.evnevia.module.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.common.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evnevia.iot.IotTestSupport;
import evnevia.iot.manager.CiotManager;
import standin.MiCloud;

/** The legacy "my devices" page: the account's cookers the device search found are listed. */
@RunWith(RobolectricTestRunner.class)
public class MineInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        MiCloud.get().reset();
        MiCloud.get().addCooker("1001", "evnovo.cooker.normal1", "Kitchen cooker", "mi-owner");
        IotTestSupport.startIot();
        CiotManager.getInstance().setMiotUserInfo("token", "mi-owner");
        // Called after the user info is set, so whatever it loads is for mi-owner.
        AppConfig.getInstance().refresh();
    }

    @Test
    public void listsTheAccountsCookers() {
        // The Type extra is a layout resource id, and fragment_device selects the device list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineInfoActivity.class)
                .putExtra("Type", R.layout.fragment_device);
        MineInfoActivity activity = Robolectric.buildActivity(MineInfoActivity.class, intent).setup().get();
        // Idling the main looper runs the posted fragment commit and the list loading before
        // anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment in mine_frm has the RecyclerView as its root view.
        RecyclerView devices = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.mine_frm).getView();
        // Measuring and laying out creates the row holder read below.
        devices.measure(0, 0);
        devices.layout(0, 0, 1000, 2000);

        // One cooker was added for mi-owner, so exactly one row is expected, carrying the cooker's
        // name.
        assertEquals(1, devices.getAdapter().getItemCount());
        assertEquals("Kitchen cooker", ((TextView) devices.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_device_name)).getText().toString());
    }
}
