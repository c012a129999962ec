/*
 * Covers PreCookingActivity for a reservation on cooker 1001 with schedule 120 and duration 60,
 * the same values as the extras the page is opened with. Stopping takes two taps: btn_finishcook
 * opens a confirmation PopupWindow, and pop_warn_yes inside it sends cancel_cooking. When the
 * cooker answers, the page must finish. When the handler is removed, the call is still made but
 * the page must stay open.
 */
package com.evnovo.evnevia.module.cuisine.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.model.CookingSetup;
import com.evnovo.evnevia.abc.model.Recipe;
import com.miot.api.MiotManager;

import org.json.JSONArray;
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

/** The legacy reservation page: stopping the reserved cooking cancels it on the cooker and leaves the page. */
@RunWith(RobolectricTestRunner.class)
public class PreCookingActivityTest {

    /**
     * Kept so tests can remove handlers and read the recorded calls.
     */
    private MiCloud.Cooker cooker;

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        MiCloud.get().reset();
        // The cooker starts in precook, and its cancel_cooking handler answers ["ok"].
        cooker = MiCloud.get().addCooker("1001", "evnovo.cooker.normal1", "Cooker", "mi-owner")
                .prop("status", "precook").prop("runStatus", "precook").prop("subStatus", "0").prop("recipeId", "01")
                .prop("schedule", "120").prop("duration", "60").prop("elapsed", "0").prop("remainingTime", "60")
                .method("cancel_cooking", (c, params) -> new JSONArray().put("ok"));
        IotTestSupport.startIot();
        CiotManager.getInstance().setMiotUserInfo("token", "mi-owner");
        DeviceManager2.currentDevice = MiotManager.getDeviceManager().getDevice("1001");
        // Recipe is set up for the same model and id as the cooker before any page is built.
        Recipe.init(RuntimeEnvironment.getApplication(), CookingSetup.getInstance(RuntimeEnvironment.getApplication(), "1001"),
                "evnovo.cooker.normal1", "1001");
    }

    @After
    public void tearDown() {
        // Static field, cleared so it does not carry over to the next test.
        DeviceManager2.currentDevice = null;
    }

    @Test
    public void stoppingTheReservationCancelsItOnTheCooker() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreCookingActivity.class).putExtra("recipeId", 1)
                .putExtra("schedule", 120).putExtra("duration", 60);
        PreCookingActivity activity = Robolectric.buildActivity(PreCookingActivity.class, intent).setup().get();

        activity.findViewById(R.id.btn_finishcook).performClick();
        // The popup is fetched only after the tap that opens it; getLatestPopupWindow gives the
        // most recent one shown.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.pop_warn_yes).performClick();

        assertTrue(cooker.calls.toString(), IotTestSupport.runUntil(() -> cooker.calls.stream().anyMatch(call -> call.startsWith("cancel_cooking")), 5000));
        // The page is checked only after the cooker has seen the call.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedCancelKeepsTheReservationPage() throws Exception {
        // With the handler gone the cooker has no answer for cancel_cooking, yet the assertion
        // below shows the call is still recorded.
        cooker.methods.remove("cancel_cooking");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreCookingActivity.class).putExtra("recipeId", 1)
                .putExtra("schedule", 120).putExtra("duration", 60);
        PreCookingActivity activity = Robolectric.buildActivity(PreCookingActivity.class, intent).setup().get();

        activity.findViewById(R.id.btn_finishcook).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.pop_warn_yes).performClick();

        assertTrue(cooker.calls.toString(), IotTestSupport.runUntil(() -> cooker.calls.stream().anyMatch(call -> call.startsWith("cancel_cooking")), 5000));
        // Waits up to 1000 ms for the page to finish, so the assertion below is not made too
        // early; the result itself is ignored.
        IotTestSupport.runUntil(activity::isFinishing, 1000);
        assertFalse(activity.isFinishing());
    }
}
