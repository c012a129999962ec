/*
 * Checks the cooker settings page, which keeps its values in CookingSetup for the cooker's did.
 * One test switches the lid-open alarm and leaves the page, then expects set_menu_setting on the
 * cooker with the values encoded in hex. The others check that each ring row shows its own title,
 * and that backing out of a ring picker keeps a ring that was already on. setUp saves a known
 * DeviceInfo before each test, so the page reads fixed numbers.
 */
package com.evnovo.evnevia.module.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.app.Activity;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.model.CookingSetup;
import com.evnovo.evnevia.abc.model.DeviceInfo;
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

/** The legacy cooker settings: a setting switched on the page reaches the cooker when the page is left. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingActivityTest {

    /**
     * Holds the MiCloud cooker, whose calls list records every method the app invokes on it.
     */
    private MiCloud.Cooker cooker;

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        MiCloud.get().reset();
        // Registers a handler that answers set_menu_setting with ["ok"], so the page's command
        // succeeds.
        cooker = MiCloud.get().addCooker("1001", "evnovo.cooker.normal1", "Cooker", "mi-owner")
                .method("set_menu_setting", (c, params) -> new JSONArray().put("ok"));
        IotTestSupport.startIot();
        CiotManager.getInstance().setMiotUserInfo("token", "mi-owner");
        DeviceManager2.currentDevice = MiotManager.getDeviceManager().getDevice("1001");
        // These values are saved under did 1001 before the page opens, and they are what appears
        // in the command. LED-off timeout 10, limit 5 and lag 30 become a, 5 and 1e in hex.
        DeviceInfo info = new DeviceInfo();
        info.setDid("1001");
        info.setFirmwareVersion(40);
        info.setLedOffTimeout(10);
        info.setCancelCookTimeoutLimit(5);
        info.setCancelCookTimeoutLag(30);
        CookingSetup.getInstance(RuntimeEnvironment.getApplication(), "1001").save(info);
    }

    @After
    public void tearDown() {
        DeviceManager2.currentDevice = null;
    }

    @Test
    public void lidOpenAlarmSwitchedOnReachesTheCooker() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class).putExtra("deviceId", "1001");
        DeviceSettingActivity activity = Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup().get();

        activity.findViewById(R.id.tb_lidopen_alarm).performClick();
        // Leaving the page sends the settings. With only the lid-open alarm switched on the flags
        // are 2. For example, 30 = 1×16 + 14, so it is sent as 1e, and 10 becomes a.
        activity.findViewById(R.id.btn_back).performClick();

        // flags 2 (lid-open alarm), LED-off timeout 10, limit 5, lag 30, in hex
        assertTrue(cooker.calls.toString(), IotTestSupport.runUntil(() -> cooker.calls.stream()
                .anyMatch(call -> call.startsWith("set_menu_setting") && call.contains("2,a,5,1e")), 5000));
    }

    @Test
    public void uncapRingRowShowsItsOwnTitle() {
        // The info saved in setUp is read back, changed and saved again before the page opens,
        // because the page reads it only when it starts.
        DeviceInfo info = CookingSetup.getInstance(RuntimeEnvironment.getApplication(), "1001").getDeviceInfo("1001");
        info.setFinishRingTitle("Bell");
        info.setUncapRingTitle("Chime");
        CookingSetup.getInstance(RuntimeEnvironment.getApplication(), "1001").save(info);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class).putExtra("deviceId", "1001");
        DeviceSettingActivity activity = Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup().get();

        // The two titles differ, so each row must read its own field rather than share one.
        assertEquals("Bell", ((TextView) activity.findViewById(R.id.tv_finish_ring)).getText().toString());
        assertEquals("Chime", ((TextView) activity.findViewById(R.id.tv_uncap_app_ring)).getText().toString());
    }

    @Test
    public void backingOutOfThePickerKeepsASetRing() {
        DeviceInfo info = CookingSetup.getInstance(RuntimeEnvironment.getApplication(), "1001").getDeviceInfo("1001");
        info.setFinishRingEnabled(true);
        info.setFinishRingTitle("Bell");
        info.setFinishRingUri("content://media/internal/audio/media/7");
        CookingSetup.getInstance(RuntimeEnvironment.getApplication(), "1001").save(info);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class).putExtra("deviceId", "1001");
        DeviceSettingActivity activity = Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup().get();

        // The call stands in for returning from the picker with no result, so data is null.
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null); // the finish ring's picker, left by back
        // A cancelled pick must not turn off a ring that was enabled with a title and URI.
        assertTrue(((ToggleButton) activity.findViewById(R.id.tb_finish_ring)).isChecked());
    }
}
