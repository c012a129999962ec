/*
 * Adds a load-more footer to PullToRefreshListView. onScroll records the scroll position, and
 * onScrollStateChanged, after the parent has handled the change, asks the listener for more items
 * when the list is at rest with its last item showing, no load is running and the inherited mode
 * is not 4. The loading flag blocks repeat requests until finishLoading clears it and hides the
 * progress bar.
 */
package com.evnovo.evnevia.widget.effect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.evnovo.evnevia.R;
import evnevia.core.utils.LogUtil;

/**
 * pull to refresh listview + load more listview
 **/
public class PullAndLoadListView extends PullToRefreshListView {
	private static final String TAG = "CMK.PullAndLoadListView";
	private boolean loading = false;
	int totalItems, firstVisible, lastVisible;
	/** Footer view defined in load_more_footer.xml */
	private RelativeLayout footerView;
	private PullAndLoadListView.OnLoadMoreListener loadMoreListener;
	private ProgressBar progressBar;

	public PullAndLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFooter(context);
	}

	public PullAndLoadListView(Context context) {
		super(context);
		initFooter(context);
	}

	public PullAndLoadListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initFooter(context);
	}

	public void initFooter(Context context) {
		// Uses the inflater inherited from the parent, which must be set by the time the super
		// constructor returns.
		footerView = (RelativeLayout) inflater
				.inflate(R.layout.load_more_footer, this, false);
		progressBar = (ProgressBar) footerView
				.findViewById(R.id.load_more_progressBar);
		// Bind footer to the list
		addFooterView(footerView);
	}

	public void setOnLoadMoreListener(
			PullAndLoadListView.OnLoadMoreListener onLoadMoreListener) {
		this.loadMoreListener = onLoadMoreListener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

		this.firstVisible = firstVisibleItem;
		this.totalItems = totalItemCount;
		// One past the last visible position, so it equals totalItems exactly when the last item
		// is on screen.
		this.lastVisible = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		super.onScrollStateChanged(view, scrollState);

		// Reads the inherited currentScrollState after super has run, so the check sees the state
		// just reported.
		if ((loadMoreListener != null && !loading && totalItems == lastVisible)
				&& mode != 4
				&& currentScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			progressBar.setVisibility(View.VISIBLE);
			loading = true;
			triggerLoadMore();
		}
	}

	public void triggerLoadMore() {
		LogUtil.d("onLoadMore");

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

	public interface OnLoadMoreListener {
		public void onLoadMore();
	}
}
