package evnevia.iot.iot.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import evnevia.iot.Config;

/**
 * Each family of cooker reads its own property report (the get_prop answer, in the order of its
 * property list): the model picks the family, the first value is the working state, and a
 * missing or short report means the cooker is offline.
 */
@RunWith(RobolectricTestRunner.class)
public class CookStatusFamiliesTest {

    /** A program record (hex) as the pressure cookers report it in their third value. */
    private static final String MENU = String.join("", Collections.nCopies(88, "0"));

    /** model, family, the shortest full report, a cooking state, the standby state. */
    private static final Object[][] FAMILIES = {
            {Config.PRO_IH_MODEL, IHCookStatus.class, 16, "2", "1"},
            {Config.K_MODEL, KCookStatus.class, 15, "2", "1"},
            {Config.S_K_MODEL, SKCookStatus.class, 15, "2", "1"},
            {Config.EP_MODEL, EPCookStatus.class, 41, "2", "1"},
            {Config.OVEN_MODEL, OvenCookStatus.class, 18, "2", "1"},
            {Config.S_OVEN_MODEL, SOvenCookStatus.class, 16, "5", "2"},
            {Config.K_MODEL_3L, K3LCookStatus.class, 36, "2", "1"},
            {Config.J1_MODEL, WaterCookStatus.class, 9, "1", "0"},
            {Config.KETTLE_ALIIOT, KECookStatus.class, 16, "2", "1"},
            {Config.MIJIA_COOKER_PRESS1, PressIHCookerStatus.class, 12, "running", "waiting"},
    };

    private static BaseCookStatus report(String model, int length, String state) {
        CookStatus status = Config.createCookStatus("did-1", model);
        List<String> values = new ArrayList<>(Collections.nCopies(length, "0"));
        if (length > 0) values.set(0, state);
        if (status instanceof PressIHCookerStatus) {
            // func, menu, stage, temp, t_func, t_precook, t_cook, setting, delay, version, favorite, custom
            List<String> report = new ArrayList<>(java.util.Arrays.asList(state, "1", "0000", "FFFE", "0", "0000", "0000",
                    "0000", "FE0214", "000000000000", "00", "00"));
            values = new ArrayList<>(report.subList(0, Math.min(length, report.size())));
        }
        if ((status instanceof EPCookStatus || status instanceof K3LCookStatus) && length > 2) values.set(2, MENU);
        status.setData(values);
        return (BaseCookStatus) status;
    }

    @Test
    public void eachFamilyReadsTheWorkingStateOfItsReport() {
        for (Object[] f : FAMILIES) {
            String model = (String) f[0];
            int length = (Integer) f[2];
            BaseCookStatus cooking = report(model, length, (String) f[3]);
            assertEquals(model, f[1], cooking.getClass());
            assertTrue(model + " cooking is online", cooking.isOnline());
            assertTrue(model + " cooking is running", cooking.isRunning());
            assertFalse(model + " cooking is not standby", cooking.isStandBy());

            BaseCookStatus standby = report(model, length, (String) f[4]);
            assertTrue(model + " standby", standby.isStandBy());
            assertTrue(model + " standby is online", standby.isOnline());
        }
    }

    @Test
    public void noReportOrAShortOneIsOffline() {
        for (Object[] f : FAMILIES) {
            String model = (String) f[0];
            CookStatus none = Config.createCookStatus("did-1", model);
            none.setData(null);
            assertFalse(model + " without a report", ((BaseCookStatus) none).isOnline());
            if (f[1] != OvenCookStatus.class) {
                // the oven takes any report; every other family needs all its values
                assertFalse(model + " short report", report(model, (Integer) f[2] - 1, (String) f[3]).isOnline());
            }
        }
    }

    @Test
    public void anEpCookerThatGoesOfflineAfterItsFinishStageIsNotRunning() {
        // a full standby report with the finish stage, then a short one
        CookStatus status = Config.createCookStatus("did-1", Config.EP_MODEL);
        List<String> values = new ArrayList<>(Collections.nCopies(41, "0"));
        values.set(0, "1");
        values.set(2, MENU);
        values.set(16, String.valueOf(EPCookStatus.COOKING_STAGE_FINISH));
        status.setData(values);
        status.setData(Collections.singletonList("1"));
        assertFalse(((BaseCookStatus) status).isRunning());
    }

    @Test
    public void aPressCookerInStandbyWithNoRemainingTimeIsReadWhole() {
        // set01 is standby; t_func, t_precook and t_cook hold FFFE when there is no remaining time
        PressIHCookerStatus status = (PressIHCookerStatus) Config.createCookStatus("did-1", Config.MIJIA_COOKER_PRESS1);
        status.setData(java.util.Arrays.asList("set01", "1", "0000", "FFFE", "FFFE", "FFFE", "FFFE",
                "04", "FE0214", "000000000000", "00", "00"));
        assertTrue(status.isStandBy());
        assertTrue(status.isOnline());
        assertTrue(status.isAutoKeepWarm());
    }

    @Test
    public void familyIsChosenByModelIgnoringCaseAndSpaces() {
        assertEquals(KCookStatus.class, Config.createCookStatus("d", " TOKIT.cooker.tk4001 ").getClass());
        assertEquals(IHCookStatus.class, Config.createCookStatus("d", Config.PRO_IH_MODEL_ALIIOT).getClass());
        // a model of no family is read as an IH cooker
        assertEquals(IHCookStatus.class, Config.createCookStatus("d", "some.unknown.model").getClass());
    }
}
