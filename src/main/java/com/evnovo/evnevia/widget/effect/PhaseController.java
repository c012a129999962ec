package com.evnovo.evnevia.widget.effect;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The steam over the pot and the short effects of a boiling phase: small bubbles breaking at the
 * surface and drops splashing up. Each effect lives for one second.
 */
public class PhaseController {

    private static final long EFFECT_MS = 1000;

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<float[]> effects = new ArrayList<>();
    private final Random random = new Random();
    private ValueAnimator animator;
    private float steam;
    /**
     * Start times are kept relative to this value so they stay small; milliseconds since the epoch
     * held in a float would lose far more than a millisecond of precision.
     */
    private final long base = System.currentTimeMillis();

    public PhaseController(int phase, float density) {
        this.density = density;
        paint.setColor(Color.WHITE);
    }

    /**
     * Adds count effects at random places: bubbles (true) or splashes (false). Each is
     * {kind, x ratio, start time since this controller was created}.
     */
    public void addEffect(boolean bubbles, int count) {
        long now = System.currentTimeMillis();
        synchronized (effects) {
            for (int i = 0; i < count; i++) {
                // Kind 0 is a bubble and kind 1 a splash; the second slot is the effect's position
                // across the width.
                effects.add(new float[]{bubbles ? 0 : 1, random.nextFloat(), now - base});
            }
        }
    }

    public void start(final InvalidateListener listener) {
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                steam = (float) a.getAnimatedValue();
                listener.onUpdate();
            }
        });
        animator.start();
    }

    public void resume(InvalidateListener listener) {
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

    public void draw(Canvas canvas, float width, float height) {
        float surface = height - 150 * density;
        // Steam alpha falls from 80 at the start of each cycle to 0 at its end.
        paint.setAlpha((int) (80 * (1 - steam)));
        canvas.drawCircle(width / 2, surface - 60 * density * steam, 40 * density, paint);
        long now = System.currentTimeMillis();
        synchronized (effects) {
            for (Iterator<float[]> it = effects.iterator(); it.hasNext(); ) {
                float[] e = it.next();
                // Age as a fraction of one second: an effect added 400 ms ago gives t = 0.4.
                float t = (now - base - (long) e[2]) / (float) EFFECT_MS;
                if (t >= 1) {
                    // Removing through the iterator lets expired effects be dropped during the
                    // loop.
                    it.remove();
                    continue;
                }
                paint.setAlpha((int) (255 * (1 - t)));
                // Maps the ratio into 20% to 80% of the width: a ratio of 0.5 gives the centre.
                float x = width * (0.2f + 0.6f * e[1]);
                // Bubbles stay on the surface and grow from 6 dp to 12 dp; splashes keep 4 dp and
                // rise up to 40 dp.
                if (e[0] == 0) {
                    canvas.drawCircle(x, surface, 6 * density * (1 + t), paint);
                } else {
                    canvas.drawCircle(x, surface - 40 * density * t, 4 * density, paint);
                }
            }
        }
    }
}
