/*
 * Builds AdvertisementActivity with a recipeId extra and clicks its enter button. The recorded
 * intent must target MenuDetailActivity and pass the same recipeId on.
 */
package com.evnovo.evnevia.module.cuisine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.module.mall.activity.MenuDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The legacy advertisement: "enter" opens the advertised recipe's detail page. */
@RunWith(RobolectricTestRunner.class)
public class AdvertisementActivityTest {

    @Before
    public void setUp() {
        stubs.server.BackendServer.start();
    }

    @Test
    public void enterOpensTheAdvertisedRecipe() {
        // The id goes in as the String "42" and is read back with getStringExtra, so it must stay
        // a String all the way through.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertisementActivity.class).putExtra("recipeId", "42");
        AdvertisementActivity activity = Robolectric.buildActivity(AdvertisementActivity.class, intent).setup().get();

        activity.findViewById(R.id.btn_enter_detail).performClick();

        // The click's intent is recorded rather than launched, and getNextStartedActivity returns
        // it.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("42", detail.getStringExtra("recipeId"));
    }
}
