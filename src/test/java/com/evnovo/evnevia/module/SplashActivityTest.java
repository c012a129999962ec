/*
 * Builds SplashActivity with nothing stored from an earlier start, runs until it is finishing, and
 * checks that the intent it started targets GuideActivity.
 */
package com.evnovo.evnevia.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import evnevia.iot.IotTestSupport;

/** The legacy splash: on the first start it leads to the guide once its pause is over. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        stubs.server.BackendServer.start();
    }

    @Test
    public void firstStartLeadsToTheGuide() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // isFinishing becomes true once the activity calls finish. The 8000 ms bound lets the
        // splash pause run out before the check gives up.
        assertTrue(IotTestSupport.runUntil(activity::isFinishing, 8000));
        assertEquals(GuideActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
