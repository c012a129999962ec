/*
 * Base for popups that dim the host activity while any of them is open. Each show path lowers the
 * activity window alpha to 0.7 and increments a shared counter in PopuState. dismiss decrements
 * that counter and restores full alpha only when it reaches zero, so stacked popups keep the dim
 * until the last one closes.
 */
package com.velraria.reactnative.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import evnevia.core.base.PopuState;

public class BasePopupWindow extends PopupWindow {
    protected boolean isBgHide = true;
    public ViewGroup view;
    public Activity activity;

    /**
     * Inflates the layout with no parent and makes the window focusable so its text fields can
     * take keyboard input. The transparent background lets outside taps dismiss it, and the resize
     * mode makes the content shrink when the soft keyboard opens.
     */
    public BasePopupWindow(Activity activity, int id) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        view = (ViewGroup) inflater.inflate(id, null, false);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);// 设置点击弹窗外部消失
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(view);
        // 设置弹窗的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹窗的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * 弹出计数.
     */
    public static void addCount() {
        PopuState.getInstance().count++;
    }

    public void show() {
        showAtLocation(activity.findViewById(android.R.id.content));
    }

    public void showAtCenter() {
        showCenter(activity.findViewById(android.R.id.content));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Example: two open popups give a count of 2. Closing one leaves 1 and the dim stays;
        // closing the second reaches 0 and restores alpha 1. If dismiss runs more often than show,
        // the count is reset to 0 instead of going negative.
        PopuState.getInstance().count--;
        if (PopuState.getInstance().count <= 0) {
            PopuState.getInstance().count = 0;
            backgroundAlpha(1f);
        }
    }

    /**
     * 设置弹窗位于屏幕底部
     **/
    public void showAtLocation(View p_view) {
        backgroundAlpha(0.7f);
        showAtLocation(p_view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置弹窗位于屏幕中部
     **/
    public void showCenter(View p_view) {
        backgroundAlpha(0.7f);
        showAtLocation(p_view, Gravity.CENTER);
    }

    public void showAtLocation(View p_view, int p_gravity) {
        backgroundAlpha(0.7f);
        showAtLocation(p_view, p_gravity, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        backgroundAlpha(0.7f);
        super.showAsDropDown(anchor, xoff, yoff);
        addCount();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        addCount();
    }

    public void setBgHide(boolean isBgHide) {
        this.isBgHide = isBgHide;
    }

    /**
     * 设置弹窗透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        // Full opacity also clears the dim-behind flag and any other value sets it, so the window
        // stays dimmed until alpha is set back to exactly 1.
        if(bgAlpha == 1){
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }else{
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

}
