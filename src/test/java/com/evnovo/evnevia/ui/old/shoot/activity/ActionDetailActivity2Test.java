/*
 * Runs the app end to end under Robolectric against the backend replacement, from the ad screen to
 * Home, into two campaigns, through a post from each, and back. The picture half opens the
 * campaign from Home's banner, picks two files from a faked gallery and posts them. The video half
 * opens a campaign from a banner page, records, trims and edits a clip and posts it. Each post is
 * proved twice: the upload listener must record a finished work, and a fresh copy of the campaign,
 * started from its saved intent, must show the work's name. The `done` list and the two saved
 * intents carry state from one half to the next.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.AppRunner;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.home.HomeLinksTest;
import com.evnovo.evnevia.ui.old.shoot.Community;
import com.evnovo.evnevia.ui.old.shoot.manager.UploadFileManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import evnevia.core.config.Constants;
import evnevia.core.db.UploadFileInfo;
import evnevia.core.utils.SPUtils;

/**
 * Campaigns: 立即参与 on the picture campaign the Home tab opens takes two pictures of the gallery,
 * on the video campaign Home's last banner opens it records a clip; the post screen carries the
 * campaign's #tag#, and the campaign lists the posted work next time.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionDetailActivity2Test {

    /**
     * JUnit gives each test a new folder and deletes it afterwards; it holds the picture files
     * that the gallery provider lists.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The media provider, listing the gallery's pictures (and no videos). */
    private static void gallery(List<String> paths) {
        // "media" is the authority of the MediaStore URIs, so every query the picker screens send
        // to MediaStore reaches this provider instead of an empty resolver.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                // Only the external images URI gets rows, so a query for videos returns an empty
                // cursor with the requested columns. MatrixCursor.addRow throws unless the array
                // matches the column count, so this holds only while the screen asks for exactly
                // two columns and reads the first as the path.
                if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) for (String path : paths) cursor.addRow(new Object[]{path, 100});
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            // The provider only answers queries: inserts return no URI, and deletes and updates
            // report zero rows changed.
            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** The trim and edit screens take their "next" from a touch. */
    private static void touch(View view) {
        // The down and the up share one timestamp and the point (1, 1) inside the view, so the
        // view's touch handling sees a complete tap; AppRunner.idle then gives the work that the
        // tap posted a chance to run.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        AppRunner.idle();
    }

    /** What a decoder would read from a real clip of two seconds. */
    private static void decodable(String path) {
        // Metadata is keyed by the exact path string, so a retriever opened on any other path
        // still reads nothing. The 2000 ms duration matches the two seconds the camera step
        // records, and the 72x128 frame has the shape of 720x1280: 72/128 and 720/1280 are both
        // 0.5625.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void aWorkPostedFromTheCampaignIsListedInIt() throws Exception {
        // The backend must be started and reset before signIn, whose login goes to it; signIn
        // returns only once the login has succeeded, or it fails after its 15 second wait.
        Community.startBackend();
        Community.signIn();
        // The two stored flags are written before the launch, so every screen that reads them
        // starts from these values.
        SPUtils.getInstance().putUserAgreement(true);
        SPUtils.getInstance().putGuideFirst(false);
        AppRunner runner = new AppRunner();
        HomeLinksTest.launchToTheAd(runner);
        AppRunner.tap(runner.current().findViewById(R.id.tv_count));
        Activity main = runner.next();
        HomeLinksTest.banner(main);
        HomeLinksTest.tapTheMiddleImage(main);
        // peekNextStartedActivity leaves the intent queued, so runner.next() can still start it
        // while the test keeps a copy to reopen the campaign after posting.
        Intent toCampaign = shadowOf(AppRunner.app()).peekNextStartedActivity();
        Activity campaign = runner.next();
        // AppRunner.await returns false on timeout, and assertTrue turns that into a failure at
        // the step that stalled.
        assertTrue(AppRunner.await(() -> campaign.findViewById(R.id.tv_join_action).isShown()));

        // the user allows the gallery and the camera, checks two pictures and posts them with a name and a text
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The provider must be in place before the tap, because the picker queries the gallery as
        // it starts.
        gallery(Community.pictures(folder, 2));
        AppRunner.tap(campaign.findViewById(R.id.tv_join_action));
        Activity photos = runner.next();
        RecyclerView pictures = photos.findViewById(R.id.data_view);
        // More than two children means both pictures are bound next to the item at position 0; the
        // taps below take positions 1 and 2 as the two pictures.
        assertTrue(AppRunner.await(() -> pictures.getChildCount() > 2));
        AppRunner.tap(pictures.getChildAt(1));
        AppRunner.tap(pictures.getChildAt(2));
        AppRunner.tap(photos.findViewById(R.id.tv_btn_finish));
        Activity postPictures = runner.next();
        // The post screen must already carry the campaign's tag, with one space on each side,
        // before the user types anything.
        assertTrue(AppRunner.findText(postPictures.findViewById(R.id.et_opus).getRootView(), " #春日美食# ") != null);
        List<UploadFileInfo> done = new ArrayList<>();
        // The listener is set before the submit, so the finish callback of this upload lands in
        // `done`.
        UploadFileManager.getInstance().setUploadFileListener(new AddOpusActivityTest.Recorder(done));
        ((EditText) postPictures.findViewById(R.id.et_opus_name)).setText("春天的青团");
        ((EditText) postPictures.findViewById(R.id.et_opus)).append("青团配豆浆");
        AppRunner.tap(postPictures.findViewById(R.id.tv_opus_submit));
        assertTrue(AppRunner.await(() -> !done.isEmpty()));
        // A fresh campaign screen loads its list again, so the name can only show if the server
        // now lists the work.
        Activity listed = runner.start(toCampaign);
        assertTrue(AppRunner.await(() -> AppRunner.findText(listed.getWindow().getDecorView(), "春天的青团") != null));

        // back at the top of Home, the last banner opens the video campaign; the user takes the camera tile and records a clip
        ((RecyclerView) main.findViewById(R.id.rv_home_data)).scrollToPosition(0);
        // The scroll brings the banner back into view, and idling lets the list lay it out before
        // the banner is tapped.
        AppRunner.idle();
        Intent toVideoCampaign = HomeLinksTest.tapPage(HomeLinksTest.banner(main), 4);
        Activity videoCampaign = runner.start(toVideoCampaign);
        assertTrue(AppRunner.await(() -> videoCampaign.findViewById(R.id.tv_join_action).isShown()));
        // Waiting for the campaign's title as well makes sure its data has loaded before 立即参与 is
        // tapped.
        assertTrue(AppRunner.await(() -> AppRunner.findText(videoCampaign.getWindow().getDecorView(), "电饭煲挑战") != null));
        AppRunner.tap(videoCampaign.findViewById(R.id.tv_join_action));
        Activity select = runner.next();
        // The video campaign leads to the video picker, not to the picture picker the first
        // campaign opened.
        assertTrue(select instanceof SelectVideoActivity);
        RecyclerView tiles = select.findViewById(R.id.data_view);
        assertTrue(AppRunner.await(() -> tiles.getChildCount() > 0));
        AppRunner.tap(tiles.getChildAt(0));
        // Robolectric records a for-result start without running it, so the camera screen is
        // started here from the intent the picker sent.
        Activity camera = runner.start(shadowOf(select).getNextStartedActivityForResult().intent);
        camera.findViewById(R.id.btn_video_start).performClick();
        // Two seconds on the looper clock between the two presses give a clip of the length that
        // decodable() reports.
        AppRunner.idleFor(Duration.ofSeconds(2));
        camera.findViewById(R.id.btn_video_start).performClick();
        AppRunner.idle();
        Intent trim = shadowOf(camera).getNextStartedActivityForResult().intent;
        // The trim screen hands Constants.VIDEO_NAME to the edit screen, so both the recorded file
        // and that path need metadata before the trim screen starts.
        decodable(trim.getStringExtra("video_url"));
        decodable(Constants.VIDEO_NAME);
        Activity trimmer = runner.start(trim);
        touch(trimmer.findViewById(R.id.tv_btn_next));
        Activity editor = runner.start(shadowOf(trimmer).getNextStartedActivityForResult().intent);
        touch(editor.findViewById(R.id.tv_btn_next));
        // The edit screen starts the post screen with a plain start rather than for a result,
        // which is why getNextStartedActivity is read here.
        Intent toPost = shadowOf(editor).getNextStartedActivity();
        decodable(toPost.getStringExtra("video_url"));
        Activity post = runner.start(toPost);
        assertTrue(AppRunner.findText(post.findViewById(R.id.et_opus).getRootView(), " #电饭煲挑战# ") != null);

        // Clearing the list means the wait below can only be met by the video's upload, not by the
        // picture upload recorded earlier.
        done.clear();
        ((EditText) post.findViewById(R.id.et_opus_name)).setText("电饭煲焖饭");
        AppRunner.tap(post.findViewById(R.id.tv_opus_submit));
        assertTrue(AppRunner.await(() -> !done.isEmpty()));

        // The saved intent gives a fresh campaign screen that fetches its works again, so the new
        // clip's name can only come from the server.
        Activity again = runner.start(toVideoCampaign);
        assertTrue(AppRunner.await(() -> AppRunner.findText(again.getWindow().getDecorView(), "电饭煲焖饭") != null));
    }
}
