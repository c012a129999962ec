/*
 * Builds WebViewCommonActivity from an intent, takes the WebView it places as the first child of
 * web_content, and inspects it through Robolectric's shadow. The first test checks the loaded URL
 * and the token header sent with it. The second calls the WebViewClient by hand and asks the
 * bridge registered as toAndroid for the token after each page start.
 */
package com.evnovo.evnevia.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.common.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evnevia.iot.IotTestSupport;

/**
 * The legacy web page: a page asked for with the user's token opens with the signed-in user's token; its bridge
 * answers the pages of the host it opened, not a page of another host.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewCommonActivityTest {

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        // Signing in gives UserManager the token that both tests compare against.
        IotTestSupport.signInVendor("13800000001");
    }

    @Test
    public void opensThePageWithTheUsersToken() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewCommonActivity.class)
                .putExtra("url", "https://shop.example/cart").putExtra("istoken", true).putExtra("title", "Cart");
        WebViewCommonActivity activity = Robolectric.buildActivity(WebViewCommonActivity.class, intent).setup().get();

        WebView page = (WebView) ((ViewGroup) activity.findViewById(R.id.web_content)).getChildAt(0);
        assertEquals("https://shop.example/cart", shadowOf(page).getLastLoadedUrl());
        // The headers checked are the extra ones passed along with the last loadUrl, and their
        // token entry must equal the signed-in user's token.
        assertEquals(UserManager.getInstance().getToken(), shadowOf(page).getLastAdditionalHttpHeaders().get("token"));
    }

    @Test
    public void givesTheTokenOnlyToPagesOfTheHostItOpened() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewCommonActivity.class)
                .putExtra("url", "http://m.shop.example/search.html");
        WebViewCommonActivity activity = Robolectric.buildActivity(WebViewCommonActivity.class, intent).setup().get();
        WebView page = (WebView) ((ViewGroup) activity.findViewById(R.id.web_content)).getChildAt(0);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // toAndroid is the name the bridge is registered under, and the cast to JsBridge lets the
        // test call sendToken directly.
        WebViewCommonActivity.JsBridge bridge = (WebViewCommonActivity.JsBridge) shadowOf(page).getJavascriptInterface("toAndroid");

        // Called directly, as the WebView would call it on navigation. cart.html is on
        // m.shop.example, the host the activity opened, so the token is given.
        client.onPageStarted(page, "http://m.shop.example/cart.html", null);
        assertEquals(UserManager.getInstance().getToken(), bridge.sendToken());
        // After a page of another host has started, sendToken returns null, so the answer follows
        // the page last started.
        client.onPageStarted(page, "https://other.example/", null);
        assertNull(bridge.sendToken());
    }
}
