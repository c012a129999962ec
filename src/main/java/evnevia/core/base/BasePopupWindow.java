/*
 * PopupWindow base that inflates the given layout at full width and wrapped height, focusable and
 * dismissed by outside touches. The show helpers dim the activity window to alpha 0.7, then reach
 * the overridden showAtLocation or showAsDropDown, which skip a popup already showing and
 * otherwise bump a counter shared through PopuState. dismiss lowers the counter and restores full
 * alpha only when it reaches zero, so stacked popups keep the dim until the last one closes.
 */
package evnevia.core.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;


public class BasePopupWindow extends PopupWindow {

    /**
     * activity
     **/
    public Activity activity;

    /**
     * popupwindow的view
     **/
    public ViewGroup view;

    protected boolean isBgHide = true;

    /**
     * The counter lives in the PopuState singleton, so it is shared by every popup.
     */
    public static void addCount() {
        PopuState.getInstance().count++;
    }

    public BasePopupWindow(Activity activity, int layout) {
        this.activity = activity;
        // 获取view
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no parent, the root element's layout_ attributes are not applied; the width and
        // height set below govern the size.
        view = (ViewGroup) layoutInflater.inflate(layout, null, false);

        // 设置焦点
        setFocusable(true);

        // 设置点击事件会消费事件
        setTouchable(true);

        // 设置背景 以响应后退键
        ColorDrawable dw = new ColorDrawable(0x0000000);
        setBackgroundDrawable(dw);

        // 设置外部是否可以触摸隐藏
        setOutsideTouchable(true);

        // Lets the popup resize when the soft keyboard opens.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置view
        setContentView(view);

        // 设置宽高
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows at the bottom of the activity's content view.
     */
    public void show() {
        showAtLocation(activity.findViewById(android.R.id.content));
    }

    public void showAtCenter() {
        showCenter(activity.findViewById(android.R.id.content));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Example: two popups are shown, so count is 2. Closing one leaves 1 and the dim stays;
        // closing the other leaves 0 and alpha returns to 1. A count below zero is reset to 0.
        PopuState.getInstance().count--;
        if (PopuState.getInstance().count <= 0) {
            PopuState.getInstance().count = 0;
            backgroundAlpha(1F);
        }
    }


    /**
     * 显示
     */
    public void showAtLocation(View anchor) {
        // The dim is applied before the isShowing check, so a repeat call dims again without being
        // counted.
        backgroundAlpha(0.7F);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示
     */
    public void showCenter(View anchor) {
        backgroundAlpha(0.7F);
        // Goes through the two-argument overload, which sets the same alpha again before showing.
        showAtLocation(anchor, Gravity.CENTER);
    }

    /**
     * 显示
     */
    public void showCenter() {
        backgroundAlpha(0.7F);
        // Uses the popup's own root view as the anchor.
        showAtLocation(view, Gravity.CENTER);
    }

    public void showAtLocation(View anchor, int gravity) {
        backgroundAlpha(.7F);
        showAtLocation(anchor, gravity, 0, 0);

    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        backgroundAlpha(0.7F);
        // As in showAtLocation, the dim is set even when the popup is already showing; only the
        // show and the count are skipped.
        if (isShowing()) {
            return;
        }
        super.showAsDropDown(anchor, xoff, yoff);
        addCount();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // A popup already showing is not shown again, so it is not counted again.
        if (isShowing()) {
            return;
        }
        super.showAtLocation(parent, gravity, x, y);
        addCount();
    }

    public void setBgHide(boolean bgHide) {
        isBgHide = bgHide;
    }

    /**
     * 透明度
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f;

        // Only exactly 1f clears the dim flag; any other value sets it, together with the window
        // alpha.
        if(f == 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }else{
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
}
