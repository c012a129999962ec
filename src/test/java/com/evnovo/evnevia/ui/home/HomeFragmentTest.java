/*
 * Launches MainActivity against the stub backend and picks HomeFragment out of the support
 * fragment manager's fragments. The first test waits for the home list, then scrolls to its end
 * and waits for the next page. The other two tear the activity down: one lets a delayed location
 * read-back fire after destroy, the other checks the EventBus registration. idleUntil steps the
 * main looper's clock in 16 ms slices until a condition holds or 10 s of wall time pass.
 */
package com.evnovo.evnevia.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;


import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.MainActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;

import stubs.server.BackendServer;

/** The Home tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    /**
     * Polls `done` and fails with "timed out" if it is still false after 10 s of wall time.
     */
    private static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // idleFor moves the looper clock forward 16 ms on each pass, so delayed messages such
            // as scroll frames also fire, not only tasks already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.yield();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void showsTheServersSectionsAndRecipesAndLoadsMoreOnScroll() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // findFirst().get() throws if no HomeFragment is attached, so the test fails at this line
        // rather than later.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        SwipeRecyclerView list = home.requireView().findViewById(R.id.rv_home_data);
        // The origin adapter holds the recipe rows only, without the six headers. Its count is
        // what the waits below compare.
        HomeRecipeAdapter adapter = (HomeRecipeAdapter) list.getOriginAdapter();

        // the seed's topic as a hot cell, then the first 20 recipes
        idleUntil(() -> adapter.getItemCount() == 21);
        // banner, categories, device types, three meals, middle image, "everyone is cooking"
        assertEquals(6, list.getHeaderCount());

        // scrolled to the end, the list asks for the next page, which is the last one
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // The last row is list.getAdapter().getItemCount() - 1. That wrapped count includes the 6
        // headers, so it is at least 6 + 21 = 27 and the target is position 26 or later. 26 is the
        // first page's 21 plus a last page of 5.
        idleUntil(() -> adapter.getItemCount() == 26);
    }

    @Test
    public void leavingWithinTwoSecondsOfTheLocationLookupDoesNotCrash() {
        // With both location permissions granted, the main screen's start includes the location
        // lookup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The activity is destroyed before the 2 s read-back. The 3 s idle below then fires it,
        // and the test passes if nothing throws.
        main.pause().stop().destroy();
        // the lookup is read back after 2 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void leavingTheMainScreenUnregistersHomeFromTheEventBus() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        main.pause().stop().destroy();
        // `home` was taken before destroy, so the check is on the same fragment instance that had
        // been registered.
        assertFalse(EventBus.getDefault().isRegistered(home));
    }
}
