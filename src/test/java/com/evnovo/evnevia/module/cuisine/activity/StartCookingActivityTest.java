/*
 * Opens StartCookingActivity with recipe 3 on cooker 1001, which is registered as already finished
 * and in auto keep warm, with elapsed 90 of 90. With no tap at all, the page is expected to finish
 * and start CookFinishActivity. The test waits up to 5000 ms for finishing, then reads the intent
 * the activity started.
 */
package com.evnovo.evnevia.module.cuisine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.model.CookingSetup;
import com.evnovo.evnevia.abc.model.Recipe;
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

/** The legacy menu cooking page: when the cooker reports the cooking done, the finish page opens with its menu. */
@RunWith(RobolectricTestRunner.class)
public class StartCookingActivityTest {

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        MiCloud.get().reset();
        // No handlers are added, since nothing is sent to the cooker.
        MiCloud.get().addCooker("1001", "evnovo.cooker.normal1", "Cooker", "mi-owner")
                .prop("status", "autokeepwarm").prop("runStatus", "autokeepwarm").prop("subStatus", "finish").prop("recipeId", "03")
                .prop("schedule", "0").prop("duration", "90").prop("elapsed", "90").prop("remainingTime", "0");
        IotTestSupport.startIot();
        CiotManager.getInstance().setMiotUserInfo("token", "mi-owner");
        DeviceManager2.currentDevice = MiotManager.getDeviceManager().getDevice("1001");
        Recipe.init(RuntimeEnvironment.getApplication(), CookingSetup.getInstance(RuntimeEnvironment.getApplication(), "1001"),
                "evnovo.cooker.normal1", "1001");
    }

    @After
    public void tearDown() {
        DeviceManager2.currentDevice = null;
    }

    @Test
    public void finishedCookingOpensTheFinishPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartCookingActivity.class).putExtra("recipeId", 3);
        StartCookingActivity activity = Robolectric.buildActivity(StartCookingActivity.class, intent).setup().get();

        assertTrue(IotTestSupport.runUntil(activity::isFinishing, 5000));
        // getNextStartedActivity gives the earliest intent this activity started that has not been
        // read yet.
        Intent finish = shadowOf(activity).getNextStartedActivity();
        assertEquals(CookFinishActivity.class.getName(), finish.getComponent().getClassName());
        // The recipe is expected to be passed on as 3, matching the cooker's recipeId prop "03".
        assertEquals(3, finish.getIntExtra("recipeId", 0));
        // keepwarm must be true, in line with the cooker's autokeepwarm status.
        // CookFinishActivityTest opens the finish page with these same two extras.
        assertTrue(finish.getBooleanExtra("keepwarm", false));
    }
}
