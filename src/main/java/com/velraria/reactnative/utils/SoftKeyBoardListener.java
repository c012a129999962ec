/*
 * Works through a global layout listener on the activity's decor view: each layout pass measures
 * the window's visible frame and compares its height with the stored baseline. The first pass only
 * records that baseline. Later passes report to the listener and move the baseline only when the
 * height changed by more than 200 px. Instances are made through setListener, which creates a new
 * one on each call and attaches the listener to it.
 */
package com.velraria.reactnative.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the visible height of an activity's window: a drop of more than 200 px means the soft
 * keyboard opened, a rise of as much that it closed. The listener gets the keyboard height.
 */
public class SoftKeyBoardListener {
    private final View rootView;
    /**
     * Height at the last report, or at the first layout; 0 means no layout has been measured yet.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // Example: a baseline of 2000 that drops to 1200 gives keyBoardShow(800) and a new
                // baseline of 1200; rising back to 2000 gives keyBoardHide(800).
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // A change of 200 px or less leaves the baseline where it was, so several small
                // steps can add up to a later report.
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /** Does nothing without an activity. */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        if (activity == null) {
            return;
        }
        // The instance isn't kept here; the layout listener added in its constructor refers to it
        // and keeps it in use.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
    }
}
