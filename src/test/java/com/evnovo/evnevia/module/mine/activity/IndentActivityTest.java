/*
 * Checks that the order page's web view hands a link to another host over to the system instead of
 * loading it itself. The test signs a user in, opens the page and then calls the web view's client
 * directly, as a tapped link would.
 */
package com.evnovo.evnevia.module.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evnovo.evnevia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import evnevia.iot.IotTestSupport;

/** The order page: a link to another host opens outside, not in the web view that carries the bridge. */
@RunWith(RobolectricTestRunner.class)
public class IndentActivityTest {

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        IotTestSupport.signInVendor("13800000001");
    }

    @Test
    public void opensALinkToAnotherHostOutside() {
        IndentActivity activity = Robolectric.buildActivity(IndentActivity.class).setup().get();
        // The page puts its web view as the first child of indent_frm.
        WebView page = (WebView) ((ViewGroup) activity.findViewById(R.id.indent_frm)).getChildAt(0);
        // Remembered so the test can prove the web view did not navigate.
        String orderPage = shadowOf(page).getLastLoadedUrl();

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://other.example/help.html");

        // The last loaded URL is still the order page, so the link was not loaded in the bridge's
        // web view.
        assertEquals(orderPage, shadowOf(page).getLastLoadedUrl());
        // Instead an ACTION_VIEW intent carrying that same URL as its data was started.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://other.example/help.html", opened.getDataString());
    }
}
