/*
 * Full-width PopupWindow base built from an inflated layout, with helpers that place it centered
 * or at the bottom of the activity's content view. Every placement helper funnels into the
 * four-argument showAtLocation, which shows nothing while the activity or parent view is null.
 * That method and showAsDropDown each add one to the shared PopuState count after a real show, and
 * every dismiss subtracts one, clamped at zero, so the count rises and falls with these popups
 * across the app.
 */
package com.velraria.reactnative.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import evnevia.core.base.PopuState;

/**
 * description: 弹窗，基于PopupWindow
 */
public class BaseRnPopupWindow extends PopupWindow {

    /**
     * 上下文
     */
    public Activity activity;

    /**
     * 父布局view，根布局
     */
    public ViewGroup view;

    /**
     * 背景是否可点击
     */
    protected boolean isBgHide = true;

    public void setBgHide(boolean bgHide) {
        isBgHide = bgHide;
    }

    public BaseRnPopupWindow(Activity context, int layoutId) {
        this.activity = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the size comes from setWidth and setHeight below rather than
        // from a container's layout params.
        view = (ViewGroup) inflater.inflate(layoutId, null, false);
        // 设置可获得焦点
        setFocusable(true);
        // 设置弹窗内可点击
        setTouchable(true);
        // 设置弹窗的布局界面
        setContentView(view);
        // 设置宽度与屏幕宽度一样
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置高度根据内容大小动态调整
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 设置背景透明度
     * @param alpha
     */
    public void backgroundAlpha(float alpha) {
        // Alpha 1f clears FLAG_DIM_BEHIND and restores the window, while any other value, e.g.
        // 0.5f, adds the flag and applies that alpha to the whole activity window.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    public void show() {
        // Centers on the activity's content view through the single-view showAtLocation overload.
        if (activity != null) {
            // 设置弹窗位置在全屏水平居中垂直居中
            showAtLocation(activity.findViewById(android.R.id.content));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Decremented on every dismiss call, whether or not the popup was showing; the clamp below
        // keeps the shared count at zero or above, e.g. 0 − 1 becomes 0.
        PopuState.getInstance().count--;
        if (PopuState.getInstance().count <= 0) {
            PopuState.getInstance().count = 0;
        }

    }

    /**
     * 设置居于某个view对齐中央，对齐方式是Gravity.CENTER，中央
     *
     * @param view 居中对齐的view
     */
    public void showAtLocation(View view) {
        if (activity != null && view != null) {
            showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 居于底部
     */
    public void showBottom() {
        // Here view is the inflated layout field, not a parameter, and nothing is shown while the
        // activity is finishing.
        if (activity != null && view != null) {
            if (!activity.isFinishing()) {
                showAtLocation(activity.findViewById(android.R.id.content), Gravity.BOTTOM);
            }
        }
    }

    /**
     * 居于窗口中央
     */
    public void showCenter() {
        if (activity != null && view != null) {
            showAtLocation(activity.findViewById(android.R.id.content), Gravity.CENTER);
        }
    }

    /**
     * 居于相对于某个view对齐的方向，例如view底部，顶部，居中
     * 对齐方式除了上下左右还有CENTER等例如Gravity.BOTTOM
     * 无偏移
     *
     * @param view
     * @param gravity
     */
    public void showAtLocation(View view, int gravity) {
        if (activity != null && view != null) {
            showAtLocation(view, gravity, 0, 0);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (activity != null && anchor != null) {
            // The count is raised only after the superclass call, so a null activity or anchor
            // shows nothing and leaves the count unchanged.
            super.showAsDropDown(anchor, xoff, yoff);
            PopuState.getInstance().count++;

        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (activity != null && parent != null) {
            super.showAtLocation(parent, gravity, x, y);
            PopuState.getInstance().count++;
        }
    }

    /**
     * Raises the shared count without showing anything; only dismiss lowers it again.
     */
    public static void addCount() {
        PopuState.getInstance().count++;
    }


}
