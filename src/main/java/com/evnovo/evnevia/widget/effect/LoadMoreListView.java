/*
 * Registers itself as the list's own scroll listener and keeps any listener set by callers in
 * scrollListener, forwarding both scroll callbacks to it. onScroll decides when to call the
 * OnLoadMoreListener, and onScrollStateChanged records the scroll state that decision depends on.
 * The loading flag blocks repeat requests until the caller calls finishLoading, which also hides
 * the progress bar.
 */
package com.evnovo.evnevia.widget.effect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.evnovo.evnevia.R;

/**
 * ListView with a footer that shows a progress bar and asks for more items
 * when the list is scrolled to its end.
 */
public class LoadMoreListView extends ListView implements OnScrollListener {
	private static final String TAG = "LoadMoreListView";

	/** Interface to define a callback to be invoked when the last item in the
	 * list is reached. */
	public interface OnLoadMoreListener {
		public void onLoadMore();
	}
    
	private boolean loading = false;
	private LayoutInflater inflater;
	/** Footer view defined in load_more_footer.xml */
	private RelativeLayout footerView;
	private com.evnovo.evnevia.widget.effect.LoadMoreListView.OnLoadMoreListener loadMoreListener;
	private ProgressBar progressBar;
    private OnScrollListener scrollListener;
    /**
     * Starts at 0, which is SCROLL_STATE_IDLE, so no load fires before the first scroll state
     * change.
     */
    private int scrollState;
    
	public LoadMoreListView(Context context) {
		super(context);
		initFooter(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFooter(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFooter(context);
	}

	/**
	 * Runs from every constructor, so the footer and internal scroll listener exist however the
	 * view is created.
	 */
	private void initFooter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with this as parent but not attached, so the footer gets list layout params
		// before addFooterView adds it.
		footerView = (RelativeLayout) inflater.inflate(R.layout.load_more_footer,
				this, false);
		progressBar = (ProgressBar) footerView
				.findViewById(R.id.load_more_progressBar);
		// Bind footer to the list
		addFooterView(footerView);
		// Implement this class in scroll listener
		super.setOnScrollListener(this);
	}

	/** 为listView设置adapter */
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}

	/**
	 * Overridden so callers cannot replace the internal listener; their listener receives
	 * forwarded calls instead.
	 */
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	public void setOnLoadMoreListener(
			com.evnovo.evnevia.widget.effect.LoadMoreListView.OnLoadMoreListener onLoadMoreListener) {
		this.loadMoreListener = onLoadMoreListener;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}

		if (loadMoreListener == null) {
			return;
		}

		// 仅仅1页的情况，不执行自动加载更多
		if (visibleItemCount == totalItemCount) {
			progressBar.setVisibility(View.GONE);
			return;
		}

		// Example: first visible 12, 8 visible, 20 in total gives 20 >= 20, so the end of the list
		// is on screen.
		boolean loadMore = (firstVisibleItem + visibleItemCount >= totalItemCount);

		// Requires an active scroll, so onScroll calls made while idle, such as after a data
		// change, do not start a load.
		if (!loading && loadMore && scrollState != SCROLL_STATE_IDLE) {
			progressBar.setVisibility(View.VISIBLE);
			
			loading = true;
			triggerLoadMore();
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			// Redraws all visible rows once scrolling stops.
			view.invalidateViews();
		}
		this.scrollState = scrollState;
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	public void triggerLoadMore() {
		if (loadMoreListener != null) {
			loadMoreListener.onLoadMore();
		}
	}

	/**
	 * Must be called after each load; until then loading stays true and no further load is
	 * requested.
	 */
	public void finishLoading() {
		loading = false;
		progressBar.setVisibility(View.GONE);
	}
}
