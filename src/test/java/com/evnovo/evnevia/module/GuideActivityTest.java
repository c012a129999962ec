/*
 * Builds the guide, moves its pager straight to the last page, checks that the start button there
 * is visible, then clicks it and checks that the recorded intent targets MainActivity.
 */
package com.evnovo.evnevia.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evnovo.evnevia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The legacy guide: its last page offers the start, which opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Before
    public void setUp() {
        stubs.server.BackendServer.start();
    }

    @Test
    public void lastPageStartsTheApp() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pages = activity.findViewById(R.id.splash_strat_vp);
        // The last index is count - 1. The pager jumps there directly, without passing through the
        // pages in between.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        View start = activity.findViewById(R.id.splash_strat_opapp);
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();

        // Robolectric records the intent given to startActivity instead of launching it, so only
        // its target class is checked.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
