package com.evnovo.evnevia.ui.old.shoot.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnovo.evnevia.ui.old.shoot.Community;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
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

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aFailedUploadIsMarkedFailedAndTheRetryFinishesIt() throws Exception {
        Community.startBackend();
        Community.signIn();
        List<UploadFileInfo> failed = new ArrayList<>();
        List<UploadFileInfo> done = new ArrayList<>();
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
        work.pictures = GsonUtils.toJson(Community.pictures(folder, 1));
        work.timeStamp = System.currentTimeMillis() + "_1";

        String upHost = System.getProperty("qiniu.upHost");
        System.setProperty("qiniu.upHost", "http://127.0.0.1:1");
        try {
            UploadFileManager.getInstance().uploadFile(work);
            Community.await(() -> !failed.isEmpty());
        } finally {
            System.setProperty("qiniu.upHost", upHost);
        }
        assertEquals(work.uploadKey, ShootDatabase.getDefault().searchHistoryDao().getUploadFail().get(0).uploadKey);
        assertTrue(UploadFileManager.getInstance().getCurUploadFileInfo() == work);

        UploadFileManager.getInstance().retransFile(work);
        Community.await(() -> !done.isEmpty());
        assertEquals(0, ShootDatabase.getDefault().searchHistoryDao().getUploadFail().size());
        assertEquals(1, work.curPicPosition);
    }
}
