/*
 * Runs SelectCookingUtensilActivity against the stub backend. It checks the list of recipe-capable
 * products, the product returned under RESULT_DATA, and that a pick survives activity recreation
 * without the list doubling. The list loads asynchronously, so waitFor alternates idling the main
 * looper with short sleeps until the adapter holds enough items.
 */
package com.evnovo.recipes.publish.edit.utensil.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.recipes.publish.edit.utensil.CookingUtensil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.BackendServer;

/** The edit screen's appliance picker: the products that support recipes come from the server, one is picked and returned. */
@RunWith(RobolectricTestRunner.class)
public class SelectCookingUtensilActivityTest {

    /**
     * The stub server is started once for the class, and the activity's product requests go to it.
     */
    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    /**
     * Polls for up to ten seconds, idling the main looper each round so posted results reach the
     * adapter. On timeout it returns quietly, and the caller's count assertion reports the actual
     * size.
     */
    private static void waitFor(RecyclerView list, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (list.getAdapter().getItemCount() >= count) return;
            Thread.sleep(20);
        }
    }

    @Test
    public void pickedApplianceIsReturned() throws Exception {
        SelectCookingUtensilActivity activity = Robolectric.buildActivity(SelectCookingUtensilActivity.class,
                new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(list, 1);
        // the seed has three products that support recipes (of five)
        assertEquals(3, list.getAdapter().getItemCount());

        // measure(0, 0) is UNSPECIFIED in both directions; the 1000x2000 layout creates holders so
        // position 1 can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertNotNull(second);
        // Clicking the second product selects it, and the toolbar's right button then finishes the
        // activity with that product, id 2, as RESULT_DATA.
        second.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.toolbar_right_text_button).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CookingUtensil picked = shadowOf(activity).getResultIntent().getParcelableExtra("RESULT_DATA");
        assertEquals(2, picked.getProductId());
        assertEquals("a1TzicwoOPA", picked.getProModel());
    }

    @Test
    public void pickSurvivesRotationWithoutDuplicates() throws Exception {
        ActivityController<SelectCookingUtensilActivity> controller = Robolectric.buildActivity(
                SelectCookingUtensilActivity.class, new Intent()).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        waitFor(list, 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys and rebuilds the activity. Asking waitFor for 4 items makes it wait
        // the full ten seconds, so a reload that appended the products again would show up.
        // Exactly three must remain, and product 2 must still be the pick.
        controller.recreate();
        SelectCookingUtensilActivity activity = controller.get();
        list = activity.findViewById(R.id.recycler_view);
        waitFor(list, 4);
        assertEquals(3, list.getAdapter().getItemCount());
        activity.findViewById(R.id.toolbar_right_text_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CookingUtensil picked = shadowOf(activity).getResultIntent().getParcelableExtra("RESULT_DATA");
        assertEquals(2, picked.getProductId());
    }
}
