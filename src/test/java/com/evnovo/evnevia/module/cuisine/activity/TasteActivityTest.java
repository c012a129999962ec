/*
 * Builds TasteActivity with no extras for cooker 1001, whose CookingSetup gets a default cooking
 * recipe before the page opens. The hardness bar is moved to 70 and confirmed. That must hand 70
 * back under tasteHardness with result code 3. It must also store 70 as the taste level of cooking
 * recipe 1.
 */
package com.evnovo.evnevia.module.cuisine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.model.CookingRecipe;
import com.evnovo.evnevia.abc.model.CookingSetup;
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

/** The legacy taste setting: the hardness picked for rice is kept for the cooker and handed back. */
@RunWith(RobolectricTestRunner.class)
public class TasteActivityTest {

    /**
     * Kept so the stored recipe can be read after the page confirms.
     */
    private CookingSetup setup;

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        MiCloud.get().reset();
        // The cooker gets no props, since nothing here reads its state.
        MiCloud.get().addCooker("1001", "evnovo.cooker.normal1", "Cooker", "mi-owner");
        IotTestSupport.startIot();
        CiotManager.getInstance().setMiotUserInfo("token", "mi-owner");
        DeviceManager2.currentDevice = MiotManager.getDeviceManager().getDevice("1001");
        setup = CookingSetup.getInstance(RuntimeEnvironment.getApplication(), "1001");
        // Gives the setup a default cooking recipe, which the last assertion reads back as recipe
        // 1.
        CookingRecipe.createDefault(setup);
    }

    @After
    public void tearDown() {
        DeviceManager2.currentDevice = null;
    }

    @Test
    public void pickedHardnessIsKeptAndHandedBack() {
        TasteActivity activity = Robolectric.buildActivity(TasteActivity.class).setup().get();

        ((SeekBar) activity.findViewById(R.id.sb_hardness)).setProgress(70);
        // The progress was set in code just above, so the confirm tap sees 70.
        activity.findViewById(R.id.iv_btn_confirm).performClick();

        assertEquals(3, shadowOf(activity).getResultCode());
        assertEquals(70, shadowOf(activity).getResultIntent().getIntExtra("tasteHardness", 0));
        // Read through the same setup instance the test holds, which shows the value was stored
        // and not only returned.
        assertEquals(70, setup.getCookingRecipe(1).getTasteLevel());
    }
}
