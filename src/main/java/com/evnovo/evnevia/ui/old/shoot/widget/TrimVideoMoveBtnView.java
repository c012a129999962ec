/*
 * Lets the user pick a span by dragging two handles along a strip, and keeps a progress outline
 * and a shade overlay in step with them. setRange waits until the left handle is laid out, places
 * the handles in twelfths of the screen width and records the drag limits. Each touch on a handle
 * moves it by the finger's horizontal delta within those limits, then pushes its edge to both
 * child views. It then reports the span through the callback. The reported time is proportional to
 * the gap between the two handles' translations.
 */
package com.evnovo.evnevia.ui.old.shoot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evnovo.evnevia.R;

import evnevia.core.utils.LogUtil;

public class TrimVideoMoveBtnView extends RelativeLayout {
    private float lTranslationX;
    private float rTranslationX;
    /**
     * Raw x of the previous touch event, shared by both handles. It is refreshed on every event,
     * including ACTION_DOWN, so the first move is measured from the press point.
     */
    private float lastTouchRawX;
    /**
     * Translation limits for the right and the left handle, set in init.
     */
    private float max, min;
    private TrimVideoCallBack trimVideoCallBack;

    public void setRange(final int size) {

        // Posted so the handle has been measured before its width is used for centring.
        iv_move_btn_L.post(new Runnable() {
            @Override
            public void run() {
                init(size);
            }
        });
    }

    private void init(int size) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int po;
        // The right handle's centre goes at (size + 1) twelfths of the screen, capped at eleven
        // twelfths. On a 1080 px screen, size 5 gives 540 and any size from 10 up gives 990.
        if (size >= 10) {
            po = screenWidth * 11 / 12;
        } else {
            po = screenWidth * (size + 1) / 12;
        }

