/*
 * Animates one circle rising from the bottom of the canvas. A repeating linear animator moves
 * progress from 0 to 1 over the duration, and draw lifts, grows and fades the circle according to
 * it; nothing is drawn below phase 2. Each repeat ends one round and starts the next, with round
 * indices alternating between 0 and 1. start replaces any existing animator, and resume starts a
 * new one only if none exists.
 */
package com.evnovo.evnevia.widget.effect;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

/**
 * A bubble that rises from the bottom of the pot over and over while the cooking is in a boiling
 * phase (2 and up). Sizes and positions are in design units (3x screens), scaled by density.
 * Each round tells the listener it starts: rounds alternate between 0 (bubbles) and 1 (splashes).
 */
public class Bubble {

    private final float scale;
    private final int alpha;
    private final float x;
    private final float radius;
    private final long duration;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int phase;
    private float progress;
    private int round;
    private ValueAnimator animator;

    public Bubble(int phase, float scale, int alpha, int x, int radius, long duration, float density) {
        this.phase = phase;
        this.scale = scale;
        this.alpha = alpha;
        this.x = x * density;
        this.radius = radius * density;
        this.duration = duration;
        this.density = density;
        paint.setColor(Color.WHITE);
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public void start(final PhaseListener listener) {
        // Cancelling a running animator also fires its end callback, so the old listener hears
        // onFinish.
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                progress = (float) a.getAnimatedValue();
                listener.onUpdate();
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator a) {
                listener.onStart();
                listener.onEffectStart(round++ % 2);
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator a) {
                // round already points past the round that is ending: after the first repeat it is
                // 2, so round 1 (1 % 2) ends and round 0 (2 % 2) starts.
                listener.onEffectEnd((round - 1) % 2);
                listener.onEffectStart(round++ % 2);
            }

            @Override
            public void onAnimationEnd(android.animation.Animator a) {
                listener.onFinish();
            }
        });
        animator.start();
    }

    public void resume(PhaseListener listener) {
        if (animator == null) {
            start(listener);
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

    public void draw(Canvas canvas) {
        if (phase < 2) {
            return;
        }
        // Rises up to 150 dp: at density 3 on a 1000 px canvas, progress 0.5 puts the centre at
        // 1000 - 225 = 775.
        float y = canvas.getHeight() - 150 * density * progress;
        // An alpha of 0 makes the fade start from fully opaque.
        paint.setAlpha(alpha == 0 ? (int) (255 * (1 - progress)) : (int) (alpha * (1 - progress)));
        // The radius grows from radius * scale to the full radius; with scale 0.5, halfway gives
        // 0.75 of it.
        canvas.drawCircle(x, y, radius * (scale + (1 - scale) * progress), paint);
    }
}
