/*
 * Checks that CookFinishActivity, opened with recipeId 3 and keepwarm true, sends cancel_keepwarm
 * to cooker 1001 when tv_stopwarm is tapped, and that it finishes. The cooker is registered
 * already in auto keep warm after a finished cooking. Its cancel_keepwarm handler answers ["ok"].
 * These are the same two extras that StartCookingActivityTest expects the finish page to be
 * launched with.
 */
package com.evnovo.evnevia.module.cuisine.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.common.StatusPoller;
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

/** The legacy cooking finish page: stopping the keep-warm after a finished cooking reaches the cooker. */
@RunWith(RobolectricTestRunner.class)
public class CookFinishActivityTest {

    /**
     * Kept so the test can read the calls the cooker records.
     */
    private MiCloud.Cooker cooker;

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        MiCloud.get().reset();
        cooker = MiCloud.get().addCooker("1001", "evnovo.cooker.normal1", "Cooker", "mi-owner")
                .prop("status", "autokeepwarm").prop("subStatus", "finish").prop("recipeId", "03").prop("schedule", "0")
                .prop("state", "autokeepwarm").prop("finishState", "finish").prop("keepWarmTime", "5")
                .prop("duration", "90").prop("elapsed", "90")
                .method("cancel_keepwarm", (c, params) -> new JSONArray().put("ok"));
        IotTestSupport.startIot();
        CiotManager.getInstance().setMiotUserInfo("token", "mi-owner");
        DeviceManager2.currentDevice = MiotManager.getDeviceManager().getDevice("1001");
    }

    @After
    public void tearDown() {
        DeviceManager2.currentDevice = null;
        // The activity is only taken to resumed and never destroyed here, so the flag is set back
        // by hand for later tests.
        StatusPoller.enabled = true; // as the page's onDestroy leaves it
    }

    @Test
    public void stoppingKeepWarmReachesTheCooker() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CookFinishActivity.class)
                .putExtra("recipeId", 3).putExtra("keepwarm", true);
        CookFinishActivity activity = Robolectric.buildActivity(CookFinishActivity.class, intent).setup().get();

        activity.findViewById(R.id.tv_stopwarm).performClick();

        // Finishing is checked right after the tap, before any answer from the cooker is waited
        // for.
        assertTrue(activity.isFinishing());
        // calls.toString() is the failure message, so a failing run lists every call the cooker
        // got. Up to 5000 ms are allowed for the request to arrive.
        assertTrue(cooker.calls.toString(), IotTestSupport.runUntil(() -> cooker.calls.stream()
                .anyMatch(call -> call.startsWith("cancel_keepwarm")), 5000));
    }
}
