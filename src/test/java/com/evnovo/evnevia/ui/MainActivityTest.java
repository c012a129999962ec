/*
 * Drives the main screen through AppRunner. start walks the first launch through the privacy popup
 * and the guide, and each test then works from the MainActivity it returns. The tests cover the
 * Mine tab when signed out, Home's scan results for a login code and for any other code, and the
 * order of the start popups for outdated and up-to-date versions. The last test covers tab
 * switches, event-bus jumps and a jump made during a scroll. runner.next hands over the activities
 * that were started, in order, so each test consumes them step by step.
 */
package com.evnovo.evnevia.ui;

import static com.evnovo.evnevia.AppRunner.await;
import static com.evnovo.evnevia.AppRunner.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evnovo.evnevia.AppRunner;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.home.HomeFragment;
import com.evnovo.usercenter.TestSupport;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.ui.activity.LoginActivity;
import com.evnovo.usercenter.widget.FractionPopup;
import com.evnovo.usercenter.widget.NewPeopleActivityPopup;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import evnevia.core.WebViewActivity;
import evnevia.core.bean.ToMainFirstPage;
import evnevia.core.event.TaskCookEvent;
import evnevia.core.qrcode.QrCodeActivity;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.SdCardUtil;
import evnevia.core.widget.pop.AdvertisingPopup;
import evnevia.core.widget.pop.AppForcedUpdatePopup;
import io.dcloud.feature.sdk.DCUniMPSDK;

