/*
 * Tests ScanLoginActivity opened with a scanned uuid, a model and a device number. The only
 * difference between the two tests is whether a user is signed in when allow is tapped. With a
 * user signed in, the screen starts MainActivity on tab index 2, shows the success toast, sends
 * the scan broadcast and finishes. When signed out, some other toast appears and the screen stays
 * open. The result arrives asynchronously, so both tests poll with TestSupport.until before
 * asserting.
 */
package com.evnovo.evnevia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evnovo.evnevia.R;
import com.evnovo.usercenter.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Scan login: the signed-in user lets the cooker of the scanned code in, and the main screen opens on the device tab. */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginActivityTest {

    /**
     * Builds the activity through setup with the three extras, and the caller closes the returned
     * controller.
     */
    private static ActivityController<ScanLoginActivity> scanned() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanLoginActivity.class)
                .putExtra("scanString", "uuid-of-the-cooker").putExtra("model", "joyami.automaticCooker.c2").putExtra("deviceNo", "C2-0001");
        return Robolectric.buildActivity(ScanLoginActivity.class, intent).setup();
    }

    @Test
    public void allowingLogsTheCookerInAndOpensTheDeviceTab() {
        TestSupport.signedIn("13800000001", "123456");
        try (ActivityController<ScanLoginActivity> c = scanned()) {
            ScanLoginActivity activity = c.get();
            ScanErrorActivityTest.tap(activity.findViewById(R.id.tv_allow_login));
            // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below
            // can still take it.
            TestSupport.until("the main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

            Intent main = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.evnovo.evnevia.ui.MainActivity", main.getComponent().getClassName());
            // The default of 0 makes a missing fragment extra fail this check, since 2 is
            // expected.
            assertEquals(2, main.getIntExtra("fragment", 0));
            assertEquals(activity.getString(R.string.scan_code_login_success), TestSupport.lastToast());
            // Every broadcast the application has sent is searched, so the order of sending does
            // not matter.
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                    .anyMatch(i -> "com.evnovo.evnevia.scan.ali.device".equals(i.getAction())));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void aRefusedLoginShowsTheServersReasonAndStays() {
        TestSupport.signedOut();
        try (ActivityController<ScanLoginActivity> c = scanned()) {
            ScanLoginActivity activity = c.get();
            ScanErrorActivityTest.tap(activity.findViewById(R.id.tv_allow_login));
            // The wait is for any toast at all. The server's refusal text is not fixed, so the
            // test only rules out the success message.
            TestSupport.until("the refusal", () -> TestSupport.lastToast() != null);

            assertNotEquals(activity.getString(R.string.scan_code_login_success), TestSupport.lastToast());
            // A null result here means the refused login started no screen.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(activity.isFinishing());
        }
    }
}
