/*
 * Places items in order on rows, starting a new row when the next item would pass the right
 * padding. Scrolling is one vertical offset, subtracted during layout and changed by
 * scrollVerticallyBy, kept between 0 and the content height minus the view height.
 */
package evnevia.core.widget.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right and wraps to a new row when one does not fit (tags, search
 * history). Vertical scrolling can be switched off.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private boolean scrollEnable = true;
    private int verticalOffset;
    private int totalHeight;

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each pass rebuilds all rows from item 0, attaching every item.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            totalHeight = 0;
            verticalOffset = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // Wrap only if the row already holds something: with left 0, right 100 and widths 60
            // then 50, 60 + 50 = 110 > 100, so the second item starts row two; an item wider than
            // the row sits alone on its own row.
            if (x + width > right && x > left) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y - verticalOffset, x + width, y + height - verticalOffset);
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
        totalHeight = y + rowHeight + getPaddingBottom();
        int laidOutOffset = verticalOffset;
        // The content may have shrunk: offset 300, total 500 and view 400 clamp the offset to 100,
        // and children laid out at offset 300 move down 200.
        verticalOffset = Math.max(0, Math.min(verticalOffset, totalHeight - getHeight()));
        offsetChildrenVertical(laidOutOffset - verticalOffset);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnable;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, totalHeight - getHeight());
        // Offset 80, maximum 100 and dy 50 give travel 20; the returned amount tells RecyclerView
        // how far it really scrolled.
        int travel = Math.max(-verticalOffset, Math.min(dy, maxOffset - verticalOffset));
        verticalOffset += travel;
        offsetChildrenVertical(-travel);
        return travel;
    }
}
