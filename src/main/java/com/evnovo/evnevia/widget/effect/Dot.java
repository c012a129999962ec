package com.evnovo.evnevia.widget.effect;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A grain rolling in the pot while the rice simmers: it sways up and down around its place.
 */
public class Dot {

    private static final long PERIOD_MS = 3000;

    private final float x;
    private final float y;
    private final float radius;
    private final float designHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float offset;
    private ValueAnimator animator;
    private DotAnimationListener listener;

    public Dot(float x, float y, float radius, float designHeight) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.designHeight = designHeight;
        paint.setColor(Color.WHITE);
    }

    public void setAnimationListener(DotAnimationListener listener) {
        this.listener = listener;
    }

    /** Starts swaying after the delay. */
    public void start(long delayMs) {
        stop();
        animator = ValueAnimator.ofFloat(-1f, 1f);
        animator.setDuration(PERIOD_MS);
        animator.setStartDelay(delayMs);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                offset = (float) a.getAnimatedValue();
                if (listener != null) {
                    listener.onUpdate();
                }
            }
        });
        animator.start();
    }

    public void resume(DotAnimationListener listener) {
        this.listener = listener;
        if (animator == null) {
            start(0);
        } else if (animator.isPaused()) {
            animator.resume();
        }
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /** y is measured from the top of a 3x design canvas designHeight tall; the dot keeps its height above the bottom. */
    public void draw(Canvas canvas, float canvasHeight) {
        canvas.drawCircle(x, canvasHeight - (designHeight - y) + offset * radius, radius, paint);
    }
}
