/*
 * Stacks a header text view of height 0 above the content child from the layout, and turns
 * vertical drags into refresh and load-more calls on one listener. A downward pull from the top of
 * the content grows the header to half the drag, and a release past the header height starts a
 * refresh, which holds the header open until stopRefresh. Reaching the end of a RecyclerView or
 * AbsListView, or an upward pull released at the bottom, goes through loadMore. That path is gated
 * by enable, busy and complete flags, which stopLoadMore and setLoadComplete reset.
 */
package com.evnovo.evnevia.widget.refreshLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pull-to-refresh container (a small replacement of the open-source XRefreshView, which is not
 * served). It wraps one list (a RecyclerView or an AbsListView): pulling the list down past the
 * header height asks the listener for a refresh, and reaching the end of the list (auto load-more)
 * or pulling it up there asks for the next page.
 */
public class XRefreshView extends LinearLayout {

    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);
    }

    private XRefreshViewListener listener;
    private final TextView headerView;
    private View contentView;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean autoRefresh = false;
    private boolean autoLoadMore = true;
    private boolean loadComplete = false;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private boolean moveForHorizontal = false;
    /**
     * How many items before the end an AbsListView already counts as at its end; only the
     * AbsListView path reads it.
     */
    private int preLoadCount = 0;
    /**
     * Cap in pixels on the header height while pulling; twice the header height unless set.
     */
    private int headMoveLargestDistence;
    /**
     * -1 until the first stopRefresh or restoreLastRefreshTime.
     */
    private long lastRefreshTime = -1L;
    private final int headerHeight;
    private final int touchSlop;
    private float downX, downY;
    /**
     * Set when a drag is taken over from the content; cleared on down, up and cancel.
     */
    private boolean pulling;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 56 dp; at density 3 this is 168 px.
        headerHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        headMoveLargestDistence = headerHeight * 2;
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText("下拉刷新");
        // Index 0 with height 0 keeps the header above any child inflated from the layout, hidden
        // until a pull or refresh gives it height.
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the child right after the header is watched; with no such child, contentView stays
        // null, and the edge checks treat it as both top and bottom.
        if (getChildCount() > 1) {
            contentView = getChildAt(1);
            watchListEnd();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // startRefresh still checks pullRefreshEnable and the refreshing flag, so an auto refresh
        // can be skipped.
        if (autoRefresh) {
            startRefresh();
        }
    }

    /**
     * Auto load-more: the listener is asked for the next page when the last item (less the
     * pre-load count) comes into view.
     */
    private void watchListEnd() {
        if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only downward scrolls that leave the list unable to scroll further count, so
                    // a list too short to scroll does not trigger this path.
                    if (dy > 0 && autoLoadMore && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        } else if (contentView instanceof AbsListView) {
            ((AbsListView) contentView).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    // With 20 items and preLoadCount 3, first 15 and visible 3 give 18 >= 17,
                    // which asks for more; first > 0 keeps a list that has not been scrolled from
                    // asking.
                    if (autoLoadMore && total > 0 && first + visible >= total - preLoadCount
                            && first > 0) {
                        loadMore();
                    }
                }
            });
        }
    }

    private void loadMore() {
        // loadingMore stays set until stopLoadMore or setLoadComplete(true), so repeated scroll
        // callbacks at the end ask only once.
        if (!pullLoadEnable || loadComplete || loadingMore || refreshing || listener == null) {
            return;
        }
        loadingMore = true;
        listener.onLoadMore(false);
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the header and asks the listener to reload.
     */
    public void startRefresh() {
        // A second call during a refresh returns here, so onRefresh is asked once per refresh.
        if (!pullRefreshEnable || refreshing) {
            return;
        }
        refreshing = true;
        headerView.setText("正在刷新...");
        setHeaderHeight(headerHeight);
        // As the library does, the listener is asked once the header shows, after the caller's set-up.
        post(new Runnable() {
            @Override
            public void run() {
                // Checked when the posted task runs, so a listener set after startRefresh is still
                // reached.
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }

    public void stopRefresh() {
        refreshing = false;
        lastRefreshTime = System.currentTimeMillis();
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        stopLoadMore(true);
    }

    public void stopLoadMore(boolean hideFooter) {
        loadingMore = false;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * With load complete set, no more pages are asked for until it is cleared.
     */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        if (complete) {
            loadingMore = false;
        }
    }

    public void setHeadMoveLargestDistence(int distance) {
        headMoveLargestDistence = distance;
    }

    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    public void setPreLoadCount(int count) {
        preLoadCount = count;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    /**
     * Shows the time of the last refresh (as saved by the screen) in the header.
     */
    public void restoreLastRefreshTime(long time) {
        lastRefreshTime = time;
        // The pattern gives month, day, hour and minute on a 24-hour clock.
        headerView.setText("上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                .format(new Date(time)));
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        // Negative heights are floored to 0.
        lp.height = Math.max(0, height);
        headerView.setLayoutParams(lp);
    }

    private boolean contentAtTop() {
        // canScrollVertically(-1) is false when the content cannot scroll up, meaning it shows its
        // top.
        return contentView == null || !contentView.canScrollVertically(-1);
    }

    private boolean contentAtBottom() {
        return contentView == null || !contentView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Each gesture starts unclaimed; later moves are measured from this down point.
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // A sideways move is left to the list (or a pager inside it) when asked to.
                if (moveForHorizontal && Math.abs(dx) > Math.abs(dy)) {
                    return false;
                }
                // A drag counts only past the touch slop, so taps and small jitter still reach the
                // list; an upward pull is claimed only when auto load-more is off, since the
                // scroll listener covers the end otherwise.
                if (dy > touchSlop && pullRefreshEnable && !refreshing && contentAtTop()) {
                    pulling = true;
                } else if (dy < -touchSlop && pullLoadEnable && !autoLoadMore && contentAtBottom()) {
                    pulling = true;
                }
                // Returning true takes the rest of the gesture away from the content and sends it
                // to onTouchEvent.
                return pulling;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Uses downY from the down event, which onInterceptTouchEvent sees at the start of every
        // gesture.
        float dy = ev.getY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && pullRefreshEnable && !refreshing) {
                    // The header follows half the drag, capped: a 300 px drag shows 150 px, and
                    // with the default cap of 336 px at density 3, drags beyond 672 px stop
                    // growing it.
                    setHeaderHeight((int) Math.min(dy / 2, headMoveLargestDistence));
                    headerView.setText(dy / 2 >= headerHeight ? "松开刷新" : "下拉刷新");
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (dy > 0 && pullRefreshEnable && !refreshing) {
                    // A release refreshes only when half the drag reaches the header height: with
                    // a 168 px header, that takes a drag of at least 336 px, and shorter pulls
                    // close the header.
                    if (dy / 2 >= headerHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                } else if (dy < 0) {
                    // An upward release asks for the next page; loadMore applies its own gates,
                    // including pullLoadEnable and the busy flag.
                    loadMore();
                }
                return true;
            default:
                // Returning true for every action, including down, keeps the rest of the gesture
                // coming here when no child took it.
                return true;
        }
    }
}
