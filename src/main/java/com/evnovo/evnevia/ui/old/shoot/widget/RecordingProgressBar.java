/*
 * Draws a single stroked arc that grows clockwise from twelve o'clock inside the view's bounds.
 * setRadius sets its sweep, and its color and stroke width come from resources.
 */
package com.evnovo.evnevia.ui.old.shoot.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evnovo.evnevia.R;

import evnevia.core.utils.LogUtil;

public class RecordingProgressBar extends View {

    private Paint mPaint;

    private int mWidth;
    private int mHeight;
    private RectF mRectF;
    private float mLineRadius;

    private float mRadius;
    private boolean mIsDraw;

    public RecordingProgressBar(Context context) {
        this(context, null);
    }

    public RecordingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.main_font_color));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.layout_size_12));
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        // Half the stroke width. The stroke is centered on the path, so insetting the arc's
        // rectangle by this amount keeps the stroke inside the view.
        mLineRadius = mPaint.getStrokeWidth() / 2f;
        mRectF = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LogUtil.d("onMeasure result width=[" + getMeasuredWidth() + "], height=[" + getMeasuredHeight() + "]");

        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        // Recomputed on every measure so the arc follows the view's size. A 100×100 view with a 10
        // px stroke gives a rectangle spanning 5 to 95 on both axes.
        mRectF.top = mLineRadius;
        mRectF.left = mLineRadius;
        mRectF.right = mWidth - mLineRadius;
        mRectF.bottom = mHeight - mLineRadius;
    }

    public void setRadius(float radius) {
        // The value becomes the sweep in degrees: 15000 gives 180, a half circle, and 30000 a full
        // one. invalidate redraws with the new sweep.
        mRadius = radius * 0.012f;
        invalidate();
    }

    public void setDraw(boolean isDraw) {
        this.mIsDraw = isDraw;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Starts at −90°, the top, and sweeps clockwise. Passing false draws the arc alone, with
        // no lines to the center.
        canvas.drawArc(mRectF, -90f, mRadius, false, mPaint);
    }
}
