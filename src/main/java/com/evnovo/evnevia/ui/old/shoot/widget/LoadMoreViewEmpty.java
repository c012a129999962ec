/*
 * A footer for a SwipeRecyclerView that shows one of three faces: a spinner with loading text, a
 * single text line for the no-more or error message, or a tall empty-state block with an image and
 * message. The constructor builds the children in one horizontal row: progress bar, text, then
 * empty block. The footer itself stays hidden until the list reports a load. Each state callback
 * that shows the footer sets the visibility of all three children, so the last such call alone
 * decides what shows.
 */
package com.evnovo.evnevia.ui.old.shoot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import evnevia.core.utils.TextUtils;
import evnevia.core.utils.Utils;

public class LoadMoreViewEmpty extends LinearLayout implements SwipeRecyclerView.LoadMoreView, View.OnClickListener {

	private TextView      mTvMessage;
	private ProgressBar     progressBar;
	private RelativeLayout  emptyLayout;
	private TextView        emptyMessage;


	public LoadMoreViewEmpty(Context context) {
		this(context, null);
	}

	public LoadMoreViewEmpty(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadMoreViewEmpty(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.HORIZONTAL);
		// Stays gone until onLoading, onLoadFinish or onLoadError first makes it visible.
		setVisibility(GONE);

		setMinimumHeight(dpToPx(context, 60));

		addProgressBar(context);
		addTextDesc(context);
		addEmpty(context);
	}

	private void addEmpty(Context context) {
		emptyLayout = new RelativeLayout(context);
		// The height is fixed at 130 dp to match the square image, and the message is drawn over
		// the image's lower part, 30 dp above the bottom.
		LayoutParams emptyLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,dpToPx(context,130));
		emptyLayout.setVisibility(GONE);
		addView(emptyLayout,emptyLp);
		ImageView imageView = new ImageView(context);
		RelativeLayout.LayoutParams imLp = new RelativeLayout.LayoutParams(dpToPx(context,130),dpToPx(context,130));
		imageView.setBackgroundResource(R.drawable.ic_message_empty);
		emptyLayout.addView(imageView,imLp);
		addEmptyMessage(context,emptyLayout);
	}

	private void addEmptyMessage(Context context,RelativeLayout layout) {
		emptyMessage = new TextView(context);
		emptyMessage.setTextSize(13f);
		emptyMessage.setTextColor(context.getResources().getColor(R.color.color_999999));
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.bottomMargin = dpToPx(context,30);
		lp.topMargin = dpToPx(context,30);
		layout.addView(emptyMessage, lp);
	}

	private int dpToPx(Context context, int dpValue) {
		return Utils.dipToPx(context,dpValue);
	}

	private void addTextDesc(Context context) {
		mTvMessage = new TextView(context);
		mTvMessage.setTextColor(context.getResources().getColor(R.color.color_1c1f1c));
		mTvMessage.setTextSize(12f);
		LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mTvMessage.setLayoutParams(lllp);
		mTvMessage.setVisibility(VISIBLE);
		addView(mTvMessage);
	}

	private void addProgressBar(Context context) {
		progressBar = new ProgressBar(context);
		progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.anim_loading));
		LinearLayout.LayoutParams pbLp = new LinearLayout.LayoutParams(
				dpToPx(context,50),
				dpToPx(context,50));
		progressBar.setLayoutParams(pbLp);
		// Hidden until onLoading; the centred row lays out only the visible children.
		progressBar.setVisibility(GONE);
		addView(progressBar);

	}

	@Override
	public void onWaitToLoadMore(SwipeRecyclerView.LoadMoreListener loadMoreListener) {

	}

	@Override
	public void onLoading() {
		setVisibility(VISIBLE);
		progressBar.setVisibility(VISIBLE);
		mTvMessage.setVisibility(VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		mTvMessage.setText(R.string.loading);
	}

	@Override
	public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
		// When more data is coming, INVISIBLE is used instead of GONE, so the footer keeps its
		// space of at least 60 dp in the list.
		if (!hasMore) {
			setVisibility(VISIBLE);

			// With no more data, an empty list swaps the text line for the empty block; otherwise
			// the text line shows the no-more message.
			if (dataEmpty) {
				progressBar.setVisibility(GONE);
				mTvMessage.setVisibility(GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				emptyMessage.setText(R.string.popular_opus_empty);
			} else {
				progressBar.setVisibility(GONE);
				mTvMessage.setVisibility(VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				mTvMessage.setText(R.string.more_not);

			}
		} else {
			setVisibility(INVISIBLE);
		}
	}

	@Override
	public void onLoadError(int errorCode, String errorMessage) {
		setVisibility(VISIBLE);
		progressBar.setVisibility(GONE);
		mTvMessage.setVisibility(VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		// A null or empty errorMessage falls back to the generic load error string.
		mTvMessage.setText(TextUtils.isEmpty(errorMessage) ? getContext().getString(R.string.x_recycler_load_error) : errorMessage);
	}

	@Override
	public void onClick(View v) {

	}
}
