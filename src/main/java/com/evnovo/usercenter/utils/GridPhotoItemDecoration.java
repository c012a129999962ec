/*
 * Gives every RecyclerView item the same inset pd on all four sides, so neighbouring items end up
 * separated by twice pd. onDraw only delegates to the superclass.
 */
package com.evnovo.usercenter.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import evnevia.core.utils.Utils;

public class GridPhotoItemDecoration extends RecyclerView.ItemDecoration {

    private int width = -1;
    private int pd = 0;

    public GridPhotoItemDecoration(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        // pd is computed once from 1.33 via Utils.dipToPx and reused for every item.
        pd = Utils.dipToPx(context, 1.33f);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        parent.getChildAdapterPosition(view);
        // The super call zeroes outRect, and all four sides are then overwritten, so position
        // makes no difference.
        outRect.top = pd;
        outRect.bottom = pd;
        outRect.left = pd;
        outRect.right = pd;
    }

}
