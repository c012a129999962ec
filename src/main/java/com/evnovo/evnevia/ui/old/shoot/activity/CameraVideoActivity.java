/*
 * Runs a full-screen short-video capture screen on top of the Qiniu PLShortVideoRecorder. onCreate
 * binds the views, prepares the recorder with the back camera selected, then reads the launch
 * extras. Tapping the start button begins and ends one recorded section; the recorder's state
 * listener tracks progress, posts UI updates through uiHandler, and on stop either discards the
 * sections or joins them into an mp4. A successful save hands the file to TrimVideoActivity under
 * request code 2001, whose result either finishes this screen with that result or resets the
 * controls for another take. The flags mIsRecording, mIsCameraFacingBack and mIsFlashEnabled are
 * shared by the click handler, both listeners and the lifecycle methods.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;
import com.evnovo.evnevia.ui.old.shoot.widget.RecordingProgressBar;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.util.Date;

import evnevia.core.utils.LogUtil;
import evnevia.core.utils.SdCardUtil;
import evnevia.core.utils.Utils;

public class CameraVideoActivity extends BaseActivity {

    private final String TAG = "TOKIT." + this.getClass().getSimpleName();

    private GLSurfaceView ssv_video;
    private Button btn_video_start;
    private ImageView iv_video_close;
    private ImageView iv_video_switch_flash;
    private ImageView iv_video_switch_camera;
    private ImageView iv_video_recording;
    private TextView tv_video_duration;
    private RecordingProgressBar rpb_video_recording;

    private int activityId;
    private String actionName;
    private boolean isFromAddOpusActivity;

    private PLShortVideoRecorder mShortVideoRecorder;
    /**
     * Starts false so that the switchCamera call at the end of initVideo flips it to true and
     * selects the back camera.
     */
    private boolean mIsCameraFacingBack = false;
    private boolean mIsFlashEnabled = false;
    /**
     * Set when a section starts, cleared by the button, by the duration limit or by saveVideo;
     * onRecordStopped reads it to choose between discarding and saving.
     */
    private boolean mIsRecording = false;
    /**
     * Limit in seconds; the recorder receives it in milliseconds (30 becomes 30000), and the
     * countdown text formats only seconds, so it has to stay below 60.
     */
    private long mMaxRecordingDuration = 30;
    /**
     * Milliseconds of the current section, as last reported by onSectionRecording.
     */
    private long mCurrRecordingDuration;
    /**
     * Seconds left; field initializers run in declaration order, so this starts at the 30 assigned
     * just above.
     */
    private long mRecordingCountdown = mMaxRecordingDuration;
    /**
     * Null until plVideoSaveListener reports a successful save.
     */
    private String mFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera_video);
        // initView must run before initVideo, which hands ssv_video to the recorder and changes
        // the flash button through switchCamera.
        initView();
        initVideo();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // -1 when the extra is absent; all three values are forwarded unchanged to
        // TrimVideoActivity.
        activityId = intent.getIntExtra("activityId", -1);
        actionName = intent.getStringExtra("actionName");
        isFromAddOpusActivity = intent.getBooleanExtra("isFromAddOpusActivity", false);
    }

    private void initView() {
        ssv_video = (GLSurfaceView) findViewById(R.id.ssv_video);
        btn_video_start = (Button) findViewById(R.id.btn_video_start);
        iv_video_close = (ImageView) findViewById(R.id.iv_video_close);
        iv_video_switch_flash = (ImageView) findViewById(R.id.iv_video_switch_flash);
        iv_video_switch_camera = (ImageView) findViewById(R.id.iv_video_switch_camera);
        iv_video_recording = (ImageView) findViewById(R.id.iv_video_recording);
        tv_video_duration = (TextView) findViewById(R.id.tv_video_duration);
        rpb_video_recording = (RecordingProgressBar) findViewById(R.id.rpb_video_recording);

        // All four controls share onClickListener, which dispatches on the view id.
        btn_video_start.setOnClickListener(onClickListener);
        iv_video_close.setOnClickListener(onClickListener);
        iv_video_switch_flash.setOnClickListener(onClickListener);
        iv_video_switch_camera.setOnClickListener(onClickListener);
    }

    private void initVideo() {
        // 视频保存路径

        String path = SdCardUtil.getZWZExternalStorageDir() + File.separator + "download" + File.separator;

        // 摄像头参数设置
        PLCameraSetting cameraSetting = new PLCameraSetting();
        // Front is requested here, but the switchCamera call at the end of this method moves to
        // the back camera.
        cameraSetting.setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT);
        cameraSetting.setCameraPreviewSizeRatio(PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9);
        cameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P);
        // 麦克风参数设置
        PLMicrophoneSetting microphoneSetting = new PLMicrophoneSetting();
        // 视频编码设置
        PLVideoEncodeSetting videoEncodeSetting = new PLVideoEncodeSetting(this);
        videoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_1);
        // 1,024,000 at 25 fps, with hardware encoding for both video and audio.
        videoEncodeSetting.setEncodingBitrate(1024 * 1000);
        videoEncodeSetting.setEncodingFps(25);
        videoEncodeSetting.setHWCodecEnabled(true);

        // 音频编码设置
        PLAudioEncodeSetting audioEncodeSetting = new PLAudioEncodeSetting();
        audioEncodeSetting.setHWCodecEnabled(true);

        // 美颜参数设置
        PLFaceBeautySetting faceBeautySetting = new PLFaceBeautySetting(1.0f, 0.5f, 0.5f);

        // 录制参数设置
        PLRecordSetting recordSetting = new PLRecordSetting();
        // 30 s becomes 30000 ms; onSectionRecording compares sectionDuration against the same
        // product.
        recordSetting.setMaxRecordDuration(mMaxRecordingDuration * 1000);
        recordSetting.setVideoCacheDir(path); // 录制临时文件存放的目录
        // The output name is fixed once here, when the screen is prepared, not per take.
        recordSetting.setVideoFilepath(path + "TOKIT_VIDEO_" + Utils.dateToString("yyyyMMddHHmmss", new Date(System.currentTimeMillis())) + ".mp4"); // 指定最终的视频录制输出文件

        //  初始化 PLShortVideoRecorder 实例
        mShortVideoRecorder = new PLShortVideoRecorder();
        mShortVideoRecorder.setRecordStateListener(plRecordStateListener);
        /*
         * @param surface 显示图像的surface
         * @param cameraSetting 设置摄像头采集数据的参数
         * @param microphoneSetting 设置麦克风音源采集数据的参数
         * @param videoEncodeSetting 设置视频编码参数
         * @param audioEncodeSetting 设置音频编码参数
         * @param faceBeautySetting 设置美颜参数
         * @param recordSetting 设置视频录制参数
         */
        mShortVideoRecorder.prepare(ssv_video, cameraSetting, microphoneSetting, videoEncodeSetting, audioEncodeSetting, faceBeautySetting, recordSetting);

        // Flips mIsCameraFacingBack from false to true, switching to the back camera and showing
        // the flash button.
        switchCamera();
    }

    /**
     * Marks recording and opens a new section; the flash, camera and close buttons stay hidden
     * until onActivityResult restores them after a rejected take, and the countdown restarts at
     * the full limit.
     */
    private void startPlayVideo() {
        // 开始录制
        mIsRecording = true;
        // 新段 SectionBegin
        mShortVideoRecorder.beginSection();
        iv_video_switch_flash.setVisibility(View.GONE);
        iv_video_switch_camera.setVisibility(View.GONE);
        iv_video_close.setVisibility(View.GONE);
        mRecordingCountdown = mMaxRecordingDuration;
    }

    private void endPlayVideo() {
        // Clearing the flag before endSection makes the later onRecordStopped callback save
        // instead of discard.
        mIsRecording = false;
        // 结束段 SectionEnd
        mShortVideoRecorder.endSection();
    }

    private void saveVideo() {
        // Joins all recorded sections asynchronously, with plVideoSaveListener receiving the
        // outcome. When the flash is on, setFlash toggles it off: on the back camera it flips true
        // to false, on the front it forces false.
        mIsRecording = false;
        // 合并多段视频并输出合并后的视频 ConcatSections
        mShortVideoRecorder.concatSections(plVideoSaveListener);
        // 如果使用了闪光灯，保存时自动关闭闪光灯
        if (mIsFlashEnabled) {
            setFlash();
        }
    }

    private void switchCamera() {
        // Each call alternates between the two cameras. Moving to the front hides the flash button
        // and calls setFlash, which forces the flash off there.
        mIsCameraFacingBack = !mIsCameraFacingBack;
        mShortVideoRecorder.switchCamera(mIsCameraFacingBack ? PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK : PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT);
        // 后置摄像头支持闪光灯
        if (mIsCameraFacingBack){
            iv_video_switch_flash.setVisibility(View.VISIBLE);
        } else {
            iv_video_switch_flash.setVisibility(View.GONE);
            setFlash();
        }
    }

    // 闪光灯开关
    private void setFlash() {
        // On the back camera each call toggles the flash; on the front it is always forced off, so
        // the calls from switchCamera and saveVideo only ever turn it off.
        if (mIsCameraFacingBack) {
            mIsFlashEnabled = !mIsFlashEnabled;
        } else {
            mIsFlashEnabled = false;
        }
        // Icon and recorder are both updated from the same flag so they stay in step.
        iv_video_switch_flash.setImageResource(mIsFlashEnabled ? R.drawable.ic_flash_open : R.drawable.ic_flash_close);
        mShortVideoRecorder.setFlashEnabled(mIsFlashEnabled);
    }

    /**
     * 录像状态监听
     */
    private PLRecordStateListener plRecordStateListener = new PLRecordStateListener() {
        @Override
        public void onReady() {
            Log.d(TAG, "onReady: ");
        }

        @Override
        public void onError(int code) {
            Log.d(TAG, "onError: " + code);
        }

        @Override
        public void onDurationTooShort() {
            Log.d(TAG, "onDurationTooShort: ");
        }

        @Override
        public void onRecordStarted() {
            // Sets the flag from the recorder side as well and posts message 1, which shows the
            // recording indicator on the main thread where uiHandler was created.
            mIsRecording = true;
            Log.d(TAG, "onRecordStarted: ");
            uiHandler.sendEmptyMessage(1);
        }

        @Override
        public void onSectionRecording(long totalDuration, long sectionDuration, int sectionCount) {
            // Once the section reaches the limit (sectionDuration of 30000 or more), the flag is
            // cleared so the following onRecordStopped saves instead of discarding.
            if (sectionDuration >= mMaxRecordingDuration*1000){
                mIsRecording = false;
            }
            mCurrRecordingDuration = sectionDuration;
            // Integer division truncates: a sectionDuration of 12500 gives 12 seconds elapsed and
            // a countdown of 18, shown as 00:18.
            mRecordingCountdown = mMaxRecordingDuration - mCurrRecordingDuration/1000;
            uiHandler.sendEmptyMessage(2);
        }

        @Override
        public void onRecordStopped() {
            Log.d(TAG, "onRecordStopped: ");
            // Still true means neither the button nor the limit ended the take, so every section
            // is dropped and the screen closes without saving.
            if (mIsRecording) {
                mShortVideoRecorder.deleteAllSections();
                CameraVideoActivity.this.finish();
            } else {
                saveVideo();
            }
        }

        @Override
        public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
            Log.d(TAG, "onSectionIncreased: ");
        }

        @Override
        public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
            Log.d(TAG, "onSectionDecreased: ");
        }

        @Override
        public void onRecordCompleted() {
            Log.d(TAG, "onRecordCompleted: 录制完成");
        }
    };

    /**
     * 保存视频监听
     */
    private PLVideoSaveListener plVideoSaveListener = new PLVideoSaveListener() {
        @Override
        public void onSaveVideoSuccess(String path) {
            Log.d(TAG, "onSaveVideoSuccess: " + path);
            // Kept so deleteLocalVideo can remove this file later.
            mFilePath = path;
            // 刷新系统相册列表
            Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            // Asks the media scanner to index the new file so it shows up in the gallery.
            localIntent.setData(Uri.fromFile(new File(path)));
            sendBroadcast(localIntent);

            // 跳转到预览页面
            Intent intent = new Intent(CameraVideoActivity.this, TrimVideoActivity.class);
            // Launch extras read in initData are passed on, together with the saved path.
            intent.putExtra("activityId", activityId);
            intent.putExtra("actionName", actionName);
            intent.putExtra("video_url", path);
            intent.putExtra("isFromAddOpusActivity", isFromAddOpusActivity);

            // 2001 is the request code matched in onActivityResult.
            CameraVideoActivity.this.startActivityForResult(intent, 2001);

        }

        @Override
        public void onSaveVideoFailed(int error) {
            Log.d(TAG, "onSaveVideoFailed: " + error);
        }

        @Override
        public void onSaveVideoCanceled() {
            Log.d(TAG, "onSaveVideoCanceled: ");
        }

        @Override
        public void onProgressUpdate(float percentage) {
            Log.d(TAG, "onProgressUpdate: " + percentage);
        }
    };

    /**
     * 点击事件监听
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_video_start:
                    // The start button acts as a toggle, driven by mIsRecording.
                    if (mIsRecording) {
                        endPlayVideo();
                    } else {
                        startPlayVideo();
                    }
                    break;
                case R.id.iv_video_close:
                    CameraVideoActivity.this.finish();
                    break;
                case R.id.iv_video_switch_flash:
                    setFlash();
                    break;
                case R.id.iv_video_switch_camera:
                    switchCamera();
                    break;
            }
        }
    };

    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops queued messages of the same kind; the fields are read only when a message is
            // handled, so a burst of progress callbacks collapses into one update with the latest
            // values.
            removeMessages(msg.what);
            switch (msg.what){
                case 1:
                    iv_video_recording.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    // The progress bar gets raw milliseconds; the text shows the remaining seconds
                    // as two digits, for example 5 becomes 00:05.
                    rpb_video_recording.setRadius(mCurrRecordingDuration);
                    tv_video_duration.setText(String.format("00:%02d", mRecordingCountdown));
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtil.d("onActivityResult result requestCode=[" + requestCode + "], resultCode=[" + resultCode + "], intent=[" + intent + "]");
        if (requestCode == 2001) {
            // Accepted: the trim screen's result intent is passed straight through to this
            // screen's caller.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, intent);
                CameraVideoActivity.this.finish();
            } else {
                // Rejected: counters and the recording indicator are reset, and the controls
                // hidden by startPlayVideo are shown again for a new take.
                mCurrRecordingDuration = 0;
                mRecordingCountdown = mMaxRecordingDuration;
                uiHandler.sendEmptyMessage(2);

                iv_video_recording.setVisibility(View.INVISIBLE);
                iv_video_switch_flash.setVisibility(View.VISIBLE);
                iv_video_switch_camera.setVisibility(View.VISIBLE);
                iv_video_close.setVisibility(View.VISIBLE);
            }
            // Runs for either result code, removing the last recorded section from the recorder.
            mShortVideoRecorder.deleteLastSection();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mShortVideoRecorder.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mShortVideoRecorder.pause();
        // Pending UI updates are dropped while the camera is paused.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recorder prepared in initVideo.
        mShortVideoRecorder.destroy();
        uiHandler = null;
    }

    /**
     * Deletes the mp4 from the last successful save; before any save mFilePath is null and nothing
     * happens.
     */
    public void deleteLocalVideo(){
        if (mFilePath == null){
            return;
        }
        File file = new File(mFilePath);
        if (file.exists()) {
            file.delete();
        }
    }
}
