/*
 * Shows a countdown for video capture: a progress bar and a text of remaining whole seconds. The
 * countdown runs from the stored position to the maximum, starts when the view becomes visible and
 * pauses when it is hidden. One ValueAnimator drives the progress, and its update callback writes
 * back currentPlayTime. Detaching cancels and drops the animator, so the next one built resumes
 * from where the old one stopped. When the animation reaches its end, the listener, if set, is
 * told and the view hides itself.
 */
package com.evnovo.evnevia.ui.old.shoot.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnovo.evnevia.R;

import evnevia.core.utils.LogUtil;
import evnevia.core.utils.Utils;

/**
 * Description : 视频拍摄的时候 开始拍摄的时候倒计时
 */
public class TimeDownView extends RelativeLayout {
    private TextView tvDesc;
    private ProgressBar progressBar;
    /**
     * Set at the end of the constructor; visibility callbacks that arrive before then are ignored,
     * so no animator is built before the child views exist.
     */
    private boolean isCreate;
    private ValueAnimator valueAnimator;
    /**
     * Milliseconds already counted, updated on every animation frame. Once it reaches maxPlayTime,
     * the countdown is never restarted.
     */
    private long currentPlayTime = 0l;//当前总进度
    /**
     * Total countdown length in milliseconds. It is read once when an animator is built, for its
     * range and duration, and on every frame for the seconds text.
     */
    private long maxPlayTime = 15000L;//最大进度
    private TimeDownFinishListener timeDownFinishListener;

    public TimeDownView(Context context) {
        this(context, null);
    }

    public TimeDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initData();
    }

    private void initData() {
        isCreate = true;
    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_time_dowm, this, false);
        tvDesc = (TextView) inflate.findViewById(R.id.tv_desc);
        progressBar = (ProgressBar) inflate.findViewById(R.id.progress_bar);
        addView(inflate);
    }

    /**
     * 设置最大的播放进度
     *
     * @param maxPlayTime 最大播放总时长
     */
    public void setMaxPlayTime(long maxPlayTime) {
        // Changes the range and duration only when a new animator is built, that is before the
        // first show or after a detach.
        this.maxPlayTime = maxPlayTime;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(Utils.dipToPx(getContext(), 69f), widthMeasureSpec);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Utils.dipToPx(getContext(), 72f), heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        if (!isCreate) return;
        if (currentPlayTime >= maxPlayTime) {
            return;
        }
        if (visibility == View.VISIBLE) {
            if (valueAnimator == null) {
                // Captured so that this animator's elapsed time is added to the position it
                // started from. Example: max 15000 and current 6000 give a run from 0.4 to 1 over
                // 9000 ms.
                final long startPlayTime = currentPlayTime;
                valueAnimator = ValueAnimator.ofFloat((float) startPlayTime / maxPlayTime, 1);
                valueAnimator.setDuration(maxPlayTime - currentPlayTime);
                valueAnimator.setInterpolator(new LinearInterpolator());
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float animatedValue = (float) animation.getAnimatedValue();
                        // Progress is written in thousandths of the full span, so 0.4 gives 400.
                        progressBar.setProgress((int) (1000 * animatedValue));
                        // Remaining seconds: at value 0.4 with max 15000 this is (1 - 0.4) * 15 =
                        // 9. maxPlayTime / 1000 is integer division, so 15500 also counts as 15.
                        tvDesc.setText(String.format(getResources().getString(R.string.fraction_time_down), (int) ((1 - animatedValue) * (maxPlayTime / 1000))));
                        currentPlayTime = startPlayTime + valueAnimator.getCurrentPlayTime();
                        LogUtil.d("currentPlayTime:  " + currentPlayTime + " animatedValue::  " + animatedValue);
                        // Hiding happens only together with the listener call, so without a
                        // listener the view stays visible at zero.
                        if (animatedValue >= 1) {
                            if (timeDownFinishListener != null) {
                                timeDownFinishListener.onFinishCount();
                                setVisibility(GONE);
                            }
                        }
                    }
                });
            }
            // A paused animator continues from its paused point; otherwise start() runs from the
            // beginning of its own range.
            if (valueAnimator.isPaused()) {
                valueAnimator.resume();
            } else {
                valueAnimator.start();
            }
        } else {
            if (valueAnimator != null) {
                // Pausing keeps the animator, so the next VISIBLE resumes it rather than
                // restarting it.
                valueAnimator.pause();
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (valueAnimator != null) {
            // Dropping the animator makes the next visible state build a fresh one that starts at
            // the saved currentPlayTime.
            valueAnimator.cancel();
            valueAnimator = null;
        }
    }

    public void setTimeDownFinishListener(TimeDownFinishListener timeDownFinishListener) {
        this.timeDownFinishListener = timeDownFinishListener;
    }

    public interface TimeDownFinishListener {
        /**
         * 倒计时完成回调
         */
        void onFinishCount();
    }
}
