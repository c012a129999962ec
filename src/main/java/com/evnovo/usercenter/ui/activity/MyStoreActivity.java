/*
 * Shows the user's saved recipes in a two-column grid, with pull-to-refresh and load-more paging.
 * PAGE_INDEX holds the next page to request. It is reset to 1 on refresh and on restart, and
 * advanced by the observer each time a non-empty list arrives. The observer replaces the adapter
 * data with each list and sets the footer state by comparing the list size with the pages fetched
 * so far. iNoMoreData, called through IRefresh, stops all spinners and marks the end of the list.
 */
package com.evnovo.usercenter.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.adapter.MyStoreAdapter;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.databinding.ActivityMyStoreBinding;
import com.evnovo.usercenter.ui.interfaces.IRefresh;
import com.evnovo.usercenter.ui.model.MyStoreViewModel;
import com.evnovo.evnevia.ui.device.LoadMoreView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import evnevia.core.bean.Recipe;
import evnevia.core.widget.LoadingView;
import evnevia.core.widget.SwipeRefreshLayout;

public class MyStoreActivity extends BaseActivity<ActivityMyStoreBinding, MyStoreViewModel> implements IRefresh {
    private LoadingView loading;
    /**
     * Starts at 1; only the observer advances it and only refresh or restart resets it.
     */
    private int PAGE_INDEX = 1;
    private final int PAGE_SIZE = 20;
    private MyStoreAdapter myStoreAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_store;
    }

    @Override
    public int initVariableId() {
        return BR.MyStoreViewModel;
    }

    @Override
    public void initView() {
        super.initView();
        loading = binding.classifyLoading;
        initRecycleManger();
    }

    @Override
    public void initData() {
        super.initData();
        // Shows the loading view until the first list arrives.
        loading.setLoading(0);
        viewModel.getDataList(PAGE_INDEX, PAGE_SIZE);

        viewModel.setWeakReference(this);
        viewModel.getStoreList().observe(this, new Observer<List<Recipe>>() {
            @Override
            public void onChanged(List<Recipe> recipeList) {
                loading.hide();
                // Resets the footer and the refresh spinner before the result is checked; the
                // calls below set the final state.
                binding.recycleView.loadMoreFinish(true, false);
                binding.refreshLayout.setRefreshing(false);
                if(recipeList != null && recipeList.size() > 0) {
                    PAGE_INDEX ++;
                    // After the increment, (PAGE_INDEX - 1) * PAGE_SIZE is the number of rows that
                    // the pages fetched so far could fill. On the first page, PAGE_INDEX becomes 2
                    // and the limit is 20: 15 rows gives (false, false), so there is no more to
                    // load, while 20 rows gives (false, true), so load-more stays on.
                    if(recipeList.size() > 0 && recipeList.size() < (PAGE_INDEX - 1) * PAGE_SIZE) {
                        binding.recycleView.loadMoreFinish(false, false);
                    }else {
                        binding.recycleView.loadMoreFinish(false, true);
                    }

                    // setData replaces the whole list, so each delivered list is treated as the
                    // full set up to the current page.
                    myStoreAdapter.setData(recipeList);
                }else {
                    // PAGE_INDEX is still 1 when nothing has arrived since the last reset, so the
                    // empty image shows and the grid is cleared; on later pages an empty result
                    // only ends loading.
                    if(PAGE_INDEX == 1) {
                        loading.setEmptyImage(R.drawable.blank_nolike_nor);
                        loading.setLoadingImageEmpty(R.string.my_store_no_data);
                        binding.recycleView.loadMoreFinish(true, false);
                        myStoreAdapter.setData(null);
                    }else {
                        binding.recycleView.loadMoreFinish(true, false);
                    }
                }
            }
        });
        binding.titleBar.setBackTouch(v -> finish());
    }

    private void initRecycleManger() {
        binding.recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        myStoreAdapter = new MyStoreAdapter();
        binding.setAdapter(myStoreAdapter);
        // The adapter is given both to the binding and directly to the SwipeRecyclerView.
        binding.recycleView.setAdapter(myStoreAdapter);
        LoadMoreView loadMoreView = new LoadMoreView(this);
        binding.recycleView.addFooterView(loadMoreView);
        binding.recycleView.setLoadMoreView(loadMoreView);
        binding.recycleView.setLoadMoreListener(loadMoreListener);
        // (false, true) starts with the list marked not empty and more to load, so scrolling to
        // the end can trigger the first load-more.
        binding.recycleView.loadMoreFinish(false, true);
        binding.refreshLayout.setOnRefreshListener(onRefreshListener);
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A refresh starts again from page 1; the observer advances the page when data comes
            // back.
            PAGE_INDEX = 1;
            viewModel.getDataList(PAGE_INDEX, PAGE_SIZE);
        }
    };

    private SwipeRecyclerView.LoadMoreListener loadMoreListener = new SwipeRecyclerView.LoadMoreListener() {

        @Override
        public void onLoadMore() {
            // Requests the page already advanced by the last observer call.
            viewModel.getDataList(PAGE_INDEX, PAGE_SIZE);
        }
    };

    @Override
    public void iNoMoreData() {
        loading.hide();
        binding.refreshLayout.setRefreshing(false);
        binding.recycleView.loadMoreFinish(true, false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from the first page on return, so recipes removed elsewhere drop out.
        PAGE_INDEX = 1;
        viewModel.getDataList(PAGE_INDEX, PAGE_SIZE);
    }
}
