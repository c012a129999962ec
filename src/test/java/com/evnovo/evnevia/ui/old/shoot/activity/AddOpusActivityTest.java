/*
 * Builds the post screen straight from an intent that carries two picture files, submits a name
 * and a text, and checks that the screen finishes and starts the main screen in the same click.
 * The upload then goes on without the screen: the test waits for the Recorder to see a finished
 * work and then reads the feed from the server to find the work with both picture addresses. The
 * backend and the sign-in must come first, and the listener must be set before the submit.
 * Recorder is also used by ActionDetailActivity2Test.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.OpusInfo;
import com.evnovo.evnevia.ui.MainActivity;
import com.evnovo.evnevia.ui.old.shoot.Community;
import com.evnovo.evnevia.ui.old.shoot.manager.RecipeManager;
import com.evnovo.evnevia.ui.old.shoot.manager.UploadFileManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.db.UploadFileInfo;
import evnevia.core.http.HttpCallback;

/**
 * Posting a work of pictures: the pictures go up one by one, the work is added with their
 * addresses and the feed lists it; the screen hands over to the main screen at once.
 */
@RunWith(RobolectricTestRunner.class)
public class AddOpusActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void postedPicturesAreUploadedAndTheWorkIsListed() throws Exception {
        Community.startBackend();
        Community.signIn();
        List<UploadFileInfo> done = new ArrayList<>();
        UploadFileManager.getInstance().setUploadFileListener(new Recorder(done));

        // "data" carries the absolute paths that Community.pictures wrote, in the form a gallery
        // picker would hand them over.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddOpusActivity.class)
                .putExtra("type", AddOpusActivity.TYPE_MEDIA_PIC)
                .putStringArrayListExtra("data", Community.pictures(folder, 2));
        AddOpusActivity activity = Robolectric.buildActivity(AddOpusActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_opus_name)).setText("周日的早餐");
        ((EditText) activity.findViewById(R.id.et_opus)).setText("煎蛋和吐司");
        activity.findViewById(R.id.tv_opus_submit).performClick();

        // These checks run before the looper is idled, so the hand-over to the main screen has to
        // happen inside the click, before any upload result arrives.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Community.await idles the main looper every 10 ms and fails with "timed out" if no work
        // has finished within 15 seconds.
        Community.await(() -> !done.isEmpty());

        List<OpusInfo> feed = new ArrayList<>();
        // The first page of ten works is enough here, since the new work is expected second.
        RecipeManager.getInstance().communityContentMiddle(1, 10, new HttpCallback<ArrayList<OpusInfo>>() {
            @Override
            public void onSuccess(ArrayList<OpusInfo> data) {
                feed.addAll(data);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        Community.await(() -> !feed.isEmpty());
        // the pinned seed work stays first; the new work is the newest after it
        OpusInfo posted = feed.get(1);
        assertEquals("周日的早餐", posted.opusName);
        assertEquals(2, posted.pictures.size());
        // The uploaded pictures must be addressed under the image host that the test run sets in
        // the system property "evnevia.imageHost".
        assertTrue(posted.pictures.get(0).imgUrl.startsWith(System.getProperty("evnevia.imageHost")));
    }

    /** Keeps the works that finished uploading. */
    static class Recorder implements UploadFileManager.UploadFileListener {
        /**
         * The test owns this list and reads it; only onSuccess adds to it, and the other callbacks
         * leave it untouched.
         */
        private final List<UploadFileInfo> done;

        Recorder(List<UploadFileInfo> done) {
            this.done = done;
        }

        @Override
        public void onSuccess(UploadFileInfo info) {
            done.add(info);
        }

        @Override
        public void onWaitUpload(UploadFileInfo info) {
        }

        @Override
        public void onFail(UploadFileInfo info) {
        }

        @Override
        public void onPercent(UploadFileInfo info, double percent) {
        }
    }
}
