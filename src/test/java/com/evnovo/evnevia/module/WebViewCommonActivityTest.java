package com.evnovo.evnevia.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.common.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evnevia.iot.IotTestSupport;

/** The legacy web page: a page asked for with the user's token opens with the signed-in user's token. */
@RunWith(RobolectricTestRunner.class)
public class WebViewCommonActivityTest {

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        IotTestSupport.signInVendor("13800000001");
    }

    @Test
    public void opensThePageWithTheUsersToken() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewCommonActivity.class)
                .putExtra("url", "https://shop.example/cart").putExtra("istoken", true).putExtra("title", "Cart");
        WebViewCommonActivity activity = Robolectric.buildActivity(WebViewCommonActivity.class, intent).setup().get();

        WebView page = (WebView) ((ViewGroup) activity.findViewById(R.id.web_content)).getChildAt(0);
        assertEquals("https://shop.example/cart", shadowOf(page).getLastLoadedUrl());
        assertEquals(UserManager.getInstance().getToken(), shadowOf(page).getLastAdditionalHttpHeaders().get("token"));
    }
}
