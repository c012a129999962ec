/*
 * Shows the message center and binds MessageViewModel to the layout through BR.MessageViewModel.
 * Tapping the system news row opens the system message list by its router path, and the title
 * bar's back control closes the screen.
 */
package com.evnovo.usercenter.ui.activity;

import android.os.Bundle;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.databinding.ActivityMessageBinding;
import com.evnovo.usercenter.ui.model.MessageViewModel;

import evnevia.core.router.RouterActivityPath;

/**
 * 消息页面
 */
public class MessageActivity extends BaseActivity<ActivityMessageBinding, MessageViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_message;
    }

    @Override
    public int initVariableId() {
        return BR.MessageViewModel;
    }

    @Override
    public void initView() {
        super.initView();
        // Navigation goes through the router path, not a direct class reference.
        binding.rlSystemNews.setOnClickListener(view -> RouterActivityPath.startActivity("/message/SystemMessageActivity"));
        binding.titleBar.setBackTouch(view -> finish());
    }
}
