/*
 * Form for posting a new discussion question. A text watcher enables the title bar's right text
 * once trimmed input is non-empty, keeps input within 500 characters, and updates the count label;
 * the right text calls addDiscussion, which sends the question through RecipeManager and closes on
 * success. Back with unsent text opens a confirm popup whose submit closes the screen. The
 * keyboard is shown 500 ms after each resume and hidden on pause and on focus loss.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.DiscussionInfo;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;
import com.evnovo.evnevia.ui.old.shoot.manager.RecipeManager;

import evnevia.core.base.BaseApplication;
import evnevia.core.http.HttpCallback;
import evnevia.core.utils.KeyboardUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.core.widget.RemindMessagePopup;
import evnevia.core.widget.TitleBar;

/**
 * @Description 美食讨论 提交问题
 */
public class DiscussionSubmitActivity extends BaseActivity {

    private TitleBar mTitleBar; // 标题

    private TextView mTvCount; // 计数

    private EditText mEtContent; // 提问内容

    private RemindMessagePopup mRemindMessagePopup; // 返回提示框

    /**
     * Submit text from the title bar; it is fetched in initView, so initView must run before
     * initData uses it.
     */
    private TextView rightTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion_submit);
        initView();
        initData();
        initListener();

    }

    private void initListener() {
        // 后退
        mTitleBar.setBackTouch(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // 提交
        mTitleBar.setRightTouch(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addDiscussion();
            }
        });
        // editText 离开焦点 隐藏键盘
        mEtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    KeyboardUtils.hideSoftInput(mEtContent);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Whitespace-only input counts as empty and leaves at once without the popup.
        if (mEtContent.getText().toString().trim().length() <= 0) {
            super.onBackPressed();
        } else {
            KeyboardUtils.hideSoftInput(mEtContent);
            showPopup();
        }
    }

    // 显示弹窗
    private void showPopup() {
        // The popup is created on first use and reused afterwards.
        if (mRemindMessagePopup == null) {
            mRemindMessagePopup = new RemindMessagePopup(this, 128);
        }
        mRemindMessagePopup.showAtCenter();
        mRemindMessagePopup.setOnClickSubmit(new RemindMessagePopup.OnClickSubmit() {
            @Override
            public void onClick(Object object) {
                DiscussionSubmitActivity.this.finish();
            }
        });
    }

    // 提交问题
    private void addDiscussion() {
        String content = mEtContent.getText().toString().trim();
        // Whitespace-only text is ignored here even though the watcher already disables the button
        // for it.
        if (content.length() <= 0) {
            return;
        }
        DiscussionInfo discussionInfo = new DiscussionInfo();
        discussionInfo.question = content;
        // Only the question is filled in on the new object.
        RecipeManager.getInstance().addDiscussion(discussionInfo, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showToast(BaseApplication.getAppContext(), R.string.discussion_submit_success);
                DiscussionSubmitActivity.this.finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the screen stays open with the text intact, so the user can submit
                // again.
                ToastUtils.showToast(BaseApplication.getAppContext(), R.string.discussion_submit_fail);
            }
        });
    }

    private void initView() {
        mEtContent = findViewById(R.id.et_content);
        mTvCount = findViewById(R.id.tv_count);
        mTitleBar = findViewById(R.id.titleBar);
        rightTv = mTitleBar.getRightTv();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 延迟弹出键盘
        mEtContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(mEtContent);
            }
        }, 500);

    }

    private void initData() {
        // 禁用 修改 color
        rightTv.setEnabled(false);
        rightTv.setTextColor(getResources().getColor(R.color.main_un_color));
        // 显示数值
        mTvCount.setText(String.format(getResources().getString(R.string.feedback_destribe_sum), 0));
        mEtContent.addTextChangedListener(new TextWatcher() {
            // Last text that passed the 500-character check; it is put back when input goes over
            // the limit.
            String str = null;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                //判断输入框是否有内容
                if (content.length() > 0) {
                    rightTv.setEnabled(true);
                    rightTv.setTextColor(getResources().getColor(R.color.main_font_color));
                } else {
                    rightTv.setEnabled(false);
                    rightTv.setTextColor(getResources().getColor(R.color.main_un_color));
                }

                //判断textView字数
                if (content.length() <= 500) {
                    str = s.toString();
                } else {
                    // 首次输入即超长时没有可恢复的内容
                    if (str == null) {
                        str = "";
                    }
                    mEtContent.setText(str);
                    mEtContent.setSelection(str.length());
                }
                if (str != null) {
                    // The label shows the trimmed length of the accepted text, not of what was
                    // just typed.
                    mTvCount.setText(String.format(getResources().getString(R.string.feedback_destribe_sum), str.trim().length()));
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(mEtContent);
    }

}
