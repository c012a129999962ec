package com.velraria.reactnative.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin bar showing how far a device page download has come; clearData empties it.
 */
public class ProgressView extends View {

    private final Paint mTrackPaint = new Paint();
    private final Paint mProgressPaint = new Paint();
    private int mProgress;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(Color.parseColor("#EEEEEE"));
        mProgressPaint.setColor(Color.parseColor("#FF8A00"));
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Progress in percent, kept between 0 and 100; may be called from any thread.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, 100));
        postInvalidate();
    }

    public void clearData() {
        setProgress(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mTrackPaint);
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mProgressPaint);
    }
}
