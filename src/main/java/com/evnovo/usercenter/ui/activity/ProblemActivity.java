/*
 * Lists question categories from ProblemViewModel and opens the entries of a tapped category.
 * initView sets up the list, asks the view model for data and observes getPorblem, replacing the
 * adapter's data on each change. A tap sends that category's faqContents as the "problemInfo"
 * extra to the "/problem/ProblemChildActivity" route.
 */
package com.evnovo.usercenter.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.adapter.ProblemAdapter;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.bean.ProblemParentInfo;
import com.evnovo.usercenter.databinding.ActivityProblemBinding;
import com.evnovo.usercenter.ui.model.ProblemViewModel;

import java.util.List;

import evnevia.core.router.RouterActivityPath;

public class ProblemActivity extends BaseActivity<ActivityProblemBinding,ProblemViewModel> {

    private ProblemAdapter problemAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_problem;
    }

    @Override
    public int initVariableId() {
        return BR.ProblemViewModel;
    }

    @Override
    public void initView() {
        super.initView();
        // Has to run before the observer is added, since onChanged writes to problemAdapter.
        initRecycleManger();
        viewModel.getProblemData();

        viewModel.getPorblem().observe(this, new Observer<List<ProblemParentInfo>>() {
            @Override
            public void onChanged(List<ProblemParentInfo> list) {
                problemAdapter.setNewData(list);

            }
        });
        // 标题栏初始化
        binding.titleBar.setBackTouch(v -> finish());
    }

    private void initRecycleManger() {
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the layout receives the adapter through the binding variable, and
        // pull-to-refresh and load-more are both switched off.
        problemAdapter = new ProblemAdapter(null);
        binding.setAdapter(problemAdapter);
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        super.initData();
        // Relies on problemAdapter created in initView. position indexes the view model's current
        // list, which is the same list last passed to setNewData.
        problemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RouterActivityPath.startActivity("/problem/ProblemChildActivity", "problemInfo", viewModel.getPorblem().getValue().get(position).faqContents);

            }
        });
    }

}
