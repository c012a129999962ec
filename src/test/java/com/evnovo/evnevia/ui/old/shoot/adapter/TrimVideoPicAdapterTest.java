/*
 * Checks how the trim screen's thumbnail adapter grows. The video length is faked through
 * Robolectric's metadata retriever shadow, the adapter is built over that file, and an observer
 * records the insertion range that setSize announces.
 */
package com.evnovo.evnevia.ui.old.shoot.adapter;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadataRetriever;

import androidx.recyclerview.widget.RecyclerView;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * The thumbnail strip of the trim screen, one thumbnail per 9 s of the video.
 */
@RunWith(RobolectricTestRunner.class)
public class TrimVideoPicAdapterTest {

    @Test
    public void thumbnailsShownLaterAreInsertedAtTheEndOfTheStrip() {
        // 270 s: 30 thumbnails, 15 at first
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("/sdcard/clip.mp4"),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "270000");
        // The path must be the one registered above, because the shadow looks metadata up by data
        // source; the registered duration is in milliseconds.
        TrimVideoPicAdapter adapter = new TrimVideoPicAdapter(new PLMediaFile("/sdcard/clip.mp4"));
        // Index 0 keeps the insertion's start position and index 1 its item count; an array lets
        // the anonymous observer write them.
        int[] inserted = new int[2];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });

        // After setSize the adapter holds 25 items, and the 10 new ones are reported as one
        // insertion at position 15, covering positions 15 to 24.
        adapter.setSize();
        assertEquals(25, adapter.getItemCount());
        assertEquals(15, inserted[0]);
        assertEquals(10, inserted[1]);
    }
}
