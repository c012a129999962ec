/*
 * Draws a white ring segment that starts at the top of the view and sweeps clockwise in proportion
 * to a percentage passed to setProgress. The stroke width comes from a dimension resource.
 */
package com.evnovo.evnevia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evnovo.evnevia.R;

/**
 * 环形进度条
 */
public class CircularProgressBar extends View {
    private float sweepAngle;
    private RectF arcBounds = new RectF();
    private Paint paint = new Paint();

    public CircularProgressBar(Context context) {
        super(context);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // The paint is set up only when the view is inflated from XML; a view built in code keeps
        // Paint's default colour, fill style and zero stroke width.
        paint.setStrokeWidth(getResources().getDimension(R.dimen.clock_round_stroke_width));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The arc's oval is the whole view, so a non-square view draws an elliptical arc.
        arcBounds.set(0, 0, getWidth(), getHeight());

        // Canvas angles run clockwise from three o'clock, so 270 is twelve o'clock.
        canvas.drawArc(arcBounds, 270, sweepAngle, false, paint);
    }

    public void setProgress(float progress){
        // Progress is a percentage with no clamping: 25 gives 90 degrees, and 150 gives 540, more
        // than a full turn.
        sweepAngle = progress / 100 * 360;
        invalidate();
    }


}
