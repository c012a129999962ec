/*
 * Lets the user pick a segment of one video and cuts it out before handing it to
 * EditVideoActivity. initData loads the "video_url" extra into a VideoView, a horizontal thumbnail
 * strip (TrimVideoPicAdapter) and the TrimVideoMoveBtnView selector, and sets the selector's range
 * to one unit per 9 seconds of video. When the strip stops scrolling or the selector is released,
 * setVideoBeginToEnd turns the strip position and the selector offset into mSelectedBeginMs and
 * mSelectedEndMs. Playback then loops inside that window, driven by a 100 ms Handler poll. Next
 * trims the window with PLShortVideoTrimmer into Constants.VIDEO_NAME, and an OK result from the
 * editor is passed back before this screen closes.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;
import com.evnovo.evnevia.ui.old.shoot.adapter.TrimVideoPicAdapter;
import com.evnovo.evnevia.ui.old.shoot.widget.TrimVideoMoveBtnView;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;

import evnevia.core.config.Constants;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.ToastUtils;
import evnevia.core.widget.listener.OnTouchAlphaClickListener;

/**
 * 剪切视频界面
 */
public class TrimVideoActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_btn_cancel, tv_btn_next, tv_trim_time;

    private VideoView pl_video_view;

    private RecyclerView rv_pic_list;
    private TrimVideoPicAdapter editVideoPicAdapter;
    private TrimVideoMoveBtnView trim_move_btn;
    private String video_url;
    /**
     * In the shown code only the progress poll posts to this handler, so clearing it stops just
     * that loop.
     */
    private Handler mHandler = new Handler();
    private PLMediaFile mMediaFile;
    private PLShortVideoTrimmer mShortVideoTrimmer;
    //mSelectedBeginMs：选择的开始时间
    //mSelectedEndMs:选择的结束时间
    private float mSelectedEndMs, mSelectedBeginMs;
    /**
     * Video length in milliseconds, taken from PLMediaFile in initData. It caps the selection end
     * and sets the selector range.
     */
    private float mDuration;
    private int activityId;
    private String actionName;
    private boolean isFromAddOpusActivity;
    private LinearLayout ll_loading;
    /**
     * Stays false until initData finishes, so scroll-idle and release callbacks skip recomputing
     * the window before a duration is known.
     */
    private boolean isCreate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trim_video);
        // Keeps the screen awake during preview and trimming; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView();
        initData();
    }

    private void initView() {
        tv_btn_cancel = (TextView) findViewById(R.id.tv_btn_cancel);
        tv_btn_next = (TextView) findViewById(R.id.tv_btn_next);
        pl_video_view = (VideoView) findViewById(R.id.pl_video_view);
        rv_pic_list = (RecyclerView) findViewById(R.id.rv_pic_list);
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        trim_move_btn = (TrimVideoMoveBtnView) findViewById(R.id.trim_move_btn);
        // Kept hidden until initData has computed its range.
        trim_move_btn.setVisibility(View.GONE);
        tv_trim_time = (TextView) findViewById(R.id.tv_trim_time);
        isCreate = false;
        mSelectedBeginMs = 0f;
        // The first play() from onResume uses this 0–90000 ms window until setVideoBeginToEnd
        // replaces it.
        mSelectedEndMs = 90000;
        trim_move_btn.setTrimVideoCallBack(new TrimVideoMoveBtnView.TrimVideoCallBack() {
            @Override
            public void onResult(float result) {
                // Caps only the displayed length at what remains after the begin point. For
                // example, with a 20000 ms duration, a 15000 ms begin and a result of 9 s, the
                // label shows 5.0s.
                if (mSelectedBeginMs + result * 1000 > mDuration)
                    result = (mDuration - mSelectedBeginMs) / 1000;
                String time_str = String.format("%.1fs", result);
                tv_trim_time.setText(time_str);
            }

            @Override
            public void onActionDown() {
                pl_video_view.pause();
            }

            @Override
            public void onActionUp() {
                if (isCreate)
                    setVideoBeginToEnd();
            }
        });
        tv_btn_cancel.setOnTouchListener(onTouchAlphaClickListener);
        tv_btn_next.setOnTouchListener(onTouchAlphaClickListener);
        rv_pic_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The window is recomputed only when the strip settles, not during a drag.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isCreate) {
                    setVideoBeginToEnd();
                    if (isVisBottom(recyclerView) && editVideoPicAdapter.isUpdate()) {
                        editVideoPicAdapter.setSize();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    //判断RecyclerView是否滑到底了
    public static boolean isVisBottom(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = recyclerView.getScrollState();
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置裁剪视频的开始结束时间，
     */
    private void setVideoBeginToEnd() {
        // Converts the strip position to a start time: pic_hoise pixels (one twelfth of the screen
        // width) stand for 9 s. For example, on a 1080 px screen pic_hoise is 90. With item width
        // 90, first fully visible position 2, left edge 90 and no selector offset,
        // (270-90+0)/90*9*1000 gives 18000 ms. The end is the begin plus the selector's time,
        // capped at mDuration. If less than 3000 ms remains after the begin, the begin is moved
        // back to end minus 3000. For example, with a 20000 ms duration, a begin of 18000 and a 9
        // s selection, the end caps at 20000 and the begin becomes 17000.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_pic_list.getLayoutManager();
        int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        View firstVisibleItem = linearLayoutManager.findViewByPosition(firstCompletelyVisibleItemPosition);
        int itemWidth = firstVisibleItem.getWidth();
        int pic_hoise = (getResources().getDisplayMetrics().widthPixels) / 12;
        mSelectedBeginMs = ((itemWidth * (firstCompletelyVisibleItemPosition + 1) - firstVisibleItem.getLeft()
                + trim_move_btn.getlTranslationX()) / pic_hoise) * 9 * 1000;
        if (mSelectedBeginMs < 0)
            mSelectedBeginMs = 0;
        mSelectedEndMs = mSelectedBeginMs + trim_move_btn.getTime() * 1000;
        if (mSelectedEndMs > mDuration)
            mSelectedEndMs = mDuration;
        if ((mDuration - mSelectedBeginMs) < 3000) {
            mSelectedBeginMs = mSelectedEndMs - 3000;
        }
        if (mSelectedBeginMs < 0)
            mSelectedBeginMs = 0;
        LogUtil.e("mSelectedBeginMs :: " + mSelectedBeginMs + "   mSelectedEndMs:   " + mSelectedEndMs);
        play();
    }

    /**
     * 开始播放视频进度刷新
     */
    private void startTrackPlayProgress() {
        // Removes any pending tick first so only one poll loop ever runs.
        stopTrackPlayProgress();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Jumps back to the start once playback reaches the selected end, so the preview
                // loops.
                if (pl_video_view.getCurrentPosition() >= mSelectedEndMs) {
                    pl_video_view.seekTo((int) mSelectedBeginMs);
                }

                mHandler.postDelayed(this, 100);
                // Reports progress as a fraction of the window. For example, a begin of 18000, an
                // end of 27000 and a position of 22500 give 0.5. Negative values are raised to 0.
                float progress = (pl_video_view.getCurrentPosition() - mSelectedBeginMs) / (mSelectedEndMs - mSelectedBeginMs);
                if (progress <= 0)
                    progress = 0;
                trim_move_btn.setProgress(progress);
            }
        }, 100);
    }

    /**
     * 停止播放视频进度刷新
     */
    private void stopTrackPlayProgress() {
        mHandler.removeCallbacksAndMessages(null);
    }


    private void play() {
        if (pl_video_view != null) {
            // Seeks before start so each replay begins at the selected start, then restarts the
            // poll.
            pl_video_view.seekTo((int) mSelectedBeginMs);
            pl_video_view.start();
            startTrackPlayProgress();
        }
    }


    private void trimVideo() {
        ll_loading.setVisibility(View.VISIBLE);
        // Stops the preview before the trimmer reads the same file.
        pl_video_view.stopPlayback();

        // Destroys any earlier trimmer so only the newest one is alive.
        if (mShortVideoTrimmer != null)
            mShortVideoTrimmer.destroy();
        mShortVideoTrimmer = new PLShortVideoTrimmer(this, video_url, Constants.VIDEO_NAME);
        // The float millisecond bounds are truncated to long and cut in ACCURATE mode.
        mShortVideoTrimmer.trim((long) mSelectedBeginMs, (long) mSelectedEndMs, PLShortVideoTrimmer.TRIM_MODE.ACCURATE, new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(final String s) {
                // Opens the editor with the trimmed file path, and hides the spinner on the UI
                // thread.
                Intent intent = new Intent(TrimVideoActivity.this, EditVideoActivity.class);
                intent.putExtra("edit_video", s);
                intent.putExtra("activityId", activityId);
                intent.putExtra("actionName", actionName);
                intent.putExtra("isFromAddOpusActivity", isFromAddOpusActivity);
                startActivityForResult(intent, 2000);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ll_loading.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onSaveVideoFailed(final int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failure toast shows only the numeric error code.
                        ToastUtils.showToast(TrimVideoActivity.this, "" + i);
                        ll_loading.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onSaveVideoCanceled() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ll_loading.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onProgressUpdate(float percentage) {

            }


        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the editor is passed back to SelectVideoActivity, which also finishes
        // on it.
        if (requestCode == 2000) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                TrimVideoActivity.this.finish();
            }
        }
    }


    private OnTouchAlphaClickListener onTouchAlphaClickListener = new OnTouchAlphaClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are ignored while the loading overlay is visible, so a second trim cannot start
            // during one in progress.
            if (ll_loading.getVisibility() == View.VISIBLE)
                return;
            int i = v.getId();
            if (i == R.id.tv_btn_cancel) {
                onBackPressed();
            } else if (i == R.id.tv_btn_next) {
                trimVideo();
            }
        }
    };

    private void initData() {
        Intent intent = getIntent();
        video_url = intent.getStringExtra("video_url");
        // Falls back to 0 when no activityId was passed.
        activityId = intent.getIntExtra("activityId", 0);
        actionName = intent.getStringExtra("actionName");
        isFromAddOpusActivity = intent.getBooleanExtra("isFromAddOpusActivity", false);

        File file = new File(Constants.VIDEO_NAME);
        // The output file's parent folder is created before the trimmer writes to
        // Constants.VIDEO_NAME.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        mMediaFile = new PLMediaFile(video_url);
        mDuration = mMediaFile.getDurationMs();
        pl_video_view.setVideoPath(video_url);
        pl_video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When the file reaches its end, playback restarts from the selected start.
                play();
            }
        });
        rv_pic_list.setLayoutManager(new LinearLayoutManager(TrimVideoActivity.this, LinearLayoutManager.HORIZONTAL, false));
        editVideoPicAdapter = new TrimVideoPicAdapter(mMediaFile);
        rv_pic_list.setAdapter(editVideoPicAdapter);

        trim_move_btn.setVisibility(View.VISIBLE);
        // The number of 9 s units is the duration divided by 9000, rounded up. For example, 20000
        // ms gives 2 with a remainder of 2000, so the range is 3.
        float temp = 9 * 1000;
        int count = (int) (mDuration / temp);
        if (mDuration % temp > 0)
            count += 1;
        trim_move_btn.setRange(count);
        // From here on, scroll-idle and selector-release events recompute the window.
        isCreate = true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume seeks to the selected start and restarts the poll; onPause stops only the
        // poll.
        play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTrackPlayProgress();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the player and cancels a trim still in progress when the screen is no longer
        // visible.
        pl_video_view.stopPlayback();
        if (mShortVideoTrimmer != null)
            mShortVideoTrimmer.cancelTrim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the keep-awake flag from onCreate and frees the trimmer and media file.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mShortVideoTrimmer != null)
            mShortVideoTrimmer.destroy();
        if (mMediaFile != null)
            mMediaFile.release();
    }

    @Override
    public void onClick(View v) {
    }

}
