/*
 * Draws a horizontal divider in item_divider_color. Its height is fixed, and its width follows the
 * parent's width spec, shortened at each end by the lineLeft and lineRight insets read from XML.
 */
package com.evnovo.usercenter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evnovo.usercenter.R;

import evnevia.core.utils.Utils;

public class LineView extends View {

    private Paint paint;
    private int left;
    private int right;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Line_View);
        // Both insets default to 0, which makes the line span the full width.
        left = array.getDimensionPixelSize(R.styleable.Line_View_lineLeft, 0);
        right = array.getDimensionPixelSize(R.styleable.Line_View_lineRight, 0);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The height ignores heightMeasureSpec; it is always the Utils.dipToPx value of 0.69,
        // overriding what super.onMeasure set.
        int heightSize = Utils.dipToPx(getContext(),0.69f);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(getResources().getColor(R.color.item_divider_color));
        // When left plus right reach the view's width, the rectangle has no width and nothing
        // visible is drawn.
        canvas.drawRect(0 + left, 0, getWidth()-right, getHeight(), paint);
    }
}
