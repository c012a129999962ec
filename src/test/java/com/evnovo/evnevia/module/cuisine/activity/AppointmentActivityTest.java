/*
 * Sets up a fake cloud cooker with seeded properties and a start_cook handler, points
 * DeviceManager2 and Recipe at it, then opens AppointmentActivity for recipe 3, 90 minutes,
 * scheduled at 21 * 60 + 30. Clicking OK must lead to a start_cook call whose recorded text
 * carries the duration and start time as hex. currentDevice is static and is cleared after each
 * test.
 */
package com.evnovo.evnevia.module.cuisine.activity;

import static org.junit.Assert.assertTrue;
import android.content.Intent;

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

/** The legacy reservation setup: the time picked for a menu reaches the cooker as its schedule. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentActivityTest {

    /**
     * Held so the test can read calls, where each method invoked on the fake cooker is recorded as
     * text.
     */
    private MiCloud.Cooker cooker;

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        MiCloud.get().reset();
        // The props seed the state the screen reads from the cooker, and start_cook answers with
        // the JSON array ["ok"] whatever its parameters.
        cooker = MiCloud.get().addCooker("1001", "evnovo.cooker.normal1", "Cooker", "mi-owner")
                .prop("status", "waiting").prop("subStatus", "0").prop("recipeId", "03").prop("schedule", "0")
                .prop("duration", "90").prop("elapsed", "0").prop("favoriteModeIdHex", "01")
                .method("start_cook", (c, params) -> new JSONArray().put("ok"));
        IotTestSupport.startIot();
        CiotManager.getInstance().setMiotUserInfo("token", "mi-owner");
        // Taken after startIot and setMiotUserInfo, from MiotManager's device manager, so the
        // activity works with cooker 1001.
        DeviceManager2.currentDevice = MiotManager.getDeviceManager().getDevice("1001");
        Recipe.init(RuntimeEnvironment.getApplication(), CookingSetup.getInstance(RuntimeEnvironment.getApplication(), "1001"),
                "evnovo.cooker.normal1", "1001");
    }

    @After
    public void tearDown() {
        DeviceManager2.currentDevice = null;
    }

    @Test
    public void reservationSendsThePickedTimeToTheCooker() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentActivity.class)
                .putExtra("recipeId", 3).putExtra("durationTime", 90).putExtra("schedule", 21 * 60 + 30);
        AppointmentActivity activity = Robolectric.buildActivity(AppointmentActivity.class, intent).setup().get();
        // The condition is never true, so this simply runs for 300 ms to let the screen settle
        // before the click. Its result is ignored.
        IotTestSupport.runUntil(() -> false, 300);

        // The check that follows looks for a start_cook call containing 005a, then 00 or 01, then
        // 050a. (?s) lets .* cross line breaks, and the failure message prints every recorded
        // call.
        activity.findViewById(R.id.btn_ok).performClick();
        // 90 minutes (005a), keep warm on or off, to start at 21:30 (minute 1290 of the day, 050a)
        assertTrue(cooker.calls.toString(), IotTestSupport.runUntil(() -> cooker.calls.stream()
                .anyMatch(call -> call.startsWith("start_cook") && call.matches("(?s).*005a0[01]050a.*")), 5000));
    }
}
