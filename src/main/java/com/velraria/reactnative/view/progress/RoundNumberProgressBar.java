/*
 * Draws a round progress ring with the whole percentage written in its middle. setMax and
 * setProgress only store a value and post a redraw, and onDraw works out the arc and the text from
 * those two fields on every pass. Progress is clamped against the max in force when it is set, so
 * a later setMax leaves the stored progress as it was.
 */
package com.velraria.reactnative.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress bar with the percentage in its middle, for the download of a device page.
 */
public class RoundNumberProgressBar extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mMax = 100;
    private int mProgress;

    public RoundNumberProgressBar(Context context) {
        this(context, null);
    }

    public RoundNumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width and text size are given in dp and turned into pixels, e.g. a density of 2
        // gives an 8px stroke and 32px text.
        float density = getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(4 * density);
        mTrackPaint.setColor(Color.parseColor("#EEEEEE"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(4 * density);
        mProgressPaint.setColor(Color.parseColor("#FF8A00"));
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(16 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getMax() {
        return mMax;
    }

    /**
     * A max of zero or below makes onDraw draw no arc and show 0%.
     */
    public void setMax(int max) {
        mMax = max;
        postInvalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Kept between 0 and max; may be called from any thread.
     */
    public void setProgress(int progress) {
        // With max 100, a progress of 150 is stored as 100 and -5 as 0; postInvalidate lets this
        // run off the UI thread.
        mProgress = Math.max(0, Math.min(progress, mMax));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mTrackPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // The oval is inset by a full stroke width, since a stroke is centred on its path, e.g.
        // size 100 with an 8px stroke gives an oval from 8 to 92.
        mOval.set(stroke, stroke, size - stroke, size - stroke);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        // Starting at -90 degrees puts the start at the top, e.g. 30 of 120 sweeps 90 degrees
        // clockwise to the right side.
        float sweep = mMax > 0 ? 360f * mProgress / mMax : 0f;
        canvas.drawArc(mOval, -90, sweep, false, mProgressPaint);
        // Ascent is negative and descent positive, so subtracting their mean moves the baseline
        // down until the text is centred on size / 2.
        float y = size / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        // Integer division truncates, e.g. 1 of 3 shows 33%.
        int percent = mMax > 0 ? mProgress * 100 / mMax : 0;
        canvas.drawText(percent + "%", size / 2, y, mTextPaint);
    }
}
