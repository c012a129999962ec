/*
 * Shows recipe search results for a keyword in a two-column grid, loading mPageSize (20) results
 * per request through NetWorkManager.searchRecipe. mCurrKeyWord and mPage are shared state:
 * updateKeyWords starts a new search at page 1, pull-to-refresh repeats the current keyword from
 * page 1, and load-more requests mPage, which the success callback advances only after a full
 * page. An empty first page posts a NoDataEvent and turns the loading view into an empty-state
 * message.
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
import com.evnovo.evnevia.ui.home.HomeSearchOpusAdapter;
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

public class SearchOpusFragment extends BaseFragment {
    private SwipeRefreshLayout mSrlSearchResult;//刷新View
    private SwipeRecyclerView mSrvSearchResult;//Recycler
    private HomeSearchOpusAdapter homeSearchOpusAdapter;
    public String mCurrKeyWord;
    private View view;
    public int mPage = 1;
    public int mPageSize = 20;
    private List<Recipe> list;
    /**
     * The loading view also serves as the empty-result message and is hidden on every successful
     * reply.
     */
    private LoadingView loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_opus, null);

        // initView must come first, because initData sets the layout manager and adapter on the
        // list that initView looks up.
        initView();
        initData();
        return view;
    }

    protected void initData() {
        homeSearchOpusAdapter = new HomeSearchOpusAdapter(true);

        mSrvSearchResult.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mSrvSearchResult.setAdapter(homeSearchOpusAdapter);
    }

    private void initView() {
        mSrlSearchResult = view.findViewById(R.id.srl_search_result);
        mSrvSearchResult = view.findViewById(R.id.srv_search_result);
        loading = view.findViewById(R.id.classify_loading);

        final LoadMoreView loadMoreView = new LoadMoreView(getContext());
        mSrvSearchResult.addFooterView(loadMoreView);
        mSrvSearchResult.setLoadMoreView(loadMoreView);
        mSrvSearchResult.setLoadMoreListener(loadMoreListener);
        mSrvSearchResult.loadMoreFinish(false, true);
        mSrlSearchResult.setOnRefreshListener(onRefreshListener);
    }

    /**
     * 更新搜索关键词，并重新搜索
     *
     * @param keywords 搜索关键词
     */
    public void updateKeyWords(String keywords) {
        this.mCurrKeyWord = keywords;
        searchRecipe(this.mCurrKeyWord, true);
    }

    /**
     * With bScrollToTop true, paging resets to page 1. With false, the request uses mPage as it
     * stands, which is how refresh (after setting mPage itself) and load-more reuse this method.
     */
    public void searchRecipe(final String keyWord, boolean bScrollToTop) {
        this.mCurrKeyWord = keyWord;
        // 点击搜索，需要重置到第一页
        if (bScrollToTop) {
            mPage = 1;
        }
        NetWorkManager.getInstance().searchRecipe(1, keyWord, mPage, mPageSize, new Callback<RecipeSearch>() {
            @Override
            public void onSucceed(RecipeSearch recipeSearch) {
                List<Recipe> result = recipeSearch.getRecipes();
                LogUtil.d("onSuccess result list=[" + (result == null ? 0 : result.size()) + "]");
                if (Utils.isDestroy(getActivity())) {
                    return;
                }
                loading.setVisibility(View.GONE);
                // On page 1 the old results are cleared before anything is shown, so a new keyword
                // never mixes with the previous one.
                if (mPage == 1) {
                    homeSearchOpusAdapter.clearData();
                    mSrlSearchResult.setRefreshing(false);
                    if (result != null && result.size() > 0) {
                        homeSearchOpusAdapter.setData(result);
                    } else {
                        // No results: listeners are notified through EventBus, the empty-state
                        // image and text are shown, and the list is marked empty. Returning here
                        // leaves mPage at 1.
                        EventBus.getDefault().post(new NoDataEvent(1));
                        loading.setVisibility(View.VISIBLE);
                        loading.setEmptyImage(R.drawable.blank_nosearch_nor);
                        loading.setLoadingImageEmpty(R.string.recycler_search_data_empty);
                        mSrvSearchResult.loadMoreFinish(true, false);
                        return;
                    }
                } else if (result != null) {
                    homeSearchOpusAdapter.addData(result);
                }
                // A missing page or one of 0 to 19 items closes load-more. A full page of 20 leaves it open and
                // advances mPage, so the next load-more fetches the following page.
                if (result == null || result.size() < mPageSize) {
                    mSrvSearchResult.loadMoreFinish(false, false);
                } else {
                    mSrvSearchResult.loadMoreFinish(false, true);
                }
                // Example: 20 results with mPageSize 20 move mPage from 1 to 2, while 12 results
                // leave it unchanged, and load-more has already been closed for them.
                if (result != null && result.size() > 0 && result.size() >= mPageSize) {
                    mPage++;
                }
            }

            @Override
            public void onFailed(int reCode, String msg) {
                LogUtil.d("onFailure result code=[" + reCode + "], errInfo=[" + msg + "]");
                if (Utils.isDestroy(getActivity())) {
                    return;
                }
                // The refresh spinner is stopped only for a first-page request. Load-more is left
                // open and mPage is unchanged, so the next load-more retries the same page.
                if (mPage == 1) {
                    mSrlSearchResult.setRefreshing(false);
                }
                mSrvSearchResult.loadMoreFinish(false, true);
            }
        });
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resets paging itself and then reruns the current keyword; if no search has run yet,
            // mCurrKeyWord is still null.
            mPage = 1;
            searchRecipe(mCurrKeyWord, false);
        }
    };

    private SwipeRecyclerView.LoadMoreListener loadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Requests page mPage, which the previous full-page success has already advanced.
            searchRecipe(mCurrKeyWord, false);
        }
    };
}
