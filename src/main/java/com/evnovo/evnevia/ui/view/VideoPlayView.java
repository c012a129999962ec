/*
 * Custom ConstraintLayout that plays one video in a PLVideoTextureView, with a cover image, a
 * buffering spinner, a play overlay and a control bar holding time labels, a progress bar and a
 * mute toggle. setOpusInfo or setVideoUrl supplies the URL. startPlay then either resumes the
 * existing player or sets listeners and starts a new stream. Autoplay without a user click depends
 * on the saved play-state setting and the network type. A Handler loop on message 100 refreshes
 * the times and progress once a second during playback; completion, stop and detach remove it. The
 * mute choice is kept on the OpusInfo and persisted through SPUtils.
 */
package com.evnovo.evnevia.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.OpusInfo;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.Date;

import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.Utils;

public class VideoPlayView extends ConstraintLayout implements View.OnClickListener {

    private PLVideoTextureView videoView;
    private View inflate;
    private ImageView video_pic;
    private ImageView play_pause;
    private LinearLayout ll_video_control;
    private ImageView iv_play_btn;
    private TextView tv_cur_time;
    private TextView tv_all_time;
    private ImageView iv_speaker;
    private ImageView iv_full;
    private ProgressBar seek_bar;
    private ProgressBar progressBar;
    private ConstraintLayout cl_video_view;
    /**
     * Stream address used by startPlay and pausePlay; when it is null or empty, both return at
     * once.
     */
    public String url = null;
    public String picUrl = null;
    /**
     * Carries the per-video mute flag that startPlay reads and the speaker button flips.
     */
    public OpusInfo opusInfo;
    /**
     * Set only in initView, so visibility callbacks that arrive before the child views are bound
     * do not call pausePlay.
     */
    private boolean isCreate;
    /**
     * Cached total length in milliseconds. It is read from the player while it is zero or less and
     * then kept; setOpusInfo and setVideoUrl do not reset it.
     */
    private long duration;

