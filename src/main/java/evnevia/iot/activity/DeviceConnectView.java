/*
 * Draws a grey full ring, an orange arc clockwise from the top for mPercent, and the rounded
 * percentage in the middle. setPercentData animates mPercent toward a new value and redraws on
 * each frame, and onDraw reads it.
 */
package evnevia.iot.activity;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that shows how far the Wi-Fi setup has come, 0 to 100 percent, with the number inside.
 */
public class DeviceConnectView extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mPercent;
    private ValueAnimator mAnimator;

    public DeviceConnectView(Context context) {
        this(context, null);
    }

    public DeviceConnectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        // Both ring strokes are 6 dp wide; onDraw insets the oval by this width.
        mTrackPaint.setStrokeWidth(6 * density);
        mTrackPaint.setColor(Color.parseColor("#EEEEEE"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(6 * density);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#FF8A00"));
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(28 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public float getPercent() {
        return mPercent;
    }

    /**
     * Moves the ring from where it is to percent, with the given interpolator.
     */
    public void setPercentData(float percent, TimeInterpolator interpolator) {
        // A running animation is cancelled so two animators never write mPercent at once.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current mPercent, possibly mid-animation, so the ring moves on without a
        // jump.
        mAnimator = ValueAnimator.ofFloat(mPercent, percent);
        mAnimator.setDuration(500);
        mAnimator.setInterpolator(interpolator);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPercent = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mTrackPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // Inset by a full stroke width so the stroke, centred on the oval, is not cut off at the
        // edges; the ring sits in the top-left square of side min(width, height).
        mOval.set(stroke, stroke, size - stroke, size - stroke);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        // -90 degrees is twelve o'clock; 25 percent sweeps 90 degrees clockwise.
        canvas.drawArc(mOval, -90, 360 * mPercent / 100f, false, mProgressPaint);
        // Ascent is negative, so subtracting half of descent + ascent moves the baseline down to
        // centre the glyphs vertically.
        float y = size / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        // Rounded for display: 42.6 shows as 43%.
        canvas.drawText(Math.round(mPercent) + "%", size / 2, y, mTextPaint);
    }
}
