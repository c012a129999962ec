package com.evnovo.evnevia.ui.old.shoot.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evnovo.evnevia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.time.Duration;

import evnevia.core.config.Constants;

/**
 * A video for a work: the clip recorded on the camera screen goes to the trim screen, the trimmed
 * file to the edit screen, and the edited file to the post screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraVideoActivityTest {

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRecordedClipIsTrimmedEditedAndHandedToThePostScreen() {
        CameraVideoActivity camera = Robolectric.setupActivity(CameraVideoActivity.class);
        camera.findViewById(R.id.btn_video_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        camera.findViewById(R.id.btn_video_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent trim = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(TrimVideoActivity.class.getName(), trim.getComponent().getClassName());
        assertTrue(new File(trim.getStringExtra("video_url")).length() > 0);
        // what a decoder would read from a real clip of two seconds
        for (String path : new String[]{trim.getStringExtra("video_url"), Constants.VIDEO_NAME}) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        }

        TrimVideoActivity trimmer = Robolectric.buildActivity(TrimVideoActivity.class, trim).setup().get();
        tap(trimmer.findViewById(R.id.tv_btn_next));
        Intent edit = shadowOf(trimmer).getNextStartedActivityForResult().intent;
        assertEquals(EditVideoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(Constants.VIDEO_NAME, edit.getStringExtra("edit_video"));

        EditVideoActivity editor = Robolectric.buildActivity(EditVideoActivity.class, edit).setup().get();
        tap(editor.findViewById(R.id.tv_btn_next));
        assertTrue(editor.isFinishing());
        Intent post = shadowOf(editor).getNextStartedActivity();
        assertEquals(AddOpusActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(Constants.VIDEO_EDIT, post.getStringExtra("video_url"));
        assertTrue(new File(Constants.VIDEO_EDIT).length() > 0);
    }
}
