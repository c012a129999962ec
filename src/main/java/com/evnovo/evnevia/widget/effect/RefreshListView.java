/*
 * Extends ListView with two gestures: it loads more rows when the list stops at its end and
 * refreshes when the user pulls down from the top. onScroll records the visible range.
 * onScrollStateChanged uses that range to start a load and to show the footer. onTouchEvent and
 * handleMove run a small state machine (idle, pulling, release) and call the listener with
 * MODE_REFRESH when a pull is released past the threshold. setRefreshListener must be called
 * before the user scrolls or touches the list. After each load, the caller must call
 * finishLoading, hideLoadMore or showNoMoreData, or no further load-more request is sent.
 */
package com.evnovo.evnevia.widget.effect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnovo.evnevia.R;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    private static final String TAG = "CMK.ReflashListView";
    /**
     * Pull gesture states: idle, pulling down from the top, and pulled far enough that lifting the
     * finger triggers a refresh.
     */
    final int stateIdle = 0;
    final int statePulling = 1;
    final int stateRelease = 2;
    final int stateLoaded = 3;
    View footerView;
    int startY;
    RefreshListener refreshListener;
    /**
     * Set only when a touch starts while the first item is on screen; handleMove ignores moves
     * unless it is set.
     */
    boolean pulling;
    int pullHeight;
    int state;
    private TextView footerText = null;
    private ProgressBar footerProgress = null;
    int scrollState;
    int totalCount;
    int lastVisible;
    /**
     * Blocks repeated MODE_LOAD callbacks while a load is in progress; finishLoading, hideLoadMore
     * and showNoMoreData clear it.
     */
    boolean loading;
    int firstVisible;

    public RefreshListView(Context context) {
        super(context);
        initFooter(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFooter(context);
    }

    public void initFooter(Context context) {
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_layout, null);
        View loadLayout = footerView.findViewById(R.id.load_layout);
        // Added in the constructor, so the footer is in place before any adapter is set; the
        // footer also counts toward totalItemCount.
        this.addFooterView(footerView);
        // The list listens to its own scroll events; a caller that sets another scroll listener
        // replaces this one and disables load-more detection.
        this.setOnScrollListener(this);
        footerText = (TextView) footerView.findViewById(R.id.text_loading);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.loading_progress);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        firstVisible = firstVisibleItem;
        totalCount = totalItemCount;
        // lastVisible is one past the last visible position, so it equals totalCount only when the
        // final row is on screen: first 5, 10 visible, total 15 gives 15 == 15.
        lastVisible = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        // Reached the end of the list and stopped: show the footer and request more data
        if (totalCount == lastVisible && scrollState == SCROLL_STATE_IDLE) {
            if (!loading) {
                loading = true;
                footerView.findViewById(R.id.load_layout).setVisibility(View.VISIBLE);
                refreshListener.onLoadMore(RefreshListener.MODE_LOAD);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Position 0 being the first visible item means the list is at its top, the only
                // place a pull-to-refresh may start.
                if (firstVisible == 0) {
                    pulling = true;
                    startY = (int) ev.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(ev);
                break;
            case MotionEvent.ACTION_UP:
                // Only a release in the release state triggers a refresh; lifting from the pulling
                // state just resets the gesture with no callback.
                if (state == stateRelease) {
                    state = stateIdle;
                    pulling = false;
                    refreshListener.onLoadMore(RefreshListener.MODE_REFRESH);
                } else {
                    if (state == statePulling) {
                        state = stateIdle;
                        pulling = false;
                    }
                }
                break;
        }
        // The event always reaches ListView, so normal scrolling still works during a pull.
        return super.onTouchEvent(ev);
    }

    private void handleMove(MotionEvent ev) {
        int y = (int) ev.getY();
        // A positive delta means the finger is below the point where the touch started.
        int delta = y - startY;
        if (pulling) {
            switch (state) {
                case stateIdle:
                    if (delta > 0) {
                        state = statePulling;
                    }
                    break;
                case statePulling:
                    // The list must also be in touch scroll, so a pull moving more than pullHeight
                    // + 30 pixels while the user drags arms the refresh.
                    if (delta > pullHeight + 30 && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                        state = stateRelease;
                    }
                    break;
                case stateRelease:
                    // Moving back above the threshold disarms the refresh, so lifting the finger
                    // then does nothing.
                    if (delta < pullHeight + 30) {
                        state = statePulling;
                    } else {
                        if (delta <= 0) {
                            state = stateIdle;
                            pulling = false;
                        }
                    }
                    break;
            }
        }
    }

    public void finishLoading() {
        loading = false;
        footerView.findViewById(R.id.load_layout).setVisibility(View.GONE);
    }

    public void hideLoadMore() {
        loading = false;
        footerView.findViewById(R.id.load_layout).setVisibility(View.GONE);
    }

    /**
     * The footer stays visible: the progress spinner is hidden and a fixed completion message
     * replaces the loading text.
     */
    public void showNoMoreData() {
        loading = false;
        footerText.setText("全部数据已经加载完成");
        footerProgress.setVisibility(View.INVISIBLE);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface RefreshListener {
        public static final int MODE_LOAD = 0;
        public static final int MODE_REFRESH = 1;

        /**
         * updateMode is MODE_LOAD when the list reaches its end and MODE_REFRESH when a pull is
         * released.
         */
        public void onLoadMore(int updateMode);
    }
}
