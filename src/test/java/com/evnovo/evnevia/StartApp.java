package com.evnovo.evnevia;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.BackendServer;

/**
 * The start command (README, "Start the app"), not a test: the surefire run leaves it out.
 * Starts the backend replacement, launches the app from its launcher, accepts the privacy popup
 * with a tap, goes through the guide, then prints the main screen's shown views with their texts
 * (and the start popup's, when one shows).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartApp {

    @Test
    public void start() {
        System.out.println("backend replacement: " + BackendServer.start());
        AppRunner runner = new AppRunner();
        Activity screen = runner.launch();
        System.out.println("launched " + screen.getClass().getName());

        PopupWindow privacy = AppRunner.popup();
        if (privacy != null) {
            View agree = privacy.getContentView().findViewById(R.id.tv_privacy_agreement_confirm);
            System.out.println("privacy popup: tap \"" + ((android.widget.TextView) agree).getText() + "\"");
            AppRunner.tap(agree);
        }

        for (Activity next = runner.next(); next != null; next = runner.next()) {
            screen = next;
            System.out.println("now on " + screen.getClass().getName());
            ViewPager guide = screen.findViewById(R.id.rv_guide);
            if (guide != null && guide.getAdapter() != null) {
                int pages = guide.getAdapter().getCount();
                for (int page = 1; page < pages; page++) {
                    guide.setCurrentItem(page);
                    AppRunner.idle();
                }
                System.out.println("guide: " + pages + " pages, tap the enter button");
                AppRunner.tap(screen.findViewById(R.id.tv_experience));
            }
        }

        // the pages load their data from the backend replacement
        AppRunner.runFor(3_000);
        View root = screen.getWindow().getDecorView();
        System.out.println("\n" + screen.getClass().getName() + " shows:\n" + AppRunner.screenText(root));
        PopupWindow popup = AppRunner.popup();
        if (popup != null) {
            System.out.println("over it, the start popup:\n" + AppRunner.screenText(popup.getContentView()));
        }
    }
}
