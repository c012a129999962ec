/*
 * Footer for a SwipeRecyclerView's load-more state. It starts hidden, and each callback from the
 * list switches the spinner and message between loading, click-to-load, finished and error
 * displays. A tap forwards to the listener handed over in onWaitToLoadMore, so taps before that
 * call do nothing.
 */
package com.evnovo.evnevia.ui.device;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import evnevia.core.utils.TextUtils;

public class LoadMoreView extends LinearLayout implements SwipeRecyclerView.LoadMoreView, View.OnClickListener {

    private SwipeRecyclerView.LoadMoreListener mLoadMoreListener;
    private ProgressBar mLoadingView;
    private TextView mTvMessage;

    public LoadMoreView(Context context) {
        this(context, null);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
        setOrientation(HORIZONTAL);

        // dp
        final int minHeight = (int) (60 * getResources().getDisplayMetrics().density + 0.5);
        setMinimumHeight(minHeight);
        LayoutInflater.from(getContext()).inflate(R.layout.load_more_view, this);
        mLoadingView = findViewById(R.id.loading_view);
        mTvMessage = findViewById(R.id.tv_load_more_message);
        setOnClickListener(this);
    }


    /**
     * 设置加载更多的提示文字Color
     *
     * @param textColor {@link #mTvMessage}
     */
    public void setmTvMessageColor(int textColor) {
        // Takes a color resource id, not a color value; getColor resolves it. setLoadingBg works
        // the same way for the background.
        mTvMessage.setTextColor(getResources().getColor(textColor));
    }

    public void setLoadingBg(int textColor) {
        setBackgroundColor(getResources().getColor(textColor));
    }

    @Override
    public void onClick(View v) {
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onLoading() {
        setVisibility(VISIBLE);

        mLoadingView.setVisibility(VISIBLE);
        mTvMessage.setVisibility(VISIBLE);
        mTvMessage.setText(R.string.loading);
    }

    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        // With nothing more to load the footer stays visible without a spinner, and its text
        // depends on whether the data is empty. While more remains it turns INVISIBLE, which keeps
        // its space, rather than GONE.
        if (!hasMore) {
            setVisibility(VISIBLE);
            if (dataEmpty) {
                mLoadingView.setVisibility(GONE);
                mTvMessage.setVisibility(VISIBLE);
                mTvMessage.setText("");
            } else {
                mLoadingView.setVisibility(GONE);
                mTvMessage.setVisibility(VISIBLE);
                mTvMessage.setText("以上是全部内容");
            }
        } else {
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onWaitToLoadMore(SwipeRecyclerView.LoadMoreListener loadMoreListener) {
        this.mLoadMoreListener = loadMoreListener;

        setVisibility(VISIBLE);

        mLoadingView.setVisibility(GONE);
        mTvMessage.setVisibility(VISIBLE);
        mTvMessage.setText(R.string.x_recycler_click_load_more);
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        setVisibility(VISIBLE);

        mLoadingView.setVisibility(GONE);
        mTvMessage.setVisibility(VISIBLE);
        // A null or empty error message falls back to the generic load-error string.
        mTvMessage.setText(TextUtils.isEmpty(errorMessage) ? getContext().getString(R.string.x_recycler_load_error) : errorMessage);
    }

}
