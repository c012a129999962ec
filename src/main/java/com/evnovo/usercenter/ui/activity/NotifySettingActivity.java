/*
 * Notification settings screen. It binds the view model's notify state to the layout, and each of
 * its three checkboxes writes its own flag into that state. initData loads the stored settings
 * through getNotifyStateApi, and onDestroy saves them with updateNotifyState.
 */
package com.evnovo.usercenter.ui.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.databinding.ActivityNotifySettingBinding;
import com.evnovo.usercenter.ui.model.NotifySettingViewModel;

/**
 * @funcion：消息设置
 */
public class NotifySettingActivity extends BaseActivity<ActivityNotifySettingBinding, NotifySettingViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_notify_setting;
    }

    @Override
    public int initVariableId() {
        // No variable id is returned, so the state object is bound by hand in initView.
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
        // The checkbox listeners write into the object bound here through
        // binding.getNotifyState().
        binding.setVariable(BR.NotifyState, viewModel.getNotifyState());
        viewModel.getNotifyState();

        binding.cbChoiceMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes stay in the bound state object; nothing is sent until the screen is
                // destroyed.
                binding.getNotifyState().setChoiceMsg(isChecked);
            }
        });
        binding.cbCook.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                binding.getNotifyState().setCookFinishMsg(isChecked);
            }
        });
        binding.cbChoiceActivity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                binding.getNotifyState().setActivityMsg(isChecked);
            }
        });
        binding.titleBar.setBackTouch(v-> finish());
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.getNotifyStateApi();
    }

    @Override
    protected void onDestroy() {
        // Saves the settings once on exit, before the base class tears down.
        viewModel.updateNotifyState();
        super.onDestroy();
    }
}
