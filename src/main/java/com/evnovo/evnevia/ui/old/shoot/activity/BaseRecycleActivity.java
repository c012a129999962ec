/*
 * Provides an abstract list screen that a subclass fills in. onCreate inflates a title bar, a
 * pull-to-refresh layout, a swipe list with a load-more footer and a loading overlay. It then
 * sends refresh, load-more, reload and back gestures to abstract hooks the subclass implements.
 * The subclass reports results through netSuccess and netFailure, which choose between updating
 * the footer and showing the empty or error overlay. initBaseView binds the views that
 * initBaseData uses, so they must run in that order.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.device.LoadMoreView;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import evnevia.core.widget.LoadingView;
import evnevia.core.widget.SwipeRefreshLayout;
import evnevia.core.widget.TitleBar;

public abstract class BaseRecycleActivity extends BaseActivity {

    private SwipeRecyclerView mRvList;
    private SwipeRefreshLayout mSwipeRefresh;
    private LoadingView mLoadingView;
    private TitleBar mTitleBar;
    /**
     * Resource id of the text shown by showImageEmptyLoading; setLoadingEmptyData must run before
     * that call for a different message to appear.
     */
    private int mEmptyId = R.string.news_isempty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recycleview_title);

        // getTitleName and isRefreshing are called here, inside super.onCreate, so they run before
        // any field a subclass assigns after its own super.onCreate call.
        initBaseView();
        initBaseData();
    }

    private void initBaseView() {
        mTitleBar = (TitleBar) findViewById(R.id.titleBar);
        mRvList = (SwipeRecyclerView) findViewById(R.id.rv_list);
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        mLoadingView = (LoadingView) findViewById(R.id.loading_view);

    }

    private void initBaseData() {
        mTitleBar.setTitle(getTitleName());

        mSwipeRefresh.setRefresh(!isRefreshing());

        // One footer instance is both added as a view and registered as the load-more view, so
        // loadMoreFinish and loadMoreError can update what the user sees.
        LoadMoreView loadMoreView = new LoadMoreView(getContext());
        mRvList.addFooterView(loadMoreView);
        mRvList.setLoadMoreView(loadMoreView);

        // mLoadMoreListener is initialised with the instance, so it is already set when onCreate
        // reaches this line.
        mRvList.setLoadMoreListener(mLoadMoreListener);
        mTitleBar.setBackTouch(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseRecycleActivity.this.onRefresh();
            }
        });

        mLoadingView.setReLoadingClick(new LoadingView.ReLoadingClick() {
            @Override
            public void onClick() {
                BaseRecycleActivity.this.onReloading();
            }
        });
    }

    public abstract String getTitleName();

    public abstract boolean isRefreshing();

    public void setRvAdapter(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager){
        mRvList.setLayoutManager(layoutManager);
        mRvList.setAdapter(adapter);
    }

    public SwipeRecyclerView getmRvList() {
        return mRvList;
    }

    /**
     * 加载更多
     */
    public abstract void onLoadMore();

    SwipeRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            BaseRecycleActivity.this.onLoadMore();
        }
    };

    /**
     * 刷新
     */
    public abstract void onRefresh();

    public void setLoadMoreFinish(boolean hasMore){
        setLoadMoreFinish(false,hasMore);
    }

    public void setLoadMoreFinish(boolean dataEmpty, boolean hasMore){
        mRvList.loadMoreFinish(dataEmpty,hasMore);
    }

    public void setLoadMoreError(String msg){
        mRvList.loadMoreError(0,msg);
    }

    /**
     * 加载错误时点击重新加载
     */
    public abstract void onReloading();

    public void showLoading(){
        mLoadingView.setLoading(View.VISIBLE);
    }

    public void showErrorLoading(){
        mLoadingView.setLoadingError(View.VISIBLE);
    }

    public void hideLoading(){
        mLoadingView.hide();
    }


    /**
     * Hides the overlay and stops refreshing, then picks the footer state. Page 0 with data, and
     * any page strictly between 0 and totalPage, pass hasMore false; page 0 without data shows the
     * empty overlay instead; every other page passes hasMore true. Example: currentPage 2,
     * totalPage 5 gives loadMoreFinish(false, false), and currentPage 5, totalPage 5 gives
     * loadMoreFinish(false, true).
     */
    public void netSuccess(boolean isEmpty,int currentPage, int totalPage){
        hideLoading();
        setRefreshing(false);

        if (currentPage == 0){
            if (!isEmpty){
                setLoadMoreFinish(false);
            }else{
                showImageEmptyLoading();
            }
        }else if (currentPage > 0 && currentPage < totalPage){
            setLoadMoreFinish(false);
        }else{
            setLoadMoreFinish(true);
        }
    }

    /**
     * currentPage 0 or 1 becomes isEmpty, and pageNo and pageCount are passed on as the page pair;
     * for example (1, 0, 3) reaches the page-0 branch with isEmpty true and shows the empty
     * overlay.
     */
    public void netSuccess(int currentPage, int pageNo, int pageCount){
        netSuccess(currentPage <= 1,pageNo,pageCount);
    }

    /**
     * A first-page failure covers the list with the error overlay, whose reload tap calls
     * onReloading; later pages keep the list and show the load_error text in the footer.
     */
    public void netFailure(boolean isFirstPage){
        setRefreshing(false);

        if (!isFirstPage){
            setLoadMoreError(getResources().getString(R.string.load_error));
        }else{
            showErrorLoading();
        }
    }

    /**
     * Pages 0 and 1 both count as the first page.
     */
    public void netFailure(int currentPage){
        netFailure(currentPage <= 1);
    }

    public void showImageEmptyLoading(){
        mLoadingView.setLoadingImageEmpty(mEmptyId);
    }

    public void setLoadingEmptyData(int id){
        mEmptyId = id;
    }

    public void setRefreshing(boolean isRefreshing){
        mSwipeRefresh.setRefreshing(false);
    }

}