    public VideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs on the looper of the thread that builds the view. Message 100 redraws progress and
     * re-posts itself after 1000 ms, giving a once-per-second tick until it is removed; message
     * 200 hides the control bar.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    updateProgressBar();
                    //每秒更新一次位置
                    handler.sendEmptyMessageDelayed(100, 1000);
                    break;
                case 200:
                    ll_video_control.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Progress is stored in thousandths of the duration: with a duration of 200000 ms and a
     * position of 50000 ms, pos is 1000 * 50000 / 200000 = 250. The multiply is done in long
     * before the divide, so it keeps precision without int overflow. No progress is set while the
     * duration is still unknown.
     */
    private void updateProgressBar() {
        if (seek_bar == null) {
            return;
        }
        if (duration <= 0) {
            duration = videoView.getDuration();
        }
        long curPosition =  videoView.getCurrentPosition();

        // Both times are formatted as mm:ss from a Date built from milliseconds.
        tv_all_time.setText(Utils.dateToString("mm:ss", new Date(duration)));
        tv_cur_time.setText(Utils.dateToString("mm:ss", new Date(curPosition)));
        LogUtil.e("updateProgressBar  :: duration " + duration + "   curPosition ::  " + curPosition);

        if (duration > 0) {
            long pos = 1000L * curPosition / duration;
            seek_bar.setProgress((int) pos);
        }

    }

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        isCreate = true;
        LogUtil.e("initView");
        inflate = inflate(context, R.layout.video_play_view_opus, this);
        videoView = inflate.findViewById(R.id.video_view);
        video_pic = inflate.findViewById(R.id.video_pic);
        play_pause = inflate.findViewById(R.id.play_pause);
        ll_video_control = inflate.findViewById(R.id.ll_video_control);
        iv_play_btn = inflate.findViewById(R.id.iv_play_btn);
        tv_cur_time = inflate.findViewById(R.id.tv_cur_time);
        tv_all_time = inflate.findViewById(R.id.tv_all_time);
        iv_speaker = inflate.findViewById(R.id.iv_speaker);
        iv_full = inflate.findViewById(R.id.iv_full);
        seek_bar = inflate.findViewById(R.id.seek_bar);
        progressBar = inflate.findViewById(R.id.progress_bar);
        cl_video_view = inflate.findViewById(R.id.cl_video_view);
        iv_play_btn.setOnClickListener(this);
        iv_speaker.setOnClickListener(this);
        cl_video_view.setOnClickListener(this);
        play_pause.setOnClickListener(this);
    }

    public void setOpusInfo(OpusInfo opusInfo) {
        this.opusInfo = opusInfo;
        if (opusInfo != null) {
            url = opusInfo.videoUrl;
            // The mute state comes from saved preferences, defaulting to muted, and overwrites
            // whatever the OpusInfo carried.
            this.opusInfo.isMute = SPUtils.getInstance().getVideoMute(true);
            // The cover image is loaded from the video URL with a frame query appended. Autoplay
            // is then attempted under the network rule in startPlay.
            GlideUtils.showDefaul(opusInfo.videoUrl+"?vframe/jpg/offset/0",video_pic);
            startPlay(false);
        }
    }

    public void setPicUrl(String url) {
        picUrl = url;
        GlideUtils.showUrl(getContext(),url,video_pic);
    }

    public void setVideoUrl(String url) {
        this.url = url;
    }

    /**
     * isClick true means the user asked to play, and it skips the network rule.
     */
    public void startPlay(boolean isClick) {
        // Returns when the player is already playing or buffering, so repeated taps do not restart
        // the stream.
        if (isPlaying() || TextUtils.isEmpty(url)){
            return;
        }
        int state = SPUtils.getInstance().getVideoPlayState();
        int netWorkType = Utils.getNetWorkState(getContext());
        // Autoplay rule: a click always plays. Otherwise the network type must not be -1, and when
        // it is 0 the saved play state must be 1. For example, network 0 with state 2 is refused
        // and the play overlay is shown instead, while network 1 plays whatever the state.
        if (isClick || (netWorkType != -1 && !(state != 1 && netWorkType == 0))){
            play_pause.setVisibility(GONE);
        }else {
            play_pause.setVisibility(VISIBLE);
            return;
        }
        // An existing player that is paused, prepared or preparing is started again instead of
        // being rebuilt with a new path. The tick restarts only when leaving PAUSED with none
        // queued, so two loops never run at once; in the other states it starts on the
        // render-start info.
        if (videoView.getPlayerState() == PlayerState.PAUSED ||
                videoView.getPlayerState() == PlayerState.PREPARED ||
                videoView.getPlayerState() == PlayerState.PREPARING){
            if (videoView.getPlayerState() == PlayerState.PAUSED && !handler.hasMessages(100))
                handler.sendEmptyMessage(100);
            videoView.start();
            return;
        }
        // Fresh start: a timeout of 10 * 1000 ms is set, and the spinner shows until buffering
        // ends.
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10 * 1000);
        videoView.setAVOptions(options);
        progressBar.setVisibility(View.VISIBLE);
        videoView.setDisplayAspectRatio(1);
        videoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int code, int i1) {
                switch (code) {
                    case PLOnInfoListener.MEDIA_INFO_BUFFERING_START:
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                    // When the first frame is drawn, the cover fades out over 300 ms and the
                    // progress tick begins.
                    case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                        video_pic.animate()
                                .setDuration(300)
                                .alpha(0).start();
                        handler.sendEmptyMessage(100);
                        break;
                    case PLOnInfoListener.MEDIA_INFO_BUFFERING_END:
                        progressBar.setVisibility(View.GONE);
                        break;
                }
            }
        });
        videoView.setOnVideoSizeChangedListener(new PLOnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int videoWidth, int videoHeight) {
                // Fits the video into this view's measured size. If the video already fits, it is
                // scaled up by the smaller ratio: parent 1080x1920 with video 720x1280 gives scale
                // 1.5 and 1080x1920. Otherwise a wide video takes the full width, so 1920x1080
                // becomes 1080x607 with integer division, and a tall or square one takes the full
                // height.
                int parentW = VideoPlayView.this.getMeasuredWidth();
                int parentH = VideoPlayView.this.getMeasuredHeight();
                float scale;
                int newDisplayW;
                int newDisplayH;
                if ((videoWidth <= parentW) && (videoHeight <= parentH)) {
                    scale = Math.min((float) parentW / videoWidth, (float) parentH / videoHeight);
                    newDisplayW = (int) (scale * videoWidth);
                    newDisplayH = (int) (scale * videoHeight);
                } else {
                    if (videoWidth > videoHeight) {
                        newDisplayW = parentW;
                        newDisplayH = videoHeight * parentW / videoWidth;
                    } else {
                        newDisplayW = videoWidth * parentH / videoHeight;
                        newDisplayH = parentH;
                    }
                }
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoView.getLayoutParams();
                layoutParams.width = newDisplayW;
                layoutParams.height = newDisplayH;
                videoView.setLayoutParams(layoutParams);
            }
        });
        videoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                // On completion the cover returns at once, the final position is drawn and the
                // tick stops.
                video_pic.animate()
                        .setDuration(0)
                        .alpha(1).start();
                play_pause.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                updateProgressBar();
                handler.removeMessages(100);
            }
        });
        // Volume follows the OpusInfo flag, or the saved preference when no OpusInfo is set.
        if (opusInfo != null ? opusInfo.isMute : SPUtils.getInstance().getVideoMute(true)) {
            iv_speaker.setBackgroundResource(R.drawable.video_detail_mute);
            videoView.setVolume(0, 0);
        } else {
            iv_speaker.setBackgroundResource(R.drawable.video_detail_speak);
            videoView.setVolume(1, 1);
        }
        videoView.setVideoPath(url);
        videoView.start();
    }


    /**
     * Counts BUFFERING as playing, so startPlay and the click handlers treat a stalled stream as
     * running.
     */
    public boolean isPlaying() {
        PlayerState state = videoView.getPlayerState();
        return videoView.isPlaying() || state == PlayerState.BUFFERING;
    }

    /**
     * Unlike pausePlay, this stops the tick, stops playback and brings the cover image back.
     */
    public void stopPlay() {
        if (handler != null)
            handler.removeMessages(100);
        if (videoView != null)
            videoView.stopPlayback();
        if (video_pic != null) video_pic.animate().alpha(1).start();
        progressBar.setVisibility(View.GONE);
        play_pause.setVisibility(View.VISIBLE);
    }

    /**
     * Ticks are not removed here, so the time labels keep refreshing while paused.
     */
    public void pausePlay() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        videoView.pause();
        progressBar.setVisibility(View.GONE);
        play_pause.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        LogUtil.e("onVisibilityChanged   " + visibility);
        // Any change of this view or an ancestor away from VISIBLE pauses playback.
        if (visibility != View.VISIBLE && isCreate) {
            pausePlay();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.e("onAttachedToWindow   ");
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending messages are dropped so the handler stops updating a view that is no longer in a
        // window.
        handler.removeMessages(200);
        handler.removeMessages(100);
        LogUtil.e("onDetachedFromWindow   ");
        pausePlay();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the video area toggles between play and pause and sets the overlay directly.
            case R.id.cl_video_view:
                if (isPlaying()) {
                    play_pause.setVisibility(View.VISIBLE);
                    pausePlay();
                } else {
                    play_pause.setVisibility(GONE);
                    startPlay(true);
                }
                break;
            // Both play buttons also toggle, and they swap the control-bar icon to match the new
            // state.
            case R.id.iv_play_btn:
            case R.id.play_pause:
                if (isPlaying()) {
                    iv_play_btn.setBackgroundResource(R.drawable.ic_video_btn_play);
                    pausePlay();
                } else {
                    iv_play_btn.setBackgroundResource(R.drawable.video_btn_suspend);
                    startPlay(true);
                }
                break;

            case R.id.iv_speaker:
                // Flips the mute flag, applies it to the player and the icon, and saves it so that
                // setOpusInfo starts later videos with the same choice.
                if (opusInfo.isMute) {
                    opusInfo.isMute = false;
                    iv_speaker.setBackgroundResource(R.drawable.video_detail_speak);
                    videoView.setVolume(1, 1);
                    SPUtils.getInstance().putVideoMute(false);
                } else {
                    opusInfo.isMute = true;
                    iv_speaker.setBackgroundResource(R.drawable.video_detail_mute);
                    videoView.setVolume(0, 0);
                    SPUtils.getInstance().putVideoMute(true);
                }
                break;
        }
    }
}
