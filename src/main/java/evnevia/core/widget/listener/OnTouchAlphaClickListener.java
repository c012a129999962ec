/*
 * Touch listener that dims a view while it is pressed and reports a click when the finger lifts
 * inside the view's bounds plus a 10-pixel margin. Passing false for isAlpha keeps the click logic
 * but skips the dimming.
 */
package evnevia.core.widget.listener;

import android.view.MotionEvent;
import android.view.View;

public abstract class OnTouchAlphaClickListener implements View.OnTouchListener {

    /**
     * Pixels of slack on every side: for a view 100 wide, x from -10 to 110 counts as inside.
     */
    private final int deflection = 10;//X,Y 偏移量
    private boolean isAlpha = true;

    public OnTouchAlphaClickListener() {
    }

    public OnTouchAlphaClickListener(boolean isAlpha) {
        this.isAlpha = isAlpha;
    }

    public abstract void onClick(View v);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //设置该控件可获取焦点
            v.setFocusable(true);
            setAlpha(v, 0.6f);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Once the finger drifts out, the alpha returns to 1, and it is not dimmed again if
            // the finger comes back in.
            if (!isOnClick(v, event)) {
                setAlpha(v, 1f);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isOnClick(v, event)) {
                onClick(v);
            }
            setAlpha(v, 1f);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            setAlpha(v, 1f);
        }
        // Every event is consumed, so the view's own touch and click handling does not run.
        return true;
    }

    /**
     * 是否在点击的控件区域
     */
    private boolean isOnClick(View v, MotionEvent event) {
        boolean isOnClick = false;
        int height = v.getHeight() + deflection;//获取控件的高度
        int width = v.getWidth() + deflection;//获取控件的宽度
        float x = event.getX();//获取相对于自己组件的坐标
        float y = event.getY();
        if (x < -deflection || x > width || y < -deflection || y > height) {
            isOnClick = false;
        } else {
            isOnClick = true;
        }
        return isOnClick;
    }

    /**
     * 设置透明度
     */
    private void setAlpha(View v, float alpha) {
        if (isAlpha) {
            v.setAlpha(alpha);
        }
    }
}
