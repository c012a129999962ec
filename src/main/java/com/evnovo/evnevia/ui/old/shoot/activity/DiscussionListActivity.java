/*
 * Shows discussions as a paged list with pull-to-refresh and load-more. initData sets up the
 * adapter, the load-more footer and the buttons, then requests page 1 behind a full-screen loading
 * view. getData asks RecipeManager for curPage; on success netSuccess settles the loading, refresh
 * and footer state, and loadData replaces or appends rows and advances curPage. Refresh, load-more
 * and retry all share curPage, and a response whose page no longer matches it is dropped. A page
 * is taken to hold 10 items.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.DiscussionInfo;
import com.evnovo.evnevia.ui.device.LoadMoreView;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;
import com.evnovo.evnevia.ui.old.shoot.adapter.DiscussionListAdapter;
import com.evnovo.evnevia.ui.old.shoot.manager.RecipeManager;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

import evnevia.core.http.HttpCallback;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.SPUtils;
import evnevia.core.widget.LoadingView;
import evnevia.core.widget.SwipeRefreshLayout;
import evnevia.core.widget.TitleBar;

/**
 * @Description 美食讨论
 */
public class DiscussionListActivity extends BaseActivity {

    private TitleBar mTitleBar; // 标题栏

    private SwipeRecyclerView mRvList; // 列表

    private SwipeRefreshLayout mSwipeRefresh; // 刷新

    private LoadingView mLoadingView;

    private LinearLayout mLlDiscussionSubmit; // 我要提问

    /**
     * Next page to request: reset to 1 by the initial load, refresh and retry, and raised only by
     * loadData after a success is accepted.
     */
    private int curPage = 1;

    private DiscussionListAdapter discussionListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion_list);
        initView();
        initData();
    }

    private void initView() {
        mTitleBar = findViewById(R.id.titleBar);
        mTitleBar.setRightResource(R.drawable.nav_btn_history);
        mRvList = findViewById(R.id.rv_list);
        mSwipeRefresh = findViewById(R.id.swipe_refresh);
        mLoadingView = findViewById(R.id.loading_view);
        mLlDiscussionSubmit = findViewById(R.id.ll_discussion_submit);
    }

    private void initData() {
        mRvList.setLayoutManager(new LinearLayoutManager(this));

        discussionListAdapter = new DiscussionListAdapter();
        mRvList.setAdapter(discussionListAdapter);
        LoadMoreView loadMoreView = new LoadMoreView(getContext());
        mRvList.addFooterView(loadMoreView);
        mRvList.setLoadMoreView(loadMoreView);
        // 加载更多回调
        mRvList.setLoadMoreListener(loadMoreListener);
        // 刷新
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                getData();
            }
        });

        mTitleBar.setBackTouch(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mTitleBar.setRightImageTouch(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(SPUtils.getInstance().getAccountJson())) {
                    // 未登录
                    RouterActivityPath.startLoginActivity();
                    return;
                }
                startActivity(new Intent(getContext(), MyDiscussionActivity.class));
            }
        });

        mLlDiscussionSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(SPUtils.getInstance().getAccountJson())) {
                    // 未登录
                    RouterActivityPath.startLoginActivity();
                    return;
                }
                startActivity(new Intent(getContext(), DiscussionSubmitActivity.class));
            }
        });
        curPage = 1;
        showLoading();
        getData();
    }

    private void getData() {
        // The page is captured so late answers can be recognised. Example: page 3 is loading, the
        // user refreshes and curPage becomes 1; when page 3 returns, 3 != 1 and it is dropped.
        final int page = curPage;
        RecipeManager.getInstance().getDiscussionList(page, new HttpCallback<ArrayList<DiscussionInfo>>() {
            @Override
            public void onSuccess(ArrayList<DiscussionInfo> data) {
                if (page != curPage) {
                    return;
                }
                // curPage <= 1 marks the first page, and null data counts as 0 items. Example: 7
                // items returned for page 2 means 0 < 7 < 10, so the footer reports no more pages.
                netSuccess(curPage <= 1, data != null ? data.size() : 0, 10);
                loadData(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (page != curPage) {
                    return;
                }
                netFailure(curPage <= 1);
                // 重新加载
                mLoadingView.setReLoadingClick(new LoadingView.ReLoadingClick() {
                    @Override
                    public void onClick() {
                        showLoading();
                        curPage = 1;
                        getData();
                    }
                });
            }
        });
    }




    SwipeRecyclerView.LoadMoreListener loadMoreListener = new SwipeRecyclerView.LoadMoreListener() {

        @Override
        public void onLoadMore() {
            getData();
        }
    };


    /**
     * 上拉加载完成
     */
    public void setLoadMoreFinish(boolean isSuccess) {
        // netSuccess passes true here only for a full page, telling the list that more may follow.
        mRvList.loadMoreFinish(false, isSuccess);
    }

    /**
     * 上拉加载失败
     */
    public void setLoadMoreError(String errorInfo) {
        // 第一个参数错误码，可以为0；第二个参数错误信息，新版本会显示这个错误信息。
        mRvList.loadMoreError(0, errorInfo);
    }

    /**
     * 显示视图加载中
     */
    public void showLoading() {
        mLoadingView.setLoading(View.VISIBLE);
    }

    /**
     * 显示加载失败 重新加载的界面
     */
    public void showErrorLoading() {
        mLoadingView.setLoadingError(View.VISIBLE);
    }

    /**
     * 隐藏视图加载
     */
    public void hideLoading() {
        mLoadingView.hide();
    }

    /**
     * 网络请求返回后的优化用户体验的 统一显示
     *
     * @param currentLoadIsInit 是否是请求第一页
     * @param size              当前返回的数据数量
     * @param pageNum           每页请求数量
     */
    public void netSuccess(boolean currentLoadIsInit, int size, int pageNum) {
        hideLoading();
        setRefreshing(false);
        // Four cases: empty first page shows the empty image, empty later page ends loading, a
        // short page ends loading, and a full page (size >= pageNum) keeps load-more active.
        if (0 == size) {
            if (!currentLoadIsInit) { // 判断是不是第一页
                setLoadMoreFinish(false);
            } else {
                showImageEmptyLoading();
            }
        } else if (size > 0 && size < pageNum) {
            setLoadMoreFinish(false);
        } else {
            setLoadMoreFinish(true);
        }
    }

    /**
     * 网络请求失败后的优化用户体验的 统一显示
     *
     * @param currentLoadIsInit 是否是请求第一页
     */
    public void netFailure(boolean currentLoadIsInit) {

        setRefreshing(false);
        // A later page shows load_error in the footer; a first-page failure shows the full error
        // view with retry.
        if (!currentLoadIsInit) {
            setLoadMoreError(getResources().getString(R.string.load_error));
        } else {
            showErrorLoading();
        }
    }

    /**
     * 显示图片空数据视图
     */
    public void showImageEmptyLoading() {
        mLoadingView.setLoadingImageEmpty(R.string.discussion_empty);
    }

    /**
     * 刷新
     */
    public void setRefreshing(boolean refreshing) {
        mSwipeRefresh.setRefreshing(refreshing);
    }

    private void loadData(ArrayList<DiscussionInfo> dataBeans) {
        // Page 1 replaces the rows and later pages append; the increment means page 1 leads to
        // curPage 2, the next load-more target.
        if (curPage > 1) {
            discussionListAdapter.addData(dataBeans);
        } else {
            discussionListAdapter.setNewData(dataBeans);
        }
        curPage++;
    }

}
