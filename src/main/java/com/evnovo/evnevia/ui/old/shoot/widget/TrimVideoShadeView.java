/*
 * Darkens everything outside a horizontal span from left to right and leaves the span itself
 * uncovered. Each draw fills an off-screen bitmap with the shade colour and paints the span opaque
 * on a second bitmap. That second bitmap, drawn with DST_OUT, erases the span from the shade
 * before the result is copied to the screen.
 */
package com.evnovo.evnevia.ui.old.shoot.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

public class TrimVideoShadeView extends View {

    public TrimVideoShadeView(Context context) {
        this(context, null);
    }

    public TrimVideoShadeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrimVideoShadeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    int width;
    int height;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the sizes straight from the specs, whatever their mode.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float left, right;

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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A right edge of 0 means no range has been set yet, so the span reaches the full width.
        if (right == 0)right=getWidth();
        // Bitmap.createBitmap rejects a zero width or height, so this drawing depends on the view
        // having a non-empty size.
        Bitmap wallpaper = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas gridNinePic = new Canvas(wallpaper);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#801C1F1C"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        gridNinePic.drawRect(0, 0, getWidth(), getHeight(), paint);

        Bitmap wallpaperSelect = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas gridNinePicSelectRect = new Canvas(wallpaperSelect);
        Paint paintSelect = new Paint();
        paintSelect.setColor(Color.parseColor("#000000"));
        paintSelect.setAntiAlias(true);
        paintSelect.setStyle(Paint.Style.FILL);
        gridNinePicSelectRect.drawRect(left, 0, right,getHeight(), paintSelect);
        Paint paint1 = new Paint();
        // DST_OUT clears the shade wherever the source is opaque, so only the span's pixels are
        // removed. The alpha of the selection paint matters here, not its colour.
        paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        gridNinePic.drawBitmap(wallpaperSelect, 0, 0, paint1);
        canvas.drawBitmap(wallpaper, 0, 0, null);
    }
}
