/*
 * Draws a crop overlay: a semi-transparent black mask covering the whole view with a centred hole.
 * The hole is a circle by default, or a full-width rectangle when type is TYPE_RECT. A white
 * outline is drawn around the hole. Each onDraw builds the mask in an off-screen bitmap, cuts the
 * hole with a second bitmap, and then draws the result onto the view.
 */
package com.evnovo.usercenter.widget.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import evnevia.core.utils.Utils;

public class ClipPhotoCircleView extends View {
    /**
     * The rectangle is 2 × radius × ratio tall, three quarters of the circle's diameter.
     */
    private static final float ratio = 3 / 4f;
    public static final int TYPE_RECT = 1000;

    /**
     * Defaults to 0, which selects the circle; any value other than TYPE_RECT also draws the
     * circle.
     */
    private int type;

    public ClipPhotoCircleView(Context context) {
        this(context, null);
    }

    public ClipPhotoCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMask(canvas);
    }

    /**
     * The new type is used the next time the view draws.
     */
    public void setType(int type) {
        this.type = type;
    }

    private void drawMask(Canvas canvas) {
        Bitmap bitmapMask = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvasMask = new Canvas(bitmapMask);
        // Alpha 150 of 255 gives a partly transparent black layer.
        canvasMask.drawARGB(150, 0, 0, 0); // 画背景蒙板

        Paint paint = new Paint();
        paint.setAntiAlias(true); // 设置画笔无锯齿
        paint.setColor(Color.WHITE); // 白色
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0);

        if (TYPE_RECT == type) {
            canvasMask.drawRect(0 + 2, getHeight() / 2 - getRadius() * ratio, getWidth()-2, getHeight() / 2 + getRadius() * ratio, paint);
        } else {
            canvasMask.drawCircle(getWidth() / 2, getHeight() / 2, getRadius(), paint);// 画圆形
        }

        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);

        // This bitmap holds only the filled hole shape; its red colour matters only for its opaque
        // pixels, not for the hue.
        Canvas canvasCircle = new Canvas(bitmap);
        Paint paintCircle = new Paint(); // 设置另一个画笔
        paintCircle.setStyle(Paint.Style.FILL);
        paintCircle.setColor(Color.RED);
        paintCircle.setAntiAlias(true); // 设置画笔无锯齿
        if (TYPE_RECT == type) {
            canvasCircle.drawRect(0 + 2, getHeight() / 2 - getRadius() * ratio, getWidth()-2, getHeight() / 2 + getRadius() * ratio, paintCircle);
        } else {
            canvasCircle.drawCircle(getWidth() / 2, getHeight() / 2,
                    getRadius(), paintCircle); // 画圆形，为挖空的准备
        }
        // 在缓存画布上对共同区域挖空
        Paint emptyPaint = new Paint();
        // DST_OUT erases the mask wherever the hole bitmap is opaque, leaving that area fully
        // transparent.
        emptyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvasMask.drawBitmap(bitmap, 0, 0, emptyPaint);
        emptyPaint.setXfermode(null);

        canvas.drawBitmap(bitmapMask, 0, 0, null); // 把整个缓存画布画在View组件上

        Paint paintPorder = new Paint();
        paintPorder.setColor(Color.WHITE);
        paintPorder.setStrokeWidth(Utils.dipToPx(getContext(),1.33f));
        paintPorder.setStyle(Paint.Style.STROKE);

        if (TYPE_RECT == type) {
            canvas.drawRect(0+2, getHeight() / 2 - getRadius() * ratio, getWidth()-2, getHeight() / 2 + getRadius() * ratio, paintPorder);
        } else {
            // In circle mode the outline is the square that bounds the circle, with sides 2 ×
            // radius.
            canvas.drawRect(getWidth() / 2 - getRadius(),
                    getHeight() / 2 - getRadius(), getWidth() / 2 + getRadius(),
                    getHeight() / 2 + getRadius(), paintPorder);
        }


    }

    /**
     * Based on the screen width, not the view width. For example, if the screen is 1080 px wide
     * and dipToPx(21) returns 63, the radius is (1080 − 126) / 2 = 477 and the rectangle's height
     * is 2 × 477 × 0.75 = 715.5.
     */
    public int getRadius() {
        return (getResources().getDisplayMetrics().widthPixels - Utils.dipToPx(getContext(), 21) *2)/2 ;
    }

}
