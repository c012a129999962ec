/*
 * Lists system messages page by page. initView requests page PAGE_INDEX of PAGE_SIZE items from
 * the view model and observes its result. Pull-to-refresh resets to page 1, and load-more requests
 * the current page. Every delivered result ends both refresh animations and advances PAGE_INDEX,
 * so the observer and the listeners share that counter. Tapping an item marks it read, reports it
 * through the view model and opens the message detail route.
 */
package com.evnovo.usercenter.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.adapter.SystemMessageAdapter;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.bean.SystemMsgInfo;
import com.evnovo.usercenter.databinding.ActivitySystemMessageBinding;
import com.evnovo.usercenter.ui.interfaces.IRefresh;
import com.evnovo.usercenter.ui.model.SystemMessageViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import evnevia.core.router.RouterActivityPath;
import evnevia.core.widget.LoadingView;

/**
 * Title: SystemMessageActivity
 * 系统消息
 */
public class SystemMessageActivity extends BaseActivity<ActivitySystemMessageBinding, SystemMessageViewModel> implements IRefresh {
    private SystemMessageAdapter systemMessageAdapter;
    private LoadingView loading;
    /**
     * Next page to request, starting at 1. Refresh resets it, and each observed result increments
     * it, including empty ones.
     */
    private int PAGE_INDEX = 1;
    private final int PAGE_SIZE = 20;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_system_message;
    }

    @Override
    public int initVariableId() {
        return BR.SystemMessageViewModel;
    }

    @Override
    public void initView() {
        super.initView();
        initRecycleManger();
        loading = binding.classifyLoading;
        viewModel.getSystemMsgData(PAGE_INDEX, PAGE_SIZE);

        viewModel.getSystemMsg().observe(this, (List<SystemMsgInfo> systemMsgInfos) -> {
            binding.refreshLayout.finishLoadMore(true);
            binding.refreshLayout.finishRefresh(true);
            if (systemMsgInfos != null && systemMsgInfos.size() > 0) {
                // Each non-empty page replaces the whole list instead of being appended. Example:
                // page 1 with 20 items, then page 2 with 5 items, leaves 5 rows shown.
                systemMessageAdapter.getData().clear();
                systemMessageAdapter.setNewData(systemMsgInfos);
            } else {
                // An empty first page shows the empty-state image and text, turns off load-more
                // and empties the list. An empty later page changes nothing, but the counter still
                // advances.
                if (PAGE_INDEX == 1) {
                    loading.setEmptyImage(R.drawable.blank_nomessage_nor);
                    loading.setLoadingImageEmpty(R.string.system_no_data);
                    binding.refreshLayout.setNoMoreData(true);
                    binding.refreshLayout.setEnableLoadMore(false);
                    systemMessageAdapter.setNewData(null);
                }
            }
            // Example: the initial load asks for page 1, this moves the counter to 2, and the next
            // load-more asks for page 2.
            PAGE_INDEX++;
        });
        binding.titleBar.setBackTouch(v -> finish());
    }

    private void initRecycleManger() {
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows arrive only through the observer set up in initView.
        systemMessageAdapter = new SystemMessageAdapter(null);
        binding.setAdapter(systemMessageAdapter);
        viewModel.setWeakReference(this);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Returns to page 1 with load-more enabled again, undoing a stop left by an empty
                // first page or by iNoMoreData.
                PAGE_INDEX = 1;
                binding.refreshLayout.setNoMoreData(false);
                binding.refreshLayout.setEnableLoadMore(true);
                viewModel.getSystemMsgData(PAGE_INDEX, PAGE_SIZE);
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses PAGE_INDEX as already advanced by the previous result.
                viewModel.getSystemMsgData(PAGE_INDEX, PAGE_SIZE);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        systemMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the item up in the adapter's own list by position.
                SystemMsgInfo systemMsgInfo = (SystemMsgInfo) adapter.getItem(position);
                // Sets the read flag on the adapter's own item, so the redraw in onRestart can
                // reflect it.
                systemMsgInfo.read = "1";
                viewModel.addSystemMsg(systemMsgInfo.id);
                // Opens the detail screen by route path, passing the message under the
                // "systemMsgInfo" key.
                RouterActivityPath.startActivity("/message/MessageDetailActivity", "systemMsgInfo", systemMsgInfo);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (systemMessageAdapter != null) {
            // Redraws every row on return, so changes made to items, such as the read flag, become
            // visible.
            systemMessageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void iNoMoreData() {
        // Ends the load-more animation and marks the list as finished, so no further pages are
        // requested until a refresh re-enables loading.
        binding.refreshLayout.finishLoadMore(true);
        binding.refreshLayout.setNoMoreData(true);
    }
}
