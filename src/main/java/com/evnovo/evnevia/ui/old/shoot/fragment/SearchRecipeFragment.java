/*
 * Shows recipe search results for a keyword in a two-column staggered grid and fetches them page
 * by page through NetWorkManager. A new keyword (updateKeyWords), pull-to-refresh and scrolling to
 * the footer all lead into searchRecipe, which shares mCurrKeyWord and mPage with the network
 * callbacks. On success, page 1 replaces the list, later pages are appended, and an empty first
 * page shows an empty state; mPage advances only after a full page. initView must run before
 * initData, because initData configures the list view that initView looks up.
 */
package com.evnovo.evnevia.ui.old.shoot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.RecipeSearch;
import com.evnovo.evnevia.manager.NetWorkManager;
import com.evnovo.evnevia.ui.device.LoadMoreView;
import com.evnovo.evnevia.ui.home.HomeRecipeAdapter;
import com.evnovo.evnevia.ui.old.event.NoDataEvent;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import evnevia.core.bean.Recipe;
import evnevia.core.callback.Callback;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.Utils;
import evnevia.core.widget.LoadingView;
import evnevia.core.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;

public class SearchRecipeFragment extends BaseFragment {

    private View view;
    private SwipeRefreshLayout mSrlSearchResult;  // 下拉刷新组件
    private SwipeRecyclerView mSrvSearchResult;// 列表布局
    private HomeRecipeAdapter mHomeRecipeAdapter; // 菜品列表适配器
    private LoadingView loading;
    private List<Recipe> list;
    public String mCurrKeyWord; // 当前输入的关键字
    /**
     * Next page to request. It is reset to 1 for a new keyword or a refresh and raised only by a
     * successful full page, so a failed load-more asks for the same page again.
     */
    public int mPage = 1; // 页码
    /**
     * Sent as the page size, and also used as the threshold that decides whether more pages exist.
     */
    public int mPageSize = 20; // 每页获取条数

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_recipe, null);
        initView();
        initData();
        return view;
    }

    private void initView(){
        mSrlSearchResult = view.findViewById(R.id.srl_search_result);
        mSrvSearchResult = view.findViewById(R.id.srv_search_result);
        loading = view.findViewById(R.id.classify_loading);
        LoadMoreView loadMoreView = new LoadMoreView(getContext());
        mSrvSearchResult.addFooterView(loadMoreView); // 添加脚布局
        mSrvSearchResult.setLoadMoreView(loadMoreView);// 设置加载更多View
        mSrvSearchResult.setLoadMoreListener(loadMoreListener);// 加载更多监听
        // Load-more starts open. The first flag marks an empty result and the second whether more
        // pages remain, as the result handler below sets them.
        mSrvSearchResult.loadMoreFinish(false, true);
        mSrlSearchResult.setOnRefreshListener(onRefreshListener);
    }

    protected void initData() {
         mHomeRecipeAdapter = new HomeRecipeAdapter(true);
        mSrvSearchResult.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mSrvSearchResult.setAdapter(mHomeRecipeAdapter);
    }

    public void updateKeyWords(String data){
        mCurrKeyWord = data;
        // A new keyword starts again from page 1 and replaces the previous results.
        searchRecipe(mCurrKeyWord, true);
    }

    // 根据关键字搜索菜品
    public void searchRecipe(String str, boolean isClearResult){
        mCurrKeyWord = str;
        if (isClearResult) {
            mPage = 1;
        }
        // 搜索条件变化，刷新页面
        NetWorkManager.getInstance().searchRecipe(0, str, mPage, mPageSize, new Callback<RecipeSearch>() {
            @Override
            public void onSucceed(RecipeSearch result) {
                List<Recipe> list = result.getRecipes();// 当前页列表数据

                LogUtil.d("onSuccess result list=[" + (list == null ? 0 : list.size()) + "]");
                // The reply is dropped once Utils.isDestroy reports the host activity gone, so no
                // view is touched after that.
                if (Utils.isDestroy(getActivity())) {
                    return;
                }
                loading.setVisibility(View.GONE);
                // Page 1 replaces everything: the adapter is cleared and the refresh spinner
                // stopped before the new list is set.
                if (mPage == 1) {
                    mHomeRecipeAdapter.clearData();
                    mSrlSearchResult.setRefreshing(false);
                    // 数据为空
                    if (null == list || list.size() <= 0) {
                        // An empty first page posts NoDataEvent and turns the loading view into an
                        // empty-search placeholder. Load-more is closed and mPage stays at 1.
                        EventBus.getDefault().post(new NoDataEvent(0));
                        loading.setVisibility(View.VISIBLE);
                        loading.setEmptyImage(R.drawable.blank_nosearch_nor);
                        loading.setLoadingImageEmpty(R.string.recycler_search_data_empty);
                        mSrvSearchResult.loadMoreFinish(true,false);
                        return;
                    }
                    mHomeRecipeAdapter.setData(list);
                } else {
                    // 加载更多
                    mHomeRecipeAdapter.addData(list);
                }
                // 设置加载更多
                if (list == null || list.size() < mPageSize) {
                    // 最后一页
                    mSrvSearchResult.loadMoreFinish(false, false);
                } else {
                    // 还有更多数据
                    mSrvSearchResult.loadMoreFinish(false, true);
                }

                // The page advances only after a full page; a short or empty reply closes
                // load-more above. With mPageSize 20, a 20-item reply moves mPage from 1 to 2,
                // while a 12-item reply keeps it at 1.
                if (list != null && list.size() > 0 && list.size() >= mPageSize) {
                    mPage++;
                }
            }

            @Override
            public void onFailed(int code, String errInfo) {
                LogUtil.d("onFailure result code=[" + code + "], errInfo=[" + errInfo + "]");
                if (Utils.isDestroy(getActivity())) {
                    return;
                }
                // Only a page-1 request can come from pull-to-refresh, so only then is the spinner
                // stopped. Load-more is left open with more pages, so the next scroll retries.
                if (mPage == 1) {
                    mSrlSearchResult.setRefreshing(false);
                }
                mSrvSearchResult.loadMoreFinish(false, true);
            }
        });
    }
    // 刷新监听
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The page is reset here and false is passed, which has the same effect as clearing:
            // the reply takes the page-1 branch and replaces the list.
            mPage = 1;
            searchRecipe(mCurrKeyWord, false);
        }
    };

    // 加载更多监听接口
    private SwipeRecyclerView.LoadMoreListener loadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Requests the current mPage, which the last full page has already advanced, for
            // example page 2 after a first page of 20 items.
            searchRecipe(mCurrKeyWord,false);
        }
    };
}
