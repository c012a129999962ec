// Stand-in for PLDroidPlayer (not served; its native decoder cannot run here): only the members the
// app calls. The player keeps its state and reports it as a player would, but decodes nothing.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;

public class PLVideoTextureView extends FrameLayout {

    private PlayerState state = PlayerState.IDLE;
    private String path;
    private PLOnInfoListener onInfoListener;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions options) {
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
    }

    public void setVolume(float left, float right) {
    }

    /**
     * The view reports PREPARED as soon as a path is set, while the real player only reaches that
     * state after an asynchronous prepare of the stream.
     */
    public void setVideoPath(String path) {
        this.path = path;
        state = PlayerState.PREPARED;
    }

    public void start() {
        if (path == null || state == PlayerState.PLAYING) {
            return;
        }
        boolean first = state == PlayerState.PREPARED;
        state = PlayerState.PLAYING;
        if (first && onInfoListener != null) {
            onInfoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    public void pause() {
        if (state == PlayerState.PLAYING) {
            state = PlayerState.PAUSED;
        }
    }

    public void stopPlayback() {
        path = null;
        state = PlayerState.IDLE;
    }

    public boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    /**
     * Duration and position are fixed at 0 here, where the real player reports the stream's length
     * and the playback point.
     */
    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return 0;
    }
}
