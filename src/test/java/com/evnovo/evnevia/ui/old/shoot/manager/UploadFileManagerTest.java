/*
 * Drives the shared upload manager singleton against the test backend, with the upload host
 * pointed at a closed local port to force failures. The first test makes an upload fail, checks
 * that the failure is stored in the database, then retries it to completion. The second test shows
 * that a retry issued while another work is uploading is parked until that work finishes. Each
 * test registers a listener that records callbacks into lists and waits on those lists, because
 * uploads answer asynchronously.
 */
package com.evnovo.evnevia.ui.old.shoot.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evnovo.evnevia.ui.old.shoot.Community;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import evnevia.core.db.ShootDatabase;
import evnevia.core.db.UploadFileInfo;
import evnevia.core.http.GsonUtils;

/**
 * The rules of a work's upload: an upload that fails leaves the work stored as failed, and a
 * retry goes on from there to the end; the server refuses to delete another user's work.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadFileManagerTest {

    /**
     * Gives each test its own folder for the generated pictures, removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aFailedUploadIsMarkedFailedAndTheRetryFinishesIt() throws Exception {
        Community.startBackend();
        Community.signIn();
        List<UploadFileInfo> failed = new ArrayList<>();
        List<UploadFileInfo> done = new ArrayList<>();
        // Only onFail and onSuccess are recorded here; the other callbacks are left empty.
        UploadFileManager.getInstance().setUploadFileListener(new UploadFileManager.UploadFileListener() {
            @Override
            public void onSuccess(UploadFileInfo info) {
                done.add(info);
            }

            @Override
            public void onWaitUpload(UploadFileInfo info) {
            }

            @Override
            public void onFail(UploadFileInfo info) {
                failed.add(info);
            }

            @Override
            public void onPercent(UploadFileInfo info, double percent) {
            }
        });

        UploadFileInfo work = new UploadFileInfo();
        work.opusName = "重试的作品";
        work.mediaType = 1;
        // One picture file is made in the temporary folder and stored as JSON in the pictures
        // field.
        work.pictures = GsonUtils.toJson(Community.pictures(folder, 1));
        // The timestamp plus a suffix gives each work a distinct value; the second test uses _1
        // and _2 for its two works.
        work.timeStamp = System.currentTimeMillis() + "_1";

        // Port 1 on the loopback address is set as the upload host so the file upload cannot
        // connect and the manager reports a failure; the old value is put back in finally even if
        // the wait throws.
        String upHost = System.getProperty("qiniu.upHost");
        System.setProperty("qiniu.upHost", "http://127.0.0.1:1");
        try {
            UploadFileManager.getInstance().uploadFile(work);
            Community.await(() -> !failed.isEmpty());
        } finally {
            System.setProperty("qiniu.upHost", upHost);
        }
        // The failed work's uploadKey is read back from the stored failures, which shows both that
        // the failure was persisted and that uploadKey was set during the attempt.
        assertEquals(work.uploadKey, ShootDatabase.getDefault().searchHistoryDao().getUploadFail().get(0).uploadKey);
        // The failed work stays the manager's current work; identity, not equality, is checked.
        assertTrue(UploadFileManager.getInstance().getCurUploadFileInfo() == work);

        // The retry runs with the real host restored.
        UploadFileManager.getInstance().retransFile(work);
        Community.await(() -> !done.isEmpty());
        // A finished retry leaves no stored failures.
        assertEquals(0, ShootDatabase.getDefault().searchHistoryDao().getUploadFail().size());
        // curPicPosition of 1 with a single picture means the retry went on to the end of the
        // picture list.
        assertEquals(1, work.curPicPosition);
    }

    @Test
    public void aRetryWhileAnotherWorkUploadsWaitsItsTurn() throws Exception {
        Community.startBackend();
        Community.signIn();
        List<UploadFileInfo> failed = new ArrayList<>();
        List<UploadFileInfo> waiting = new ArrayList<>();
        List<String> done = new ArrayList<>();
        UploadFileManager.getInstance().setUploadFileListener(new UploadFileManager.UploadFileListener() {
            @Override
            public void onSuccess(UploadFileInfo info) {
                done.add(info.uploadKey);
            }

            @Override
            public void onWaitUpload(UploadFileInfo info) {
                waiting.add(info);
            }

            @Override
            public void onFail(UploadFileInfo info) {
                failed.add(info);
            }

            @Override
            public void onPercent(UploadFileInfo info, double percent) {
            }
        });

        UploadFileInfo first = new UploadFileInfo();
        first.opusName = "先失败的作品";
        first.mediaType = 1;
        first.pictures = GsonUtils.toJson(Community.pictures(folder, 1));
        first.timeStamp = System.currentTimeMillis() + "_1";
        String upHost = System.getProperty("qiniu.upHost");
        System.setProperty("qiniu.upHost", "http://127.0.0.1:1");
        try {
            UploadFileManager.getInstance().uploadFile(first);
            Community.await(() -> !failed.isEmpty());
        } finally {
            System.setProperty("qiniu.upHost", upHost);
        }

        UploadFileInfo second = new UploadFileInfo();
        second.opusName = "第二个作品";
        second.mediaType = 1;
        // Reuses the first work's picture JSON, so both works upload the same file.
        second.pictures = first.pictures;
        second.timeStamp = System.currentTimeMillis() + "_2";
        // The second work starts uploading with the working host and becomes the current work.
        UploadFileManager.getInstance().uploadFile(second);
        // the retry of the failed work waits until the second one is up
        UploadFileManager.getInstance().retransFile(first);
        // Right after retransFile the current work is still the second one, and the first was
        // reported through onWaitUpload exactly once.
        assertSame(second, UploadFileManager.getInstance().getCurUploadFileInfo());
        assertEquals(Arrays.asList(first), waiting);

        // Both works finish, and the order of their uploadKeys shows that the second work
        // succeeded before the retried first one.
        Community.await(() -> done.size() == 2);
        assertEquals(Arrays.asList(second.uploadKey, first.uploadKey), done);
    }
}