        // The left handle's centre sits one twelfth in, 90 px on a 1080 px screen. The integer
        // division happens before the float conversion.
        float MinX = screenWidth / 12;
        int vWidth = iv_move_btn_L.getMeasuredWidth();
        iv_move_btn_L.setX(MinX - vWidth / 2);
        iv_move_btn_R.setX(po - vWidth / 2);
        trim_progress.setRange(MinX, po);
        trim_shade.setRange(MinX, po);
        max = po - vWidth / 2;
        // Works out to minus half the handle width.
        min = MinX * 10 * 0 - vWidth / 2;
        // Reports the initial span straight away.
        callBackTime();
    }

    public void setProgress(float progress) {
        trim_progress.setProgress(progress);
    }

    public float getlTranslationX() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        float MinX = screenWidth / 12;
        int vWidth = iv_move_btn_L.getMeasuredWidth();
        // Gives the left handle's centre measured from the one-twelfth start mark.
        return iv_move_btn_L.getTranslationX() + vWidth / 2 - MinX;
    }

    public float getrTranslationX() {
        return iv_move_btn_R.getTranslationX();
    }


    private ImageView iv_move_btn_L, iv_move_btn_R;
    private TrimVideoProgressView trim_progress;
    private TrimVideoShadeView trim_shade;
    private View inflate;

    private OnTouchListener onTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float rawX = event.getRawX();
            int action1 = event.getAction();
            switch (v.getId()) {
                case R.id.iv_move_btn_L:
                    leftMove(v, rawX, action1);
                    break;
                case R.id.iv_move_btn_R:
                    rightMove(v, rawX, action1);
                    break;
            }
            if (action1 == MotionEvent.ACTION_DOWN) {
                if (trimVideoCallBack != null)
                    trimVideoCallBack.onActionDown();
            }
            if (action1 == MotionEvent.ACTION_UP) {
                if (trimVideoCallBack != null)
                    trimVideoCallBack.onActionUp();
            }

            // Consuming the event keeps the following MOVE and UP events coming to this handle.
            return true;

        }
    };

    /**
     * Sends onResult followed by onActionUp, so a listener gets onActionUp on every touch event
     * handled here, not only on release.
     */
    public void callBackTime() {
        float time = getTime();
        if (trimVideoCallBack != null) {
            trimVideoCallBack.onResult(time);
            trimVideoCallBack.onActionUp();
        }
        LogUtil.e("this is get time :: " + time);
    }

    public float getTime() {
        // The gap between the handles' translations, times 0.1: a 300 px gap gives 300 * 3 / 90 *
        // 3 = 30.
        return (iv_move_btn_R.getTranslationX() - iv_move_btn_L.getTranslationX()) * 3 / 90 * 3;
    }

    public float getMinX() {
        // Smallest allowed gap between the handles, one thirty-sixth of this view's width: 30 px
        // when the view is 1080 px wide.
        return getWidth() / 12f * 10 * (1 / 30f);
    }

    public TrimVideoMoveBtnView(Context context) {
        this(context, null);
    }

    public TrimVideoMoveBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrimVideoMoveBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate = inflate(context, R.layout.view_trim_video_move_btn, this);
        iv_move_btn_L = (ImageView) inflate.findViewById(R.id.iv_move_btn_L);
        iv_move_btn_R = (ImageView) inflate.findViewById(R.id.iv_move_btn_R);
        trim_progress = (TrimVideoProgressView) inflate.findViewById(R.id.trim_progress);
        trim_shade = (TrimVideoShadeView) inflate.findViewById(R.id.trim_shade);
        iv_move_btn_L.setOnTouchListener(onTouchListener);
        iv_move_btn_R.setOnTouchListener(onTouchListener);
    }

    private void rightMove(View v, float rawX, int action1) {
        switch (action1) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = (rawX - lastTouchRawX);
                float minX = getMinX();
                LogUtil.e("iv_move_btn_L.getTranslationX() :: " + iv_move_btn_L.getTranslationX() + " getMinX() " + minX);
                // Clamped to max on the right, and to at least getMinX() past the left handle, so
                // the handles never cross.
                if (v.getTranslationX() + deltaX < max) {
                    if (v.getTranslationX() + deltaX > iv_move_btn_L.getTranslationX() + minX) {
                        v.setTranslationX(v.getTranslationX() + deltaX);
                    } else {
                        v.setTranslationX(iv_move_btn_L.getTranslationX() + minX);
                    }
                } else {
                    v.setTranslationX(max);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        lastTouchRawX = rawX;
        // Translation plus half the handle width is passed on as the right edge of the selected
        // area.
        float translationL = v.getTranslationX() + v.getWidth() / 2;
        trim_shade.setMoveR(translationL);
        trim_progress.setMoveR(translationL);
        callBackTime();
    }

    private void leftMove(View v, float rawX, int action1) {
        switch (action1) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = (rawX - lastTouchRawX);
                if (v.getTranslationX() + deltaX > min) {
                    // Mirror of rightMove: clamped to min on the left and kept getMinX() short of
                    // the right handle.
                    if (v.getTranslationX() + deltaX < iv_move_btn_R.getTranslationX() - getMinX()) {
                        v.setTranslationX(v.getTranslationX() + deltaX);
                    } else {
                        v.setTranslationX(iv_move_btn_R.getTranslationX() - getMinX());
                    }
                } else {
                    v.setTranslationX(min);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        lastTouchRawX = rawX;
        float translationL = v.getTranslationX() + v.getWidth() / 2;
        trim_shade.setMoveL(translationL);
        trim_progress.setMoveL(translationL);
        callBackTime();
    }

    public void setTrimVideoCallBack(TrimVideoCallBack trimVideoCallBack) {
        this.trimVideoCallBack = trimVideoCallBack;
    }

    public interface TrimVideoCallBack {
        /**
         * 返回时间差
         */
        void onResult(float time);

        /**
         * 按下
         */
        void onActionDown();

        /**
         * 抬起
         */
        void onActionUp();
    }

}
