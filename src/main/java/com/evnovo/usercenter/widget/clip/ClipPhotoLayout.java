/*
 * Stacks an ImageView, drawn through the shared matrix, under the mask view, and both fill the
 * layout. setImagePath decodes a down-sampled bitmap and clears placed, so the next onLayout fits
 * the picture to the opening. After that, touches only post translations and pinch scales onto the
 * same matrix. getClipRect rebuilds the opening from the mask's radius and the type. clipBitmap
 * replays the matrix onto a canvas shifted by that rectangle, so the crop matches what the user
 * sees.
 */
package com.evnovo.usercenter.widget.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Photo cropper: the picture can be moved and zoomed under a ClipPhotoCircleView mask, and
 * clipBitmap() cuts out what lies in the mask's opening (the circle's square, or the rectangle of
 * TYPE_RECT).
 */
public class ClipPhotoLayout extends FrameLayout {
    /**
     * Half-height of the TYPE_RECT opening as a share of the mask radius: with a radius of 400 px,
     * the rectangle is 600 px tall.
     */
    private static final float RECT_RATIO = 3 / 4f;

    private final ImageView imageView;
    private final ClipPhotoCircleView circleView;
    /**
     * Maps bitmap pixels to view pixels; the ImageView and clipBitmap both read this one matrix.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private int type;
    private float lastX, lastY;
    /**
     * False until onLayout has fitted the current bitmap. Each setImagePath resets it, so a new
     * picture is fitted once and later layout passes don't undo the user's gestures.
     */
    private boolean placed;

    public ClipPhotoLayout(Context context) {
        this(context, null);
    }

    public ClipPhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        circleView = new ClipPhotoCircleView(context);
        addView(circleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the fingers' focus point keeps the spot under them in place while
                // zooming.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
    }

    /**
     * Loads the picture, scaled down to about the screen's width.
     */
    public void setImagePath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Doubles while the next doubling still leaves at least the screen width. Example: a 4000
        // px wide photo on a 1080 px screen stops at 2 (2000 px), since 4 would give 1000 px.
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        bitmap = BitmapFactory.decodeFile(path, options);
        imageView.setImageBitmap(bitmap);
        placed = false;
        requestLayout();
    }

    /**
     * ClipPhotoCircleView.TYPE_RECT crops a wide rectangle; any other type a circle's square.
     */
    public void setType(int type) {
        this.type = type;
        circleView.setType(type);
        circleView.invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!placed && bitmap != null && getWidth() > 0) {
            // The picture starts centred and just covering the opening.
            RectF clip = getClipRect();
            // The larger ratio makes the picture cover the opening on both axes. Example: a
            // 1000×2000 bitmap and an 800×800 opening give max(0.8, 0.4) = 0.8, so the picture is
            // shown at 800×1600.
            float scale = Math.max(clip.width() / bitmap.getWidth(), clip.height() / bitmap.getHeight());
            matrix.setScale(scale, scale);
            // Centring on the view also centres on the opening, because getClipRect builds the
            // opening around the same centre.
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
            imageView.setImageMatrix(matrix);
            placed = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first so it can track pinches; its onScale changes the
        // matrix directly.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging pauses during a pinch and while more than one finger is down, so the
                // two gestures don't add up their movements.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    imageView.setImageMatrix(matrix);
                }
                // Updated even when not dragging, so the next move starts from the finger's
                // current place and the picture does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Tracking moves to the finger still down. With two pointers, index 0 lifting
                // leaves index 1, and otherwise index 0, so the next move does not jump by the
                // distance between the fingers.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        // Consuming every event keeps the gesture claimed from ACTION_DOWN on, which is what
        // brings the later moves here.
        return true;
    }

    /**
     * The opening of the mask, in the geometry ClipPhotoCircleView draws it.
     */
    private RectF getClipRect() {
        float radius = circleView.getRadius();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        if (type == ClipPhotoCircleView.TYPE_RECT) {
            // Spans the full width inset by 2 px on each side, and 1.5 radii in height, centred
            // vertically.
            return new RectF(2, centerY - radius * RECT_RATIO, getWidth() - 2, centerY + radius * RECT_RATIO);
        }
        return new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    /**
     * @return a new bitmap of the picture inside the opening, as it is shown now
     */
    public Bitmap clipBitmap() {
        RectF clip = getClipRect();
        // Math.max(1, ...) keeps the size valid before layout, when the opening can be zero wide
        // and createBitmap would reject it.
        Bitmap result = Bitmap.createBitmap(Math.max(1, Math.round(clip.width())), Math.max(1, Math.round(clip.height())),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Shifting by the opening's corner and then applying the matrix puts the opening's
        // top-left at (0, 0) of the result.
        canvas.translate(-clip.left, -clip.top);
        canvas.concat(matrix);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        return result;
    }
}
