/*
 * Exercises CookingActivity with recipe 3 on cooker 1001, checked in two ways. Starting the
 * cooking must send start_cook. Tapping set_favorite with no favourite stored must send
 * set_menu_setting. setUp registers the cooker as waiting, with duration 90 and a start_cook
 * handler. It then clears the click filter, sets the current device and initialises Recipe with
 * the cooker's CookingSetup and model. Each test also hands the platform's ActivityManager a
 * running task topped by CookingActivity before building the page, then polls the cooker's
 * recorded calls for up to 5000 ms.
 */
package com.evnovo.evnevia.module.cuisine.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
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

import java.util.Collections;

import evnevia.iot.IotTestSupport;
import evnevia.iot.manager.CiotManager;
import standin.MiCloud;

/** The legacy cooking setup: a cooker menu started from the phone reaches the cooker with its settings. */
@RunWith(RobolectricTestRunner.class)
public class CookingActivityTest {

    /**
     * Kept so tests can add handlers and read the recorded calls.
     */
    private MiCloud.Cooker cooker;

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        MiCloud.get().reset();
        cooker = MiCloud.get().addCooker("1001", "evnovo.cooker.normal1", "Cooker", "mi-owner")
                .prop("status", "waiting").prop("subStatus", "0").prop("recipeId", "03").prop("schedule", "0")
                .prop("duration", "90").prop("elapsed", "0").prop("favoriteModeIdHex", "01")
                .method("start_cook", (c, params) -> new JSONArray().put("ok"));
        IotTestSupport.startIot();
        CiotManager.getInstance().setMiotUserInfo("token", "mi-owner");
        // a fresh app process has seen no tap yet (an earlier test's tap may lie ahead of this test's clock)
        java.lang.reflect.Field lastClick = com.evnovo.evnevia.abc.util.ClickFilter.class.getDeclaredField("lastClickTime");
        // The field is private, so access must be opened first. The null receiver works because
        // the field is static.
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        DeviceManager2.currentDevice = MiotManager.getDeviceManager().getDevice("1001");
        // Recipe.init runs after currentDevice is set, with the same model and id as the
        // registered cooker.
        Recipe.init(RuntimeEnvironment.getApplication(), CookingSetup.getInstance(RuntimeEnvironment.getApplication(), "1001"),
                "evnovo.cooker.normal1", "1001");
    }

    @After
    public void tearDown() {
        // Cleared because the field is static and would otherwise carry into the next test.
        DeviceManager2.currentDevice = null;
    }

    @Test
    public void startingPorridgeSendsItsProgramToTheCooker() throws Exception {
        // the running task the screen reads its own name from, as the platform reports it
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), CookingActivity.class);
        // setTasks replaces the shadow's task list with this one entry.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CookingActivity.class).putExtra("recipeId", 3);
        CookingActivity activity = Robolectric.buildActivity(CookingActivity.class, intent).setup().get();

        // The tap must lead to a start_cook call whose text holds 005a01. Hex 005a is 90, matching
        // the cooker's duration prop.
        activity.findViewById(R.id.btn_start_cooking).performClick();
        // 90 minutes of porridge (hex 005a) with keep warm on
        assertTrue(cooker.calls.toString(), IotTestSupport.runUntil(() -> cooker.calls.stream()
                .anyMatch(call -> call.startsWith("start_cook") && call.contains("005a01")), 5000));
    }

    @Test
    public void theFirstFavouriteIsSentToTheCooker() throws Exception {
        // This handler is added only for this test; without it the cooker has no answer for
        // set_menu_setting.
        cooker.method("set_menu_setting", (c, params) -> new JSONArray().put("ok"));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), CookingActivity.class);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CookingActivity.class).putExtra("recipeId", 3);
        CookingActivity activity = Robolectric.buildActivity(CookingActivity.class, intent).setup().get();

        // no favourite is stored yet
        activity.findViewById(R.id.set_favorite).performClick();
        // Only the method name is matched; the call's parameters are not checked.
        assertTrue(cooker.calls.toString(), IotTestSupport.runUntil(() -> cooker.calls.stream()
                .anyMatch(call -> call.startsWith("set_menu_setting")), 5000));
    }
}
