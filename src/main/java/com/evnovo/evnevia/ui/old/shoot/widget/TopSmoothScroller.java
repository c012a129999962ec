/*
 * Smooth-scrolls a RecyclerView so the target item ends aligned with the start edge of the list,
 * both horizontally and vertically, rather than at whichever edge is nearest.
 */
package com.evnovo.evnevia.ui.old.shoot.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Description : 自定义recycleview可以滚动到最前列
 */

public class TopSmoothScroller extends LinearSmoothScroller {
    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