/** The main screen: its tabs, the signed-out Mine tab, Home's scan, the start popups. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The user's first start (README): launcher, Agree, the guide, the main screen. */
    public static MainActivity start(AppRunner runner) {
        // Storing no agreement makes the privacy popup appear, and storing guide-first makes the
        // guide follow it.
        SPUtils.getInstance().putUserAgreement(false);
        SPUtils.getInstance().putGuideFirst(true);
        runner.launch();
        // Tapping the popup's confirm button starts the guide, which runner.next returns.
        tap(AppRunner.popup().getContentView().findViewById(R.id.tv_privacy_agreement_confirm));
        Activity guide = runner.next();
        ViewPager pages = guide.findViewById(R.id.rv_guide);
        // The experience button is used on the guide's last page, so the pager jumps to index
        // count - 1.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        tap(guide.findViewById(R.id.tv_experience));
        return (MainActivity) runner.next();
    }

    private static void tapTab(MainActivity main, int tab) {
        // Taps the tab's own view, so the selection goes through TabLayout the way a user's tap
        // does.
        tap(((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(tab).view);
    }

    private static int tab(MainActivity main) {
        // The pager's current item is taken as the shown tab: 0 Home, 1 the second tab, 2 Mine.
        return ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem();
    }

    @Test
    public void signedOutTheMineTabStaysAndItsSignInRowOpensTheLogin() {
        TestSupport.signedOut();
        AppRunner runner = new AppRunner();
        MainActivity main = start(runner);
        // Tab 2 is Mine.
        tapTab(main, 2);
        // the tab asks for the user and the message count; the count's answer is told by broadcast
        assertTrue(await(() -> shadowOf(AppRunner.app()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.tokit.app.notify".equals(i.getAction()))));
        // The extra 500 ms lets any late work finish, so the check below sees the settled tab.
        AppRunner.runFor(500);

        // Signed out, the Mine tab must stay selected and show its sign-in text.
        assertEquals(2, tab(main));
        assertNotNull(AppRunner.findText(main.getWindow().getDecorView(), "登录/注册"));
        tap(main.findViewById(R.id.ll_un_login));
        runner.next(); // the one-key login finds no carrier here and hands over to the login screen
        // The login screen is started a moment after the one-key page, so the test waits for it
        // before taking it.
        assertTrue(await(() -> shadowOf(AppRunner.app()).peekNextStartedActivity() != null));
        assertTrue(runner.next() instanceof LoginActivity);
    }

    @Test
    public void homeScanOpensTheScanLoginForALoginCodeAndTheScanErrorForAnyOther() {
        TestSupport.signedIn("13800000001", "123456");
        AppRunner runner = new AppRunner();
        MainActivity main = start(runner);
        tap(main.findViewById(R.id.home_scan));
        // The scanner intent is kept so both results below can be delivered as answers to it.
        Intent scanner = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), scanner.getComponent().getClassName());

        // the scanner hands back a code that is not a cooker's: the error page shows it
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("data", "WIFI:S:kitchen;;"));
        // A Wi-Fi code is not a cooker's, so the error page opens.
        assertTrue(runner.next() instanceof ScanErrorActivity);

        // a cooker's login code: 确认登录 signs the cooker in
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("data",
                "https://cooker.example/login?type=4&uuid=uuid-of-the-cooker&model=joyami.automaticCooker.c2&deviceNo=C2-0001"));
        Activity scanLogin = runner.next();
        assertTrue(scanLogin instanceof ScanLoginActivity);
        // The allow button is tapped with ScanErrorActivityTest's helper rather than AppRunner's.
        ScanErrorActivityTest.tap(scanLogin.findViewById(R.id.tv_allow_login));
        // Success is seen as the toast holding the login-success string.
        assertTrue(await(() -> scanLogin.getString(R.string.scan_code_login_success).equals(TestSupport.lastToast())));
    }

    @Test
    public void theStartShowsTheUpdateThenTheAdWhoseTapOpensItsPage() {
        // Signed out, and with the default version, the update popup comes first.
        TestSupport.signedOut();
        MainActivity main = start(new AppRunner());
        assertTrue(await(() -> AppRunner.popup() instanceof AppForcedUpdatePopup));
        assertNotNull(AppRunner.findText(AppRunner.popup().getContentView(), "发现新版本"));
        // Cancelling the update brings up the ad at once, so no wait is needed before the check.
        tap(AppRunner.popup().getContentView().findViewById(R.id.tv_forced_update_cancel));

        assertTrue(AppRunner.popup() instanceof AdvertisingPopup);
        tap(AppRunner.popup().getContentView().findViewById(R.id.iv_advertising_link));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The ad's page opens in WebViewActivity, with its address in the zwz_uri extra.
        assertTrue(page.getStringExtra("zwz_uri").endsWith("/h5/spring.html"));
    }

    @Test
    public void anUpToDateAppShowsTheNewcomerPopupThenTheAdThenTheSignInPoints() throws Exception {
        TestSupport.signedOut();
        // Setting versionName to 5.8.0 makes the app count as up to date, so the newcomer popup
        // shows instead of the update.
        shadowOf(AppRunner.app().getPackageManager()).getInternalMutablePackageInfo(AppRunner.app().getPackageName()).versionName = "5.8.0";
        AppRunner runner = new AppRunner();
        start(runner);
        assertTrue(await(() -> AppRunner.popup() instanceof NewPeopleActivityPopup));
        // Tapping the newcomer popup sends a signed-out user to sign in.
        tap(AppRunner.popup().getContentView().findViewById(R.id.iv_advertising_link));
        runner.next(); // the one-key login hands over to the login screen
        assertTrue(await(() -> shadowOf(AppRunner.app()).peekNextStartedActivity() != null));
        Activity login = runner.next();
        assertTrue(await(() -> login.findViewById(R.id.ed_mobile) != null));
        ((TextView) login.findViewById(R.id.ed_mobile)).setText("13800000001");
        tap(login.findViewById(R.id.iv_check));
        tap(login.findViewById(R.id.tv_login_change));
        ((TextView) login.findViewById(R.id.ed_value)).setText("123456");
        // Signs in with a code after the phone number is entered and the two controls are tapped.
        tap(login.findViewById(R.id.tv_btn_finish));
        // the main screen tells the server that the newcomer took part
        assertTrue(await(() -> "".equals(AccountManger.popWindowId)));

        // A second start of the main screen shows the ad, and the third shows the sign-in points
        // popup.
        runner.start(new Intent(AppRunner.app(), MainActivity.class));
        assertTrue(await(() -> AppRunner.popup() instanceof AdvertisingPopup));
        tap(AppRunner.popup().getContentView().findViewById(R.id.iv_advertising_close));

        runner.start(new Intent(AppRunner.app(), MainActivity.class));
        assertTrue(await(() -> AppRunner.popup() instanceof FractionPopup));
        // An empty file is created at this path before the points button is tapped. The check then
        // expects the integral page to be the current page.
        File wgt = new File(SdCardUtil.getSdPath() + "zwz/device/.nomedia/__UNI__8330BC4.wgt");
        wgt.getParentFile().mkdirs();
        new FileOutputStream(wgt).close();
        tap(AppRunner.popup().getContentView().findViewById(R.id.tv_fraction_btn));
        assertEquals("/pages/integral/index", DCUniMPSDK.getInstance().getCurrentPageUrl());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void everyTabOrderAndEveryJumpKeepsThePages() {
        TestSupport.signedIn("13800000001", "123456");
        AppRunner runner = new AppRunner();
        MainActivity main = start(runner);
        // The sequence 0→1, 1→2, 2→0, 0→2, 2→1, 1→0 covers all six ordered pairs of the three
        // tabs.
        for (int tab : new int[]{1, 2, 0, 2, 1, 0}) {
            tapTab(main, tab);
            assertEquals(tab, tab(main));
        }
        tapTab(main, 2);
        // ToMainFirstPage must bring the pager back to tab 0 from Mine, and TaskCookEvent must
        // move it to tab 1.
        EventBus.getDefault().post(new ToMainFirstPage());
        AppRunner.idle();
        assertEquals(0, tab(main));
        EventBus.getDefault().post(new TaskCookEvent());
        AppRunner.idle();
        assertEquals(1, tab(main));
        // a jump while a tab's scroll is underway
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2, true);
        // The intent's fragment extra asks for tab 0 while the smooth scroll to 2 is still
        // running. After 500 ms tab 0 must have won.
        main.onNewIntent(new Intent(AppRunner.app(), MainActivity.class).putExtra("fragment", 0));
        AppRunner.runFor(500);
        assertEquals(0, tab(main));
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        // Home's view must be shown, not just selected in the pager.
        assertTrue(home.requireView().isShown());
    }
}
