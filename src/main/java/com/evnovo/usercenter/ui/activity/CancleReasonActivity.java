/*
 * Collects the reason the user wants to cancel the account and submits it. Three option rows act
 * like radio buttons. Tapping one hides its plain row and shows its selected layout, plus an input
 * box for the second and third options, while the other two return to unselected. The tap also
 * records reasonType 1, 2 or 3. Each input box has a live character counter, and Finish sends the
 * mobile number, reasonType and, for types 2 and 3, the matching box's text to the view model's
 * loginOff.
 */
package com.evnovo.usercenter.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.databinding.ActivityCancleReasonBinding;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.ui.model.CancleReasonViewModel;

import evnevia.core.bean.UserInfo;
import evnevia.core.utils.ToastUtils;

public class CancleReasonActivity extends BaseActivity<ActivityCancleReasonBinding, CancleReasonViewModel> {

    private String editHintStr;
    /**
     * Zero until an option is tapped; Finish refuses to submit while it stays zero.
     */
    private int reasonType;
    private String reasonContent;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setActivityWeakReference(this);
        binding.titleBar.setBackTouch(v -> finish());

        // Each handler sets all three rows explicitly, so any earlier selection is cleared
        // whichever one was active.
        binding.tvNoUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.tvNoUse.setVisibility(View.GONE);
                binding.rlNoUseSelect.setVisibility(View.VISIBLE);

                reasonType = 1;

                binding.tvZwz.setVisibility(View.VISIBLE);
                binding.rlSelect.setVisibility(View.GONE);
                binding.etLayout.setVisibility(View.GONE);

                binding.tvOther.setVisibility(View.VISIBLE);
                binding.rlOtherSelect.setVisibility(View.GONE);
                binding.etOtherLayout.setVisibility(View.GONE);
            }
        });

        binding.tvZwz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.tvNoUse.setVisibility(View.VISIBLE);
                binding.rlNoUseSelect.setVisibility(View.GONE);

                binding.tvZwz.setVisibility(View.GONE);
                binding.rlSelect.setVisibility(View.VISIBLE);
                binding.etLayout.setVisibility(View.VISIBLE);
                reasonType = 2;

                binding.tvOther.setVisibility(View.VISIBLE);
                binding.rlOtherSelect.setVisibility(View.GONE);
                binding.etOtherLayout.setVisibility(View.GONE);
            }
        });

        binding.tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.tvNoUse.setVisibility(View.VISIBLE);
                binding.rlNoUseSelect.setVisibility(View.GONE);

                binding.tvZwz.setVisibility(View.VISIBLE);
                binding.rlSelect.setVisibility(View.GONE);
                binding.etLayout.setVisibility(View.GONE);

                binding.tvOther.setVisibility(View.GONE);
                binding.rlOtherSelect.setVisibility(View.VISIBLE);
                binding.etOtherLayout.setVisibility(View.VISIBLE);

                reasonType = 3;
            }
        });


        // Read before either watcher is attached, since both format their counters from it.
        editHintStr = getString(R.string.opinion_text_num);

        binding.edStr.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length through the format string, so 12 typed characters give
                // String.format(editHintStr, 12).
                binding.tvLimit.setText(String.format(editHintStr, s.length()));
            }
        });

        binding.edOtherStr.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvOtherLimit.setText(String.format(editHintStr, s.length()));
            }
        });


        binding.tvBtnFinish.setOnClickListener(v -> {
            // The toast asks the user to pick a reason first, and nothing is sent.
            if (reasonType == 0) {
                ToastUtils.showToast(CancleReasonActivity.this,"请先选择注销原因");
                return;
            }
            // Built fresh instead of reusing the stored user, so only the mobile, type and reason
            // are set on it.
            UserInfo userInfo = new UserInfo();
            userInfo.setMobile(AccountManger.getInstance().getUserInfo().getMobile());
            userInfo.type = reasonType;
            // Text left in a box whose option is no longer selected is ignored, and type 1 sets no
            // reason at all.
            if (reasonType == 2) {
                userInfo.reason = binding.edStr.getText().toString();
            } else if (reasonType == 3) {
                userInfo.reason = binding.edOtherStr.getText().toString();
            }
            viewModel.loginOff(userInfo);
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_cancle_reason;
    }

    @Override
    public int initVariableId() {
        return BR.CancleReasonViewModel;
    }


}
