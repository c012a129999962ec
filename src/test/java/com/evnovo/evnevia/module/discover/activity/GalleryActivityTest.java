/*
 * Writes a 64 by 64 PNG into the app's cache dir and opens GalleryActivity on its path. The first
 * page of the gallery_host ViewPager must be a GridView of 8 filters. Tapping the third filter and
 * then gallery_next must return RESULT_OK. The path in data must differ from the input and name a
 * file that exists.
 */
package com.evnovo.evnevia.module.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.evnovo.evnevia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /** A filter picked from the grid is applied, and "next" returns the saved picture's path. */
    @Test
    public void filteredPhotoIsSavedAndReturned() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dish.png");
        // try-with-resources closes the stream, so the PNG is fully written before the page reads
        // it.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("path", photo.getPath());
        // visible() attaches the window, so the views are laid out and the ViewPager has a child
        // to read.
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        GridView filters = (GridView) ((ViewPager) activity.findViewById(R.id.gallery_host)).getChildAt(0);
        assertEquals(8, filters.getAdapter().getCount());
        // Index 2 is the third filter; the tapped view is a fresh one from getView.
        filters.getAdapter().getView(2, null, filters).performClick();
        // Lets work posted by the filter tap finish before next is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.gallery_next).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String saved = shadowOf(activity).getResultIntent().getStringExtra("data");
        // A different path shows a new file was returned, not the input.
        assertNotEquals(photo.getPath(), saved);
        assertTrue(new File(saved).exists());
    }
}
