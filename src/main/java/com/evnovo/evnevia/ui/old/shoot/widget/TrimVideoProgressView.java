/*
 * Draws an outline of the selected span: two thick lines along the top and bottom edges between
 * left and right. A thin vertical line inside it marks playback progress. The edges come from
 * setRange or the per-side setters, and every setter triggers a redraw.
 */
package com.evnovo.evnevia.ui.old.shoot.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evnovo.evnevia.R;

import evnevia.core.utils.Utils;

public class TrimVideoProgressView extends View {
    private float left, right, progress = 0f;
    private Paint paint = new Paint();

    public TrimVideoProgressView(Context context) {
        this(context, null);
    }

    public TrimVideoProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrimVideoProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(Utils.dipToPx(getContext(), 8.5f));
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.main_font_color));
        paintVL = new Paint();
        paintVL.setStrokeWidth(Utils.dipToPx(getContext(), 1f));
        paintVL.setAntiAlias(true);
        paintVL.setColor(getResources().getColor(R.color.main_font_color));
    }

    public void setRange(float min, float max) {
        left = min;
        right = max;
        invalidate();
    }

    public void setMoveL(float left) {
        this.left = left;
        invalidate();
    }

    public void setMoveR(float right) {
        this.right = right;
        invalidate();
    }

    /**
     * progress is a fraction of the span, 0 at the left edge and 1 at the right.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    private Paint paintVL;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(left, 0, right, 0, paint);
        canvas.drawLine(left, getHeight(), right, getHeight(), paint);
        // With left 90, right 540 and progress 0.5, the marker lands at 90 + 450 * 0.5 = 315.
        float drawX = left + (right - left) * progress;
        canvas.drawLine(drawX, 0, drawX, getHeight(), paintVL);
    }
}
