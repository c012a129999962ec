/*
 * A movable sticker overlay. It inflates a picture with a close button and a handle, stays hidden
 * until a bitmap arrives, and turns one-finger drags into either moving the whole view or rotating
 * and resizing the picture. ACTION_DOWN picks the mode from where the finger lands. Each
 * ACTION_MOVE then works from the raw screen delta since the previous event. setRect must supply
 * the bounding parent before any drag, because every move checks the sticker's center against that
 * parent's size.
 */
package com.evnovo.evnevia.ui.old.shoot.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evnovo.evnevia.R;

import evnevia.core.utils.Utils;

public class PasterImageView extends RelativeLayout {

    private ImageView iv_close;
    private ImageView iv_paster_pic;
    private View inflate;
    private ImageView iv_move;
    /**
     * Raw screen coordinates of the previous touch event. They are updated after every event, so
     * each move delta is measured from the event just before it.
     */
    private float lastTouchRawX;
    private float lastTouchRawY;
    /**
     * Set on ACTION_DOWN and kept for the rest of the gesture: true means moves rotate and resize,
     * false means they translate.
     */
    private boolean scale;
    private View parentView;

    public PasterImageView(Context context) {
        this(context, null);
    }

    public PasterImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with this view as its root, so the returned view is this layout
        // and the lookups below search its children.
        inflate = inflate(context, R.layout.view_paster_image_view, this);
        iv_close = ((ImageView) inflate.findViewById(R.id.iv_close));
        iv_paster_pic = ((ImageView) inflate.findViewById(R.id.iv_paster_pic));
        iv_move = ((ImageView) inflate.findViewById(R.id.iv_move));
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        // Starts gone; setBitmap makes it visible.
        setVisibility(View.GONE);
    }

    /**
     * A null argument is ignored and any earlier parent is kept. Moves read parentView with no
     * null check, so a non-null parent must be set before the user drags.
     */
    public void setRect(View parentView) {
        if (parentView == null) {
            return;
        }
        this.parentView = parentView;
    }

    public void setBitmap(Bitmap bitmap) {
        if(getVisibility() == GONE){
            setVisibility(View.VISIBLE);
        }
        iv_paster_pic.setImageBitmap(bitmap);
    }

    /**
     * Only the two handles are hidden. INVISIBLE keeps their space, so the picture keeps its place
     * and size, and the view still reacts to touches.
     */
    public void hide(){
        iv_close.setVisibility(View.INVISIBLE);
        iv_move.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float rawX = event.getRawX();
        final float rawY = event.getRawY();
        float x = event.getX();
        float y = event.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            // Touching the bottom-right quarter starts scaling/rotating instead of moving
            boolean bX = false;
            // The bounds use integer arithmetic. For a 200×120 view this means x ≥ 150 and y ≥ 60,
            // so the zone is the right quarter across the lower half.
            if (x >= getWidth() * 3 / 4 && x <= getWidth()) {
                bX = true;
            }
            boolean bY = false;
            if (y >= getHeight() * 2 / 4 && y <= getHeight()) {
                bY = true;
            }
            scale = bX && bY;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            float nowTouchRawX = rawX;
            float nowTouchRawY = rawY;
            // Delta since the previous event. An axis is zeroed if applying it would put the
            // sticker's center on or past the parent's edge on that axis, which keeps the center
            // strictly inside the parent.
            float x1 = nowTouchRawX - lastTouchRawX;
            float y1 = nowTouchRawY - lastTouchRawY;
            float centerX = getX() + getWidth() / 2f + x1;
            float centerY = getY() + getHeight() / 2f + y1;
            if (centerX <= 0 || centerX >= parentView.getWidth()) {
                x1 = 0;
            }
            if (centerY <= 0 || centerY >= parentView.getHeight()) {
                y1 = 0;
            }
            if (scale) {
                int[] parentLocation = new int[2];
                ((View) getParent()).getLocationOnScreen(parentLocation);
                // Screen position of the sticker's center: the parent's screen origin, plus this
                // view's position inside it (getX includes translation), plus half the view's
                // size.
                float centerX1 = parentLocation[0] + getX() + getWidth() / 2f;
                float centerY1 = parentLocation[1] + getY() + getHeight() / 2f;
                // atan2 gives the finger's angle around the center in radians, with y growing
                // downwards. It is converted to degrees and shifted by 45, so a finger straight
                // down-right of the center (45°) gives rotation 0.
                double rotation = Math.atan2((nowTouchRawY - centerY1), (nowTouchRawX - centerX1));
                rotation = 360 * rotation / (Math.PI * 2);
                setRotation((float) rotation - 45);
                float width;
                float height;
                // A delta counts as growth when it moves the finger away from the center on that
                // axis. For example, left of the center, a move of −10 gives width +10.
                if (nowTouchRawX >= centerX1) {
                    width = x1;
                } else {
                    width = -x1;
                }
                if (nowTouchRawY >= centerY1) {
                    height = y1;
                } else {
                    height = -y1;
                }
                // Averages the horizontal and vertical change ratios and applies the result to the
                // picture's current measured size. With scale 1, a 200×100 view and deltas of 10
                // and 5, this is (1 + 0.05 + 1 + 0.05) / 2 = 1.05.
                float percent = (getScaleX() + width / getWidth() + getScaleY() + height / getHeight()) / 2f;
                LayoutParams layoutParams = (LayoutParams) iv_paster_pic.getLayoutParams();
                int width1 = (int) (iv_paster_pic.getMeasuredWidth() * percent);
                int height1 = (int) (iv_paster_pic.getMeasuredHeight() * percent);

                // The lower limit is 90 dp. The upper limit comes from the parent's shorter side,
                // and 2 × 90 dp is used instead when the parent has no size yet.
                int minChangeLength = Utils.dipToPx(getContext(), 90);
                int parentWidth = parentView.getWidth();
                int parentHeight = parentView.getHeight();
                if (parentWidth > parentHeight){
                    parentWidth = parentHeight;
                }

                layoutParams.width = width1;
                layoutParams.height = height1;
                // Space around the picture taken up by the rest of this layout. It is subtracted
                // so the whole sticker fits within the parent's shorter side.
                int padding = getWidth() - iv_paster_pic.getMeasuredWidth();
                if (parentWidth <= 0){
                    parentWidth = minChangeLength * 2;
                }
                // Either clamp forces a square: if either side is below the minimum, both become
                // the minimum; otherwise, if either exceeds the maximum, both become the maximum.
                // Sizes within range keep their proportions.
                if (layoutParams.width < minChangeLength || layoutParams.height < minChangeLength){
                    layoutParams.width = minChangeLength;
                    layoutParams.height = minChangeLength;
                } else if (layoutParams.width > parentWidth - padding || layoutParams.height > parentWidth - padding){
                    layoutParams.width = parentWidth - padding;
                    layoutParams.height = parentWidth - padding;
                }
                iv_paster_pic.setLayoutParams(layoutParams);
            } else {
                // Moving only changes translation, so the view's layout position stays fixed.
                setTranslationX(getTranslationX() + x1);
                setTranslationY(getTranslationY() + y1);
            }
        }
        lastTouchRawX = rawX;
        lastTouchRawY = rawY;
        // Consumes every event so the whole gesture keeps arriving here.
        return true;
    }
}
