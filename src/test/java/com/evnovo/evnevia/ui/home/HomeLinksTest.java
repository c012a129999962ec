/*
 * Simulates a later start, with the agreement accepted and the guide seen, up to the open-ad. The
 * test taps the ad, the banner pages and the middle image, checking each started Intent's
 * component and extras. The static helpers do single steps on an AppRunner or an Activity. tapPage
 * returns whatever the application shadow recorded as the next started activity. recipeId asserts
 * an Intent targets RecipeActivity by class name and returns the Recipe id held in "recipeJson".
 */
package com.evnovo.evnevia.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.AppRunner;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.MainActivity;
import com.evnovo.evnevia.ui.old.shoot.activity.ActionDetailActivity2;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import evnevia.core.WebViewActivity;
import evnevia.core.bean.Recipe;
import evnevia.core.utils.SPUtils;
import stubs.server.BackendServer;

/** The open-ad, the Home tab's banners and middle image open what they name. */
@RunWith(RobolectricTestRunner.class)
public class HomeLinksTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own AppRunner.
     */
    private final AppRunner runner = new AppRunner();

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        // Stores the agreement as accepted and the guide as already seen, so a launch goes to the
        // open-ad instead of the privacy popup or the guide.
        SPUtils.getInstance().putUserAgreement(true);
        SPUtils.getInstance().putGuideFirst(false);
    }

    /** A later start up to the open-ad. */
    public static void launchToTheAd(AppRunner runner) {
        runner.launch();
        // The wait ends once the rl_ad layout is on screen.
        assertTrue(AppRunner.await(() -> runner.current().findViewById(R.id.rl_ad).isShown()));
    }

    /** The Home tab's banner once the home data has come. */
    public static Banner banner(Activity main) {
        // The Banner widget is the first child of the bv_banner container.
        Banner banner = (Banner) ((ViewGroup) main.findViewById(R.id.bv_banner)).getChildAt(0);
        // getRealCount counts the pages without the loop's end copies. A value above 0 means the
        // home data has arrived.
        assertTrue(AppRunner.await(() -> banner.getRealCount() > 0));
        return banner;
    }

    /** Scrolls the Home tab to the middle image and taps it. */
    public static void tapTheMiddleImage(Activity main) {
        ((RecyclerView) main.findViewById(R.id.rv_home_data)).scrollToPosition(4);
        // The scroll goes to position 4, the fifth header (middle image) in the order banner,
        // categories, device types, three meals, middle image. Idling lets that scroll lay out
        // iv_middle before the tap.
        AppRunner.idle();
        AppRunner.tap(main.findViewById(R.id.iv_middle));
    }

    /** Swipes the banner to its page (1 is the first; the loop keeps a copy at each end) and taps it. */
    public static Intent tapPage(Banner banner, int page) {
        // With smoothScroll false the page switch is immediate, so one idle is enough before
        // looking it up.
        banner.setCurrentItem(page, false);
        AppRunner.idle();
        // The ViewPager2's first child is its inner RecyclerView. Because of the loop copy at the
        // front, adapter position 1 is the first real page.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // findViewHolderForAdapterPosition returns null for a page that isn't laid out, which is
        // why the idle above comes first.
        AppRunner.tap(pages.findViewHolderForAdapterPosition(page).itemView);
        // getNextStartedActivity removes the Intent it returns, so successive calls yield
        // successive starts, or null when none is left.
        return shadowOf(AppRunner.app()).getNextStartedActivity();
    }

    private static long recipeId(Intent intent) {
        // The target is compared by its class-name string.
        assertEquals("com.velraria.reactnative.activity.RecipeActivity", intent.getComponent().getClassName());
        return ((Recipe) intent.getSerializableExtra("recipeJson")).getRecipeId();
    }

    @Test
    public void theOpenAdTheBannersAndTheMiddleImageOpenWhatTheyName() {
        launchToTheAd(runner);
        // Tapping the ad starts recipe 3 first. runner.next() then yields the main screen opened
        // under it.
        AppRunner.tap(runner.current().findViewById(R.id.rl_ad));
        // the recipe opens over the main screen
        assertEquals(3, recipeId(shadowOf(AppRunner.app()).getNextStartedActivity()));
        MainActivity main = (MainActivity) runner.next();

        Banner banner = banner(main);
        // Page 1 opens recipe 1. Page 2 opens the web view with a zwz_uri ending in /h5/bake.html.
        assertEquals(1, recipeId(tapPage(banner, 1)));
        Intent web = tapPage(banner, 2);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("zwz_uri").endsWith("/h5/bake.html"));

        tapTheMiddleImage(main);
        Activity campaign = runner.next();
        assertTrue(campaign instanceof ActionDetailActivity2);
        // The campaign page's title text arrives later, so the check waits until 春日美食 appears
        // anywhere in its view tree.
        assertTrue(AppRunner.await(() -> AppRunner.findText(campaign.getWindow().getDecorView(), "春日美食") != null));
    }

    @Test
    public void theTopicBannerStartsTheTopicPageWithItsId() {
        launchToTheAd(runner);
        // Tapping tv_count skips the ad and goes straight on to the main screen.
        AppRunner.tap(runner.current().findViewById(R.id.tv_count));
        Intent topic = tapPage(banner(runner.next()), 3);
        assertNotNull(topic);
        assertEquals("com.velraria.reactnative.activity.RnSpecialActivity", topic.getComponent().getClassName());
        // The default is 0, so reading 1 shows that the extra was set by the topic page, page 3.
        assertEquals(1, topic.getIntExtra("specialId", 0));
    }
}
