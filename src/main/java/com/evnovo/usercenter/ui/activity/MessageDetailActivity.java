/*
 * Shows one system message, which is passed in through the "systemMsgInfo" extra. initView writes
 * the message's title, the date part of its creation time and its body into the layout. The back
 * control closes the page.
 */
package com.evnovo.usercenter.ui.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.bean.SystemMsgInfo;
import com.evnovo.usercenter.databinding.ActivityMessageDetailBinding;
import com.evnovo.usercenter.ui.model.MessageDetailViewModel;

/**
 * 消息详情页面
 */
public class MessageDetailActivity extends BaseActivity<ActivityMessageDetailBinding, MessageDetailViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_message_detail;
    }


    @Override
    public int initVariableId() {
        return BR.MessageDetailViewModel;
    }

    /**
     * Filled from the launching Intent before initView, which reads it directly, so it must be
     * present.
     */
    @Autowired(name = "systemMsgInfo")
    SystemMsgInfo systemMsgInfo;

    @Override
    public void initView() {
        super.initView();
        binding.tvActionTitle.setText(systemMsgInfo.title);
        // Keeps the first 10 characters, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd". A string
        // shorter than 10 characters throws StringIndexOutOfBoundsException.
        binding.tvTime.setText(systemMsgInfo.createTime.substring(0,10));
        binding.tvContent.setText(systemMsgInfo.content);
        binding.titleBar.setBackTouch(view -> finish());
    }
}
