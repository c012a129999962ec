/*
 * Follows the start sequence with AppRunner against the stub backend, from a first-start state
 * written to SPUtils in setUp. The first test accepts the privacy popup, pages through the guide
 * to the main screen and checks its tabs. It then starts again to see the open-ad and uses the
 * "fragment" extra to pick a tab. The second test refuses the agreement twice and checks that the
 * splash finishes with no activity started and the agreement still unset.
 */
package com.evnovo.evnevia.ui.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.evnovo.evnevia.AppRunner;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.application.ZWZApplication;
import com.evnovo.evnevia.ui.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import evnevia.core.utils.SPUtils;
import evnevia.core.widget.pop.PrivacyAgreementPopup;
import stubs.server.BackendServer;

/** The start: launcher -> splash -> privacy popup -> guide (first run) or open-ad -> main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        // a first start: SPUtils keeps its store across the tests of a run
        SPUtils.getInstance().putUserAgreement(false);
        SPUtils.getInstance().putGuideFirst(true);
    }

    @Test
    public void firstRunGoesThroughTheGuideLaterRunsThroughTheAdToTheMainScreen() {
        // The test runs under the app's own Application class.
        assertTrue(AppRunner.app() instanceof ZWZApplication);
        AppRunner runner = new AppRunner();
        // launch() returns the launcher activity, which must be the splash.
        assertTrue(runner.launch() instanceof SplashActivity);
        PopupWindow privacy = AppRunner.popup();
        assertNotNull("privacy popup on a first run", privacy);
        AppRunner.tap(privacy.getContentView().findViewById(R.id.tv_privacy_agreement_confirm));
        // Confirming the popup stores the agreement as accepted.
        assertTrue(SPUtils.getInstance().getUserAgreement());

        Activity guide = runner.next();
        assertTrue(guide instanceof GuideActivity);
        ViewPager pages = guide.findViewById(R.id.rv_guide);
        // Jumps to the guide's last page, where tv_experience is tapped.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        AppRunner.tap(guide.findViewById(R.id.tv_experience));
        MainActivity main = (MainActivity) runner.next();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // The main screen has three tabs and opens on the first.
        assertEquals(3, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());

        // a later start: no privacy popup, no guide; the open-ad counts down to the main screen
        AppRunner later = new AppRunner();
        // SPUtils now holds the acceptance from the first run, so this launch shows no privacy
        // popup.
        later.launch();
        // A popup of some other kind may still be open, so the check is that it is not a
        // PrivacyAgreementPopup rather than that it is null.
        assertFalse(AppRunner.popup() instanceof PrivacyAgreementPopup);
        assertTrue(AppRunner.await(() -> later.current().findViewById(R.id.rl_ad).isShown()));
        AppRunner.tap(later.current().findViewById(R.id.tv_count));
        // peekNextStartedActivity leaves the Intent queued, unlike getNextStartedActivity.
        Intent toMain = shadowOf(AppRunner.app()).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        // the "fragment" extra picks the tab
        main = (MainActivity) later.start(new Intent(AppRunner.app(), MainActivity.class).putExtra("fragment", 1));
        // A "fragment" extra of 1 selects the tab at index 1.
        assertEquals(1, ((TabLayout) main.findViewById(R.id.tab_layout)).getSelectedTabPosition());
    }

    @Test
    public void rejectingTheAgreementTwiceClosesTheApp() {
        AppRunner runner = new AppRunner();
        Activity splash = runner.launch();
        // The first refusal taps cancel on the agreement popup. A second prompt follows instead of
        // closing.
        AppRunner.tap(AppRunner.popup().getContentView().findViewById(R.id.tv_privacy_agreement_cancel));
        PopupWindow reject = AppRunner.popup();
        assertNotNull("a second prompt after the first refusal", reject);
        assertFalse(splash.isFinishing());

        AppRunner.tap(reject.getContentView().findViewById(R.id.tv_privacy_agreement_reject_cancel));
        // Cancelling the second prompt finishes the splash. The agreement stays false and no
        // activity is started.
        assertTrue(splash.isFinishing());
        assertFalse(SPUtils.getInstance().getUserAgreement());
        assertNull(shadowOf(AppRunner.app()).getNextStartedActivity());
    }
}
