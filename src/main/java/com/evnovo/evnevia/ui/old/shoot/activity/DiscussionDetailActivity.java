/*
 * Shows one discussion passed in through the "discussionInfo" intent extra and lets the user like
 * it. onCreate binds the views, then initData draws the extra through updateUI, wires the like and
 * history buttons, and asks RecipeManager for fresh details that replace the stored object and
 * redraw the screen. The discussionInfo field is shared state: the detail response overwrites it
 * and the like callback changes its admireCount. Liking and opening the user's own discussions
 * both need a stored account JSON; without one the login screen opens instead. Only one like
 * request runs at a time.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.DiscussionInfo;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;
import com.evnovo.evnevia.ui.old.shoot.manager.RecipeManager;

import evnevia.core.http.HttpCallback;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.Utils;
import evnevia.core.widget.TitleBar;

/**
 * @Description 讨论详情
 */
public class DiscussionDetailActivity extends BaseActivity {

    private TitleBar mTitleBar; // 标题栏

    private ImageView mUserHeadPic; // 用户头像

    private TextView mTvUserName; // 用户昵称

    private TextView mTvUserDiscussion; // 讨论的问题

    private TextView mTvDiscussionTime; // 讨论时间

    private ImageView mOfficialHeadPic; // 小厨房头像

    private TextView mTvOfficialName; // 小厨房昵称

    private TextView mTvOfficialDesc; // 小厨房讨论内容

    private ImageView mTvGoodPic; // 赞 图片

    private TextView mTvGoodNum; // 点赞数

    private LinearLayout mLlGood; // 赞 容器

    private ImageView mIvAncrown; // 皇冠

    private Group mGroup; // 是否回复的容器

    private DiscussionInfo discussionInfo; // 讨论的信息

    /**
     * True while a like request is in flight; discussionAdmire returns early while it is set, and
     * both callbacks clear it. It is separate from DiscussionInfo.isAdmire, which says whether the
     * user has liked.
     */
    private boolean isAdmire; // 点赞是否在网络请求中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion_detail);
        // initView must run first because initData writes into the views through updateUI.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mTitleBar = findViewById(R.id.titleBar);
        mTitleBar.setRightResource(R.drawable.nav_btn_history);
        mUserHeadPic = findViewById(R.id.user_head_pic);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvUserDiscussion = findViewById(R.id.tv_user_discussion);
        mTvDiscussionTime = findViewById(R.id.tv_discussion_time);
        mOfficialHeadPic = findViewById(R.id.official_head_pic);
        mTvOfficialName = findViewById(R.id.tv_official_name);
        mTvOfficialDesc = findViewById(R.id.tv_official_desc);
        mTvGoodPic = findViewById(R.id.tv_good_pic);
        mTvGoodNum = findViewById(R.id.tv_good_num);
        mLlGood = findViewById(R.id.ll_good);
        mIvAncrown = findViewById(R.id.iv_ancrown);
        mGroup = findViewById(R.id.group_reply);
    }

    private void initData() {
        // The extra is dereferenced straight away, so this activity needs it; the null check in
        // discussionDetail does not cover this line.
        discussionInfo = getIntent().getParcelableExtra("discussionInfo");
        // 用户的图
        if (discussionInfo.publishUserIconUrl != null) {
            // Only the asker's icon is null-checked; the reply icon URL is passed on as it is.
            GlideUtils.showCircle(discussionInfo.publishUserIconUrl, mUserHeadPic);
        }
        // 官网图
        GlideUtils.showCircle(discussionInfo.replyUserIconUrl, mOfficialHeadPic);

        // The first draw uses the intent data so the screen is filled while discussionDetail waits
        // for the server.
        updateUI(discussionInfo);

        // 点赞
        mLlGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty account JSON is treated as logged out.
                if (TextUtils.isEmpty(SPUtils.getInstance().getAccountJson())) {
                    // 未登录
                    RouterActivityPath.startLoginActivity();
                    return;
                }
                discussionAdmire();
            }
        });


        mTitleBar.setRightImageTouch(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(SPUtils.getInstance().getAccountJson())) {
                    // 未登录
                    RouterActivityPath.startLoginActivity();
                    return;
                }
                startActivity(new Intent(getContext(), MyDiscussionActivity.class));
            }
        });

        discussionDetail();
    }

    /**
     * Sets every view from the given info; it is called with the intent data and again with the
     * server's copy.
     */
    private void updateUI(DiscussionInfo discussionInfo) {
        // 提问者
        mTvUserName.setText(discussionInfo.publishUserNickName);
        // 问题
        mTvUserDiscussion.setText(discussionInfo.question);
        // 回复者昵称
        mTvOfficialName.setText(discussionInfo.replyUserNickName);
        // 回复内容
        mTvOfficialDesc.setText(discussionInfo.reply);
        // 管理员 1
        if ("1".equals(discussionInfo.accountType)) {
            mIvAncrown.setVisibility(View.VISIBLE);
            mTvOfficialName.setTextColor(getResources().getColor(R.color.color_ffb300));
        } else {
            mIvAncrown.setVisibility(View.GONE);
            mTvOfficialName.setTextColor(getResources().getColor(R.color.color_333333));
        }
        // 顶数
        if (discussionInfo.admireCount > 0) {
            mTvGoodNum.setText(Utils.lookNumber(discussionInfo.admireCount));
        } else {
            mTvGoodNum.setText(R.string.news_good);
        }
        // 是否点过赞
        if (discussionInfo.isAdmire) {
            mTvGoodPic.setBackgroundResource(R.drawable.ic_good_press);
        } else {
            mTvGoodPic.setBackgroundResource(R.drawable.ic_good_black2);
        }
        // 发布时间
        mTvDiscussionTime.setText(Utils.showDate(discussionInfo.createTime));
        // 是否有回复内容
        if (discussionInfo.isReply) {
            mGroup.setVisibility(View.VISIBLE);
        } else {
            mGroup.setVisibility(View.GONE);
        }
    }

    // 请求信息
    private void discussionDetail() {
        if (discussionInfo == null) {
            return;
        }
        // A failure is ignored, so the screen keeps showing the intent data.
        RecipeManager.getInstance().discussionDetail(discussionInfo.id, new HttpCallback<DiscussionInfo>() {
            @Override
            public void onSuccess(DiscussionInfo data) {
                if (data != null) {
                    // A null response leaves the current object and screen unchanged.
                    discussionInfo = data;
                    updateUI(discussionInfo);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    // 点赞
    private void discussionAdmire() {
        if (isAdmire) {
            return;
        }
        isAdmire = true;
        RecipeManager.getInstance().postDiscussionAdmire(discussionInfo.id, new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                isAdmire = false;
                // The Boolean result sets the new state: true turns the icon on and adds one,
                // false turns it off and takes one away. Example: count 1 and result false gives
                // 0, so the label falls back to news_good.
                if (data) {
                    mTvGoodPic.setBackgroundResource(R.drawable.ic_good_press);
                    discussionInfo.admireCount++;
                } else {
                    discussionInfo.admireCount--;
                    mTvGoodPic.setBackgroundResource(R.drawable.ic_good_black2);
                }
                if (discussionInfo.admireCount > 0) {
                    mTvGoodNum.setText(Utils.lookNumber(discussionInfo.admireCount));
                } else {
                    mTvGoodNum.setText(R.string.news_good);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure only the flag is cleared; icon and count stay as they were.
                isAdmire = false;
            }
        });
    }


    private void initListener() {
        mTitleBar.setBackTouch(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
