/*
 * Checks that a deep link started at RouteActivity passes through the splash screen to
 * MainActivity, which then starts the page named by the link's type and passes the link's query
 * values on as extras. Each test builds a link, follows it with open, and inspects the intent that
 * the main screen started.
 */
package com.evnovo.evnevia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.evnovo.evnevia.AppRunner;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.home.ClassifyDeviceListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import evnevia.core.utils.SPUtils;
import stubs.server.BackendServer;

/** Deep links: evnevia://route?type=... goes through the splash to the main screen, which opens the page. */
@RunWith(RobolectricTestRunner.class)
public class RouteActivityTest {

    @Before
    public void setUp() {
        // Runs before each test. It starts the fake backend and stores the agreement and guide
        // flags before any activity launches, because every route in this class runs through the
        // splash.
        BackendServer.start();
        SPUtils.getInstance().putUserAgreement(true);
        SPUtils.getInstance().putGuideFirst(false);
    }

    /** Follows the link from RouteActivity through the splash (skipping its ad) to the main screen; returns what that opened. */
    private Intent open(String link) {
        AppRunner runner = new AppRunner();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setClass(AppRunner.app(), RouteActivity.class);
        runner.start(intent);
        // The first next moves from RouteActivity to the splash. The countdown view is tapped only
        // once the ad layout is shown, and that tap leads on to MainActivity.
        runner.next();
        assertTrue(AppRunner.await(() -> runner.current().findViewById(R.id.rl_ad).isShown()));
        AppRunner.tap(runner.current().findViewById(R.id.tv_count));
        Activity main = runner.next();
        assertTrue(main instanceof MainActivity);
        // This pops the last intent the application started, which is the page the main screen
        // opened for the link.
        return shadowOf(AppRunner.app()).getNextStartedActivity();
    }

    @Test
    public void classifyLinkOpensTheDeviceRecipeList() {
        // The tag name is percent-encoded in the link, and the TITLE extra is expected to hold it
        // decoded, while model passes through unchanged.
        Intent opened = open("evnevia://route?type=classify&model=cooker1&tagClassifyName=%E7%85%B2%E6%B1%A4");
        assertEquals(ClassifyDeviceListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("cooker1", opened.getStringExtra("model"));
        assertEquals("煲汤", opened.getStringExtra(ClassifyDeviceListActivity.TITLE));
    }

    @Test
    public void recipeLinkOpensTheRecipe() {
        Intent opened = open("evnevia://route?type=recipe&id=7");
        // The recipe page is compared by class name as a string, and the id arrives as the String
        // "7", not as a number.
        assertEquals("com.velraria.reactnative.activity.RecipeActivity", opened.getComponent().getClassName());
        assertEquals("7", opened.getSerializableExtra("RecipeId"));
    }
}
