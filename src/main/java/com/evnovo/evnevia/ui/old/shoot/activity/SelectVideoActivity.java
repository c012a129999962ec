/*
 * Shows the device's videos in a four-column grid and sends a chosen one on to trimming, or opens
 * the camera to record a new one. Each onStart runs QueryImagesTask to read MediaStore in the
 * background, then puts an empty VideoDetailInfo in front of the results. A click that delivers
 * null instead of a VideoDetailInfo starts the camera-permission path. A tapped video must pass
 * the length and resolution checks in startActivityToTrim before TrimVideoActivity opens. Request
 * 2000 (trim) and request 2001 (camera) share onActivityResult, which passes an OK result back to
 * the caller, and onResume clears the trim_pic cache folder on a pool thread.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.VideoDetailInfo;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;
import com.evnovo.evnevia.ui.old.shoot.adapter.SelectVideoAdapter;
import com.evnovo.evnevia.ui.old.shoot.utils.ThreadPoolProxyFactory;
import com.evnovo.permissions.PermissionCallback;
import com.evnovo.permissions.PermissionHelper;
import com.evnovo.usercenter.utils.GridPhotoItemDecoration;
import com.evnovo.usercenter.widget.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import evnevia.core.base.BaseApplication;
import evnevia.core.utils.ToastUtils;

/**
 * 选择视频界面
 */
