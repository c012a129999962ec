/*
 * Checks that the likes tab of a topic screen loads the likes page for the topic and user the
 * screen was opened with. The test opens the screen visibly, taps the second tab and lets the main
 * looper run. It then finds the likes fragment and reads the URL its web view loaded.
 */
package com.evnovo.evnevia.module.topic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.topic.TopicLikeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicOperationActivityTest {

    /** The likes tab shows the likes page of the topic the screen was opened for. */
    @Test
    public void likesTabShowsTheTopicsLikes() {
        // The ids are put as longs, and they must appear unchanged in the loaded URL, 42 as
        // topicId and 7 as userId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicOperationActivity.class)
                .putExtra("topicId", 42L).putExtra("userId", 7L);
        // visible() attaches the window as well as running setup(), so the tab click and the pager
        // work as they would on screen.
        TopicOperationActivity activity = Robolectric.buildActivity(TopicOperationActivity.class, intent).setup().visible().get();
        activity.findViewById(R.id.tab_two).performClick();
        // Idling runs the page switch and the fragment's loading before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // tab_two selects pager item 1, the second page.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.commont_viewpager)).getCurrentItem());
        TopicLikeFragment likes = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TopicLikeFragment) {
                likes = (TopicLikeFragment) fragment;
            }
        }
        // The likes fragment's root view is a WebView. The assertion message shows the URL if it
        // does not match.
        String url = shadowOf((WebView) likes.getView()).getLastLoadedUrl();
        assertTrue(url, url.contains("/topic/praise/index?topicId=42&userId=7"));
    }
}
