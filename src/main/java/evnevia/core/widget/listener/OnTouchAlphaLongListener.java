/*
 * Touch listener that dims a pressed view and tells a tap from a long press. A delayed Handler
 * message fires onLongClick after 500 ms; lifting inside the view before then fires onClick
 * instead. Moving out, lifting or cancelling clears any pending message. The isOnLongClick flag is
 * shared between the handler and onTouch, and it stops a click from following a long press.
 */
package evnevia.core.widget.listener;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("HandlerLeak")
public abstract class OnTouchAlphaLongListener implements View.OnTouchListener {

    private final int deflection = 10;//X,Y 偏移量
    private Handler handler;
    private boolean isOnLongClick;
    private boolean isAlpha = true;

    public OnTouchAlphaLongListener() {
        this(true);
    }

    @SuppressLint("HandlerLeak")
    public OnTouchAlphaLongListener(boolean isAlpha) {
        // The no-argument Handler binds to the constructing thread's Looper, so the listener must
        // be built on a thread that has one, normally the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                removeMessages(msg.what);
                View v = (View) msg.obj;
                onLongClick(v);
                // Set after the callback, so the following ACTION_UP skips onClick.
                isOnLongClick = true;
            }
        };
        this.isAlpha = isAlpha;
    }

    public abstract void onClick(View v);

    public abstract void onLongClick(View v);

    @SuppressLint("HandlerLeak")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //设置该控件可获取焦点
            v.setFocusable(true);
            setAlpha(v, 0.6f);
            isOnLongClick = false;
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = v;
            // The message has what 1 and carries the touched view in obj, which handleMessage
            // casts back to View.
            handler.sendMessageDelayed(msg, 500);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!isOnClick(v, event)) {
                setAlpha(v, 1f);
                // Dragging outside the 10-pixel margin cancels the pending long press.
                handler.removeCallbacksAndMessages(null);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!isOnLongClick && isOnClick(v, event)) {
                onClick(v);
            }
            setAlpha(v, 1f);
            isOnLongClick = false;
            handler.removeCallbacksAndMessages(null);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            setAlpha(v, 1f);
            isOnLongClick = false;
            handler.removeCallbacksAndMessages(null);
        }
        // Returning true consumes the whole gesture.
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
