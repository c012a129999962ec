/*
 * Plays the video from the "video_url" extra in a loop, keeps the screen on, and shows playback
 * progress. onStart posts message 100 and starts playback. Each handled message updates the
 * progress bar and reposts itself one second later, until onStop removes pending messages and
 * pauses. onDestroy clears the keep-on flag and stops playback.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;

public class OpusPreviewActivity extends BaseActivity implements View.OnClickListener {
    private VideoView iv_previce_pic;
    private ImageView iv_video_pause;
    private ProgressBar progress_bar;

    /**
     * A self-rescheduling once-per-second loop. The message code 100 must match the one removed in
     * onStop, or ticks would keep running after the screen stops.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateProgressBar();
            handler.sendEmptyMessageDelayed(100,1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opus_preview);
        // 保持屏幕常亮
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        iv_previce_pic = (VideoView) findViewById(R.id.iv_previce_pic);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        iv_video_pause = (ImageView) findViewById(R.id.iv_video_pause);

        String video_url = getIntent().getStringExtra("video_url");
        iv_previce_pic.setVideoPath(video_url);
        // Restarting on completion makes the video loop until the screen is left.
        iv_previce_pic.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                iv_previce_pic.start();
            }
        });

        iv_previce_pic.setOnClickListener(this);
        iv_video_pause.setOnClickListener(this);

    }
    private void updateProgressBar(){
        long duration = iv_previce_pic.getDuration();// 取得最长度
        long currentPosition = iv_previce_pic.getCurrentPosition();// 取得当前位置
        // Scales the position to thousandths of the duration. For example, 30 000 ms into a 60 000
        // ms video gives 500.
        currentPosition = currentPosition * 1000 / duration;
        progress_bar.setProgress((int)currentPosition);
    }

    @Override
    protected void onStart() {
        super.onStart();
        handler.sendEmptyMessage(100);
        iv_video_pause.setVisibility(View.GONE);
        iv_previce_pic.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeMessages(100);
        iv_previce_pic.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        iv_previce_pic.stopPlayback();
    }

    @Override
    public void onClick(View v) {
        // Tapping the video itself closes the preview.
        switch (v.getId()) {
            case R.id.iv_previce_pic:
                onBackPressed();
                break;
        }
    }
}
