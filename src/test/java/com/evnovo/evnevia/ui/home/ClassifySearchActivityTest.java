/*
 * Runs ClassifySearchActivity under Robolectric against the stub backend. The category is built
 * from JSON with Gson and passed in the TAG_CLASSIFY extra. Each test then waits for the list's
 * origin adapter to fill and compares its count with the seed's recipes. The first test drives the
 * whole lifecycle at once. The second selects a tab after create() and before start, so the choice
 * comes before the first page.
 */
package com.evnovo.evnevia.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evnovo.evnevia.AppRunner;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.Tag;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.BackendServer;

/** A category lists its recipes on the "all" tab. */
@RunWith(RobolectricTestRunner.class)
public class ClassifySearchActivityTest {

    @Before
    public void setUp() {
        // Both calls run before every test. The counts asserted below are the seed's, so each test
        // relies on the server being back at that seed.
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void aCategoryListsItsRecipes() {
        // The category has tagId 1 and one child tag, id 11 (炒菜). The activity reads it back from
        // the TAG_CLASSIFY extra.
        Tag tag = new Gson().fromJson("{\"tagClassifyName\":\"家常菜\",\"tagId\":1,\"type\":\"0\",\"tags\":[{\"tagId\":11,\"tagClassifyName\":\"炒菜\"}]}", Tag.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifySearchActivity.class)
                .putExtra(ClassifySearchActivity.TAG_CLASSIFY, tag);
        // setup() runs create, start, resume and visible in one go. The try-with-resources block
        // closes the controller when the test ends.
        try (ActivityController<ClassifySearchActivity> c = Robolectric.buildActivity(ClassifySearchActivity.class, intent).setup()) {
            SwipeRecyclerView list = c.get().findViewById(R.id.classify_data_recycle);
            // The deadline is 10 s of wall-clock time. The loop stops as soon as any item appears,
            // so the assert sees the count from the first delivered page.
            long end = System.currentTimeMillis() + 10000;
            while (list.getOriginAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
                // idle() runs the tasks already posted to the main looper, which is where the page
                // arrives. Thread.yield() gives other threads a turn between passes.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }
            // the seed has 12 of its 25 recipes under 家常菜 (炒菜 6, 炖菜 4, 凉菜 2)
            assertEquals(12, list.getOriginAdapter().getItemCount());
        }
    }

    /** A tab chosen before the first page has come lists that tab's recipes alone. */
    @Test
    public void aTabChosenEarlyListsOnlyItsRecipes() {
        Tag tag = new Gson().fromJson("{\"tagClassifyName\":\"家常菜\",\"tagId\":1,\"type\":\"0\",\"tags\":[{\"tagId\":11,\"tagClassifyName\":\"炒菜\"}]}", Tag.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifySearchActivity.class)
                .putExtra(ClassifySearchActivity.TAG_CLASSIFY, tag);
        // Only create() runs here, so selecting tab 1 on classify_tab happens before start and
        // resume drive the activity on.
        try (ActivityController<ClassifySearchActivity> c = Robolectric.buildActivity(ClassifySearchActivity.class, intent).create()) {
            ((TabLayout) c.get().findViewById(R.id.classify_tab)).getTabAt(1).select();
            c.start().resume().visible();
            SwipeRecyclerView list = c.get().findViewById(R.id.classify_data_recycle);
            // After the first items arrive, the app runs another second so any later page can land
            // before the count is checked. A stray "all" page would push the count past 6.
            assertTrue(AppRunner.await(() -> list.getOriginAdapter().getItemCount() > 0));
            AppRunner.runFor(1000);
            // 炒菜 has 6 of the seed's recipes
            assertEquals(6, list.getOriginAdapter().getItemCount());
        }
    }
}
