/*
 * Shows one common-question entry. The layout and binding variable are handed to the base
 * activity. initView then copies the injected ProblemInfo's title, creation time and url into text
 * views, and wires the title bar's back action to close the screen.
 */
package com.evnovo.usercenter.ui.activity;

import android.os.Bundle;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.bean.ProblemInfo;
import com.evnovo.usercenter.databinding.ActivityProblemDetailBinding;
import com.evnovo.usercenter.ui.model.ProblemDetailViewModel;

/**
 * 常见问题详情
 */
public class ProblemDetailActivity extends BaseActivity<ActivityProblemDetailBinding, ProblemDetailViewModel> {

    /**
     * Set by the injector from the "problemInfo" Intent extra. It must be non-null by initView,
     * which dereferences it without a check.
     */
    ProblemInfo problemInfo;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_problem_detail;
    }

    @Override
    public int initVariableId() {
        return BR.ProblemDetailViewModel;
    }

    @Override
    public void initView() {
        super.initView();
        binding.tvActionTitle.setText(problemInfo.title);
        binding.tvTime.setText(problemInfo.createTime);
        binding.tvContent.setText(problemInfo.url);
        binding.titleBar.setBackTouch(v -> finish());
    }
}
