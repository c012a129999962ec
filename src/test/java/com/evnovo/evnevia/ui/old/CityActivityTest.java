/*
 * Opens CityActivity and finds its city list as the last child of the layout root. It clicks the
 * row whose item is 杭州, then checks RESULT_OK, the "location" extra and that the activity is
 * finishing.
 */
package com.evnovo.evnevia.ui.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The city label of the Home tab: the picked city goes back to the caller as "location". */
@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {

    @Test
    public void aPickedCityIsReturnedAsLocation() {
        try (ActivityController<CityActivity> controller = Robolectric.buildActivity(CityActivity.class).setup()) {
            CityActivity activity = controller.get();
            ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            // The list has no id lookup here. It is found by position as the last child of the
            // inflated root inside android.R.id.content.
            ListView cities = (ListView) root.getChildAt(root.getChildCount() - 1);
            int position = -1;
            // Keeps the index of the matching item. If 杭州 is not listed, position stays -1.
            for (int i = 0; i < cities.getCount(); i++) {
                if ("杭州".equals(cities.getItemAtPosition(i))) position = i;
            }
            // A null view is passed, so the item click listener gets only the position and the id,
            // both set to the index.
            cities.performItemClick(null, position, position);

            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals("杭州", shadowOf(activity).getResultIntent().getStringExtra("location"));
            assertTrue(activity.isFinishing());
        }
    }
}
