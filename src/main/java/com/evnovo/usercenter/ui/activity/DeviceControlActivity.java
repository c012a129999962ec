/*
 * Paged list of system messages. initView sets up the RecyclerView and refresh layout, requests
 * page 1, and observes the ViewModel's LiveData. Each emission replaces the whole adapter list and
 * advances PAGE_INDEX. Pull-to-refresh resets PAGE_INDEX to 1, and load-more requests the current
 * PAGE_INDEX, both through getSystemMsgData. initData uses the adapter that initRecycleManger
 * creates, so it depends on initView having run first.
 */
package com.evnovo.usercenter.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.adapter.DeviceControlAdapter;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.bean.SystemMsgInfo;
import com.evnovo.usercenter.databinding.ActivityDeviceControlBinding;
import com.evnovo.usercenter.ui.model.DeviceControlViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import evnevia.core.router.RouterActivityPath;

/**
 * 设备控制界面
 *
 */
public class DeviceControlActivity extends BaseActivity<ActivityDeviceControlBinding, DeviceControlViewModel> {
    private DeviceControlAdapter deviceAdapter;
    /**
     * Next page to request. It is reset to 1 on refresh and incremented once per LiveData
     * emission, so after the first load it is 2.
     */
    private int PAGE_INDEX = 1;
    private final int PAGE_SIZE = 1;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_device_control;
    }

    @Override
    public int initVariableId() {
        return BR.DeviceControlViewModel;
    }

    @Override
    public void initView() {
        super.initView();
        initRecycleManger();
        viewModel.getSystemMsgData(PAGE_INDEX, PAGE_SIZE);
        //获取动态消息
        viewModel.getSystemMsg().observe(this, new Observer<List<SystemMsgInfo>>() {
            @Override
            public void onChanged(List<SystemMsgInfo> systemMsgInfos) {
                // Incremented on every emission, including the one that answers a refresh. A
                // refresh that sets PAGE_INDEX to 1 therefore leaves it at 2 afterwards.
                PAGE_INDEX++;
                binding.refreshLayout.finishLoadMore(true);
                binding.refreshLayout.finishRefresh(true);
                //控制是否没有更多
                if (systemMsgInfos != null && deviceAdapter.getData() != null && systemMsgInfos.size() == deviceAdapter.getData().size()) {
                    binding.refreshLayout.setNoMoreData(true);
                } else {
                    binding.refreshLayout.setNoMoreData(false);
                }
                // The adapter shows exactly the emitted list, which is why the click handler can
                // index getValue() with the adapter position.
                deviceAdapter.setNewData(systemMsgInfos);
            }
        });

        //返回
        binding.titleBar.setBackTouch(v -> finish());
    }

    private void initRecycleManger() {
        //初始化数据集合
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the first emission fills it.
        deviceAdapter = new DeviceControlAdapter(null);
        binding.setAdapter(deviceAdapter);
        //下拉刷新
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                PAGE_INDEX = 1;
                viewModel.getSystemMsgData(PAGE_INDEX, PAGE_SIZE);

            }
        });
        //加载更多
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.getSystemMsgData(PAGE_INDEX, PAGE_SIZE);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        //点击监听
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转详情
                RouterActivityPath.startActivity("/message/MessageDetailActivity", "systemMsgInfo", viewModel.getSystemMsg().getValue().get(position));
            }
        });
    }

}
