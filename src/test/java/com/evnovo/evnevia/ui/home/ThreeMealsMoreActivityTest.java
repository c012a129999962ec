/*
 * Opens ThreeMealsMoreActivity against the stub backend and idles the main looper until the day
 * tabs and the meal list both have content, or 10 s pass. It then asserts more than one tab and at
 * least one meal.
 */
package com.evnovo.evnevia.ui.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import evnevia.core.widget.SlidTabLayout;
import stubs.server.BackendServer;

/** The three-meals page: one tab per day, the first one's meals listed. */
@RunWith(RobolectricTestRunner.class)
public class ThreeMealsMoreActivityTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void listsTheDaysAsTabsAndTheFirstDaysMeals() {
        try (ActivityController<ThreeMealsMoreActivity> c = Robolectric.buildActivity(ThreeMealsMoreActivity.class).setup()) {
            SlidTabLayout tabs = c.get().findViewById(R.id.three_meals_tab);
            RecyclerView meals = c.get().findViewById(R.id.rv_three_meals);
            long end = System.currentTimeMillis() + 10000;
            // The list may have no adapter yet when polling starts, so the adapter is tested for
            // null before its count is read.
            while ((tabs.getTabCount() == 0 || meals.getAdapter() == null || meals.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }
            assertTrue(tabs.getTabCount() > 1);
            assertTrue(meals.getAdapter().getItemCount() > 0);
        }
    }
}
