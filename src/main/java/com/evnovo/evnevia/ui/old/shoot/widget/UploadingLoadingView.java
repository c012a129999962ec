/*
 * Shows upload progress as a bar filled from the left edge, with a different colour in the error
 * state. Setting a percent puts the view back in the loading state. Both setters use
 * postInvalidate, so they can be called from a worker thread.
 */
package com.evnovo.evnevia.ui.old.shoot.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evnovo.evnevia.R;

public class UploadingLoadingView extends View {
    private int state;
    private int width, height;
    /**
     * Fraction of the width to fill: 0.5 covers half the view.
     */
    private double percent;
    private Paint paint = new Paint();

    public static final int TYPE_LOADING = 0;

    public static final int TYPE_SUCESS = 1;

    public static final int TYPE_ERROR = 2;

    public UploadingLoadingView(Context context) {
        this(context, null);
    }

    public UploadingLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadingLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(getResources().getColor(R.color.color_FFF4CE));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    public void setPercent(double percent) {
        this.percent = percent;
        state = TYPE_LOADING;
        postInvalidate();
    }

    public void setState(int state) {
        this.state = state;
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing after super.draw puts the bar over the background and any content.
        super.draw(canvas);
        if (state == TYPE_ERROR) {
            // Forcing 100 makes the rectangle far wider than the view, so it covers the full
            // width.
            percent = 100;
            paint.setColor(getResources().getColor(R.color.color_eeeeee));
        } else {
            // The success and loading states share this colour.
            paint.setColor(getResources().getColor(R.color.main_font_color_1A));
        }
        canvas.drawRect(0, 0, (int) (width * percent), height, paint);
    }
}