public class SelectVideoActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView dataView;
    private SelectVideoAdapter selectVideoAdapter;
    /**
     * actionName and activityId are read from the launching intent in initData and passed
     * unchanged to the trim and camera screens.
     */
    private String actionName;
    private int activityId;
    private TextView tv_title;
    /**
     * Forwarded as-is to whichever child screen is launched, alongside activityId and actionName.
     */
    private boolean isFromAddOpusActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        // initView must run first because initData writes to tv_title and dataView.
        initView();
        initData();
    }

    /**
     * 删除剪切裁剪封面所留下的图
     */
    private void deleteTrimCache() {
        // Runs on the normal pool so file deletion stays off the main thread. Only the direct
        // children of cacheDir/trim_pic are deleted; the folder itself is kept.
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                File pathFile = new File(BaseApplication.getAppContext().getCacheDir(), "trim_pic");
                if (pathFile.exists()) {
                    File[] files = pathFile.listFiles();
                    for (File file : files) {
                        if (file != null && file.exists())
                            file.delete();
                    }

                }
            }
        });

    }


    private void initView() {
        dataView = (RecyclerView) findViewById(R.id.data_view);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    private void initData() {
        Intent intent = getIntent();
        // Falls back to -1 when the caller supplied no activityId.
        activityId = intent.getIntExtra("activityId", -1);
        actionName = intent.getStringExtra("actionName");
        isFromAddOpusActivity = intent.getBooleanExtra("isFromAddOpusActivity", false);
        tv_title.setText(R.string.select_video);
        selectVideoAdapter = new SelectVideoAdapter(activityId, actionName);
        dataView.setLayoutManager(new GridLayoutManager(SelectVideoActivity.this, 4));
        dataView.setAdapter(selectVideoAdapter);
        dataView.addItemDecoration(new GridPhotoItemDecoration(SelectVideoActivity.this));
        selectVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // A null object opens the camera path. A non-null object that is not a
                // VideoDetailInfo is ignored.
                if (object == null) {
                    checkPermission();
                } else {
                    if (object instanceof VideoDetailInfo)
                        startActivityToTrim((VideoDetailInfo) object, SelectVideoActivity.this);
                }
            }
        });

        // Shows a loading dialog; the query task's onPostExecute dismisses it once results arrive.
        dialogShow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The query reruns on every onStart, so videos added or removed while this screen was
        // hidden show up on return. SetData replaces the adapter's list each time.
        QueryImagesTask queryImagesTask = new QueryImagesTask() {
            @Override
            protected void onPostExecute(List<VideoDetailInfo> imgList) {
                super.onPostExecute(imgList);
                dialogDismiss();
                // Inserts an empty entry at position 0, ahead of the most recently modified video,
                // so the first grid cell holds no video.
                imgList.add(0, new VideoDetailInfo());
                selectVideoAdapter.SetData(imgList);
            }
        };
        // doInBackground ignores its arguments, so this string has no effect.
        queryImagesTask.execute("");
    }

    private void checkPermission() {
        PermissionHelper.requestCameraPermission(this, new PermissionCallback() {

            @Override
            public void allGranted() {
                Intent intent = new Intent(SelectVideoActivity.this, CameraVideoActivity.class);
                intent.putExtra("activityId", activityId);
                intent.putExtra("actionName", actionName);
                intent.putExtra("isFromAddOpusActivity", isFromAddOpusActivity);
                // Uses request code 2001, which onActivityResult treats the same as a trim result.
                startActivityForResult(intent, 2001);
            }

            @Override
            public void denied() {

            }
        });
    }


    /**
     * Reads each video's path and duration from external MediaStore off the main thread. Only rows
     * larger than 20*1024 bytes (20480) are kept, newest modified first, and rows whose duration
     * is zero or negative are dropped. TITLE and SIZE are in the projection, but only DATA and
     * DURATION are read. Any exception is printed, and the entries collected before it are
     * returned, so the result is a list, possibly empty, and never null.
     */
    private class QueryImagesTask extends AsyncTask<Object, Integer, List<VideoDetailInfo>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<VideoDetailInfo> doInBackground(Object... params) {
            List<VideoDetailInfo> videoDetailInfos = new ArrayList<VideoDetailInfo>();
            String[] videoPros = new String[]{MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};
            Cursor cursor;
            try {
                cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoPros, MediaStore.Video.Media.SIZE + ">20*1024", null, MediaStore.Video.Media.DATE_MODIFIED + "  desc");
                int indexPath = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                int indexDuration = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                while (cursor.moveToNext()) {
                    VideoDetailInfo videoDetailInfo = new VideoDetailInfo();
                    videoDetailInfo.path = cursor.getString(indexPath);
                    videoDetailInfo.duration = cursor.getLong(indexDuration);
                    if (videoDetailInfo.duration > 0)
                        videoDetailInfos.add(videoDetailInfo);
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                return videoDetailInfos;
            }
        }
    }

    /**
     * Duration is stored in milliseconds and reduced to whole seconds by integer division. For
     * example, 2999 ms becomes 2 and is rejected as too short, 3000 ms passes, 300999 ms becomes
     * 300 and passes, and 301000 ms is rejected as too long.
     */
    private void startActivityToTrim(VideoDetailInfo videoDetailInfo, Context context) {
        String video_path = videoDetailInfo.path;
        if (!new File(video_path).exists()) {
            ToastUtils.showToast(context, R.string.not_find_video);
            return;
        }
        long duration = videoDetailInfo.duration / 1000;
        if (duration < 3) {
            ToastUtils.showToast(context, R.string.video_time_low);
            return;
        }
        if (duration > 300) {
            ToastUtils.showToast(context, R.string.video_time_hig);
            return;
        }
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String width;
        String height;
        try {
            mmr.setDataSource(video_path);
            width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Rejects a video if either side is over 1920 pixels. For example, 1920x1080 passes but
        // 2160x3840 fails. A missing width or height skips that side's check.
        if ((width != null && Integer.parseInt(width) > 1920) || (height != null && Integer.parseInt(height) > 1920)) {
            ToastUtils.showToast(context, R.string.video_hig);
            return;
        }
        Intent intent = new Intent(context, TrimVideoActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("video_url", video_path);
        intent.putExtra("actionName", actionName);
        intent.putExtra("isFromAddOpusActivity", isFromAddOpusActivity);
        // Uses request code 2000 for the trim result.
        startActivityForResult(intent, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results from the two child requests close this screen; a cancelled child leaves
        // the user on the grid.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2000 || requestCode == 2001) {
                setResult(RESULT_OK, data);
                SelectVideoActivity.this.finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The trim_pic cache is cleared every time this screen becomes visible, including on
        // return from trimming.
        deleteTrimCache();
    }
}
