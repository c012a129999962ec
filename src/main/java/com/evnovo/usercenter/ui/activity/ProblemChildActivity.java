/*
 * Shows the entries of one question category and opens a tapped entry in WebViewActivity. The
 * entries come from the "problemInfo" extra sent by ProblemActivity. initView builds the adapter
 * from them with refresh and load-more disabled, and initData adds the click handler that opens
 * the entry's url with its title.
 */
package com.evnovo.usercenter.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.adapter.ProblemChildAdapter;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.bean.ProblemInfo;
import com.evnovo.usercenter.databinding.ActivityChildProblemBinding;
import evnevia.core.WebViewActivity;
import com.evnovo.usercenter.ui.model.ProblemChildViewModel;

import java.util.ArrayList;

public class ProblemChildActivity extends BaseActivity<ActivityChildProblemBinding,ProblemChildViewModel> {

    private ProblemChildAdapter problemChildAdapter;
    /**
     * Assigned by ProblemChildActivity$$ARouter$$Autowired.inject, which needs package access. It
     * has to be set before initView, because the adapter is built from it.
     */
    @Autowired
    ArrayList<ProblemInfo> list;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_child_problem;
    }

    @Override
    public int initVariableId() {
        return BR.ProblemChildViewModel;
    }

    @Override
    public void initView() {
        super.initView();

        initRecycleManger();
        // 标题栏初始化
        binding.titleBar.setBackTouch(v -> finish());
    }

    private void initRecycleManger(){
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        problemChildAdapter = new ProblemChildAdapter(list);
        binding.setAdapter(problemChildAdapter);
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        super.initData();

        problemChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from list rather than from the adapter; the two match because the adapter
                // was created from this list.
                ProblemInfo problemInfo = list.get(position);
                WebViewActivity.startActivity(ProblemChildActivity.this,problemInfo.url,problemInfo.title);
            }
        });
    }

    @Override
    public void initParam() {
        super.initParam();

    }
}
