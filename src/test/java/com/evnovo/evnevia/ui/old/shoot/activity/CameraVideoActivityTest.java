/*
 * Follows a clip through three screens, each built with Robolectric.buildActivity from the intent
 * the previous screen started. The main looper's clock is advanced by 12.5 seconds between the two
 * record presses, and the same length is registered as metadata for the recorded path and for
 * Constants.VIDEO_NAME before the trim screen reads them. Private fields are read by reflection to
 * check the trim range and the chosen filter. The test ends by checking the file handed to the
 * post screen.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.old.shoot.widget.PasterImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import evnevia.core.config.Constants;

/**
 * A video for a work: the clip recorded on the camera screen goes to the trim screen, the trimmed
 * file to the edit screen, and the edited file to the post screen. The trim handles measure a length
 * within the clip; the edit screen offers the built-in filters and the stickers.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraVideoActivityTest {

    /**
     * A down and an up at one time and point make a tap for views that act on raw touches; idling
     * the looper then runs whatever the tap posted.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The finger goes down at x = 100 and lifts at 100 + dx, so with dx = -20 the handle is pulled
     * 20 px to the left.
     */
    private static void drag(View view, float dx) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100 + dx, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100 + dx, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRecordedClipIsTrimmedEditedAndHandedToThePostScreen() {
        CameraVideoActivity camera = Robolectric.setupActivity(CameraVideoActivity.class);
        camera.findViewById(R.id.btn_video_start).performClick();
        // 12500 ms on the looper clock matches the duration registered below, so the trim range
        // stays within what was recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(12500));
        camera.findViewById(R.id.btn_video_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent trim = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(TrimVideoActivity.class.getName(), trim.getComponent().getClassName());
        // The camera must have written a non-empty file before it starts the trim screen.
        assertTrue(new File(trim.getStringExtra("video_url")).length() > 0);
        // what a decoder would read from a real clip of 12.5 seconds
        for (String path : new String[]{trim.getStringExtra("video_url"), Constants.VIDEO_NAME}) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "12500");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        }

        TrimVideoActivity trimmer = Robolectric.buildActivity(TrimVideoActivity.class, trim).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView length = trimmer.findViewById(R.id.tv_trim_time);
        String shown = length.getText().toString();
        // The label ends in "s"; a label of "12.5s" parses to 12.5 and passes, because it must be
        // above zero and no longer than the clip.
        float seconds = Float.parseFloat(shown.replace("s", ""));
        assertTrue(shown, seconds > 0 && seconds <= 12.5f);
        // Pulling the right handle left shortens the selection, so the shown length has to change.
        drag(trimmer.findViewById(R.id.iv_move_btn_R), -20);
        assertNotEquals(shown, length.getText().toString());
        tap(trimmer.findViewById(R.id.tv_btn_next));
        // The fields hold milliseconds, and the range must lie inside the 12500 ms clip with its
        // start before its end.
        float begin = ReflectionHelpers.getField(trimmer, "mSelectedBeginMs");
        float end = ReflectionHelpers.getField(trimmer, "mSelectedEndMs");
        assertTrue(begin + " " + end, 0 <= begin && begin < end && end <= 12500);
        Intent edit = shadowOf(trimmer).getNextStartedActivityForResult().intent;
        assertEquals(EditVideoActivity.class.getName(), edit.getComponent().getClassName());
        // The trimmed result is written to Constants.VIDEO_NAME, the path given the same metadata
        // as the recording above.
        assertEquals(Constants.VIDEO_NAME, edit.getStringExtra("edit_video"));

        EditVideoActivity editor = Robolectric.buildActivity(EditVideoActivity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = editor.findViewById(R.id.rv_edit_list);
        assertEquals(4, list.getAdapter().getItemCount()); // None and three filters
        // Position 1 is the first filter after None; clicking its icon must set the editor's
        // builtinFilter to exactly the name that item shows.
        View filter = list.findViewHolderForAdapterPosition(1).itemView;
        filter.findViewById(R.id.icon).performClick();
        assertEquals(((TextView) filter.findViewById(R.id.name)).getText().toString(),
                ReflectionHelpers.getField(ReflectionHelpers.getField(editor, "mShortVideoEditor"), "builtinFilter"));
        editor.findViewById(R.id.tv_parster).performClick();
        // Switching to stickers reloads the list, and one second on the clock lets it fill before
        // its three items are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon).performClick();
        PasterImageView paster = editor.findViewById(R.id.paster_image);
        assertEquals(View.VISIBLE, paster.getVisibility());
        assertNotNull(((ImageView) paster.findViewById(R.id.iv_paster_pic)).getDrawable());
        // "Next" must finish the editor and hand Constants.VIDEO_EDIT to the post screen, and that
        // file must already hold data.
        tap(editor.findViewById(R.id.tv_btn_next));
        assertTrue(editor.isFinishing());
        Intent post = shadowOf(editor).getNextStartedActivity();
        assertEquals(AddOpusActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(Constants.VIDEO_EDIT, post.getStringExtra("video_url"));
        assertTrue(new File(Constants.VIDEO_EDIT).length() > 0);
    }
}
