/*
 * Shows a two-page topic screen, with comment and like fragments in a ViewPager and two tab labels
 * above it. onCreate reads the topic and user ids from the launching intent, wires the back and
 * tab clicks, then installs the pager adapter. Tapping a tab moves the pager, and each page change
 * recolours the tabs so the selected one is white and the other is 40% transparent white. Both
 * paths report analytics, so a tab tap that changes the page logs a click event and a page-change
 * event.
 */
package com.evnovo.evnevia.module.topic.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.adapter.ShareFragmentAdapter;
import com.evnovo.evnevia.abc.topic.TopicCommentFragment;
import com.evnovo.evnevia.abc.topic.TopicLikeFragment;
import evnevia.core.utils.LogUtil;
import com.evnovo.evnevia.common.BaseActivity;
import com.evnovo.evnevia.common.Analytics;

public class TopicOperationActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "TopicOperationActivity";
    private ViewPager viewPager;
    /**
     * Set once in readIntentExtras; stays 0 when the intent has no "topicId" extra.
     */
    private long topicId;
    /**
     * Set once in readIntentExtras; stays 0 when the intent has no "userId" extra.
     */
    private long userId;

    /**
     * Public so other code holding this activity can read the ids; both are 0 until onCreate has
     * run readIntentExtras.
     */
    public long getTopicId() {
        return this.topicId;
    }

    public long getTopicUserId() {
        return this.userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.trackPage("话题 评论 点赞");
        setContentView(R.layout.common_double_tab_layout);
        // Extras are read before the fragments and adapter are built, so the ids are already set
        // when the fragments attach.
        readIntentExtras();

        viewPager = (ViewPager) findViewById(R.id.commont_viewpager);

        backButton = (ImageView) findViewById(R.id.image_back);
        backButton.setOnClickListener(this);
        tabOneText = (TextView) findViewById(R.id.tab_one);
        tabOneText.setOnClickListener(this);
        tabTwoText = (TextView) findViewById(R.id.tab_two);
        tabTwoText.setOnClickListener(this);

        // Array order fixes the page indices: 0 is comments and 1 is likes, matching tab_one and
        // tab_two in onClick and onPageSelected.
        Fragment fragments[] = new Fragment[]{new TopicCommentFragment(), new TopicLikeFragment()};
        String titles[] = new String[]{"1", "2"};
        ShareFragmentAdapter adapter = new ShareFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d("position:" + position);
                // Only indices 0 and 1 exist, so any other position changes nothing; the selected
                // tab turns white and the other is dimmed.
                if (position == 0) {
                    tabOneText.setTextColor(getResources().getColor(R.color.white));
                    tabTwoText.setTextColor(getResources().getColor(R.color.white_40_transparent));
                    Analytics.trackEvent("话题", "滑动", "评论");
                } else if (position == 1) {
                    tabTwoText.setTextColor(getResources().getColor(R.color.white));
                    tabOneText.setTextColor(getResources().getColor(R.color.white_40_transparent));
                    Analytics.trackEvent("话题", "滑动", "点赞");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void readIntentExtras() {
        topicId = getIntent().getLongExtra("topicId", 0);
        userId = getIntent().getLongExtra("userId", 0);
    }

    private TextView tabOneText;
    private TextView tabTwoText;
    private ImageView backButton;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                // finish() only schedules the close, so the analytics call after it still runs.
                finish();
                Analytics.trackEvent("话题", "点击返回", "返回");
                break;

            case R.id.tab_one:
                viewPager.setCurrentItem(0);
                Analytics.trackEvent("话题", "点击评论", "评论");
                break;

            case R.id.tab_two:
                viewPager.setCurrentItem(1);
                Analytics.trackEvent("话题", "点击点赞", "点赞");
                break;

            default:
                break;
        }
    }
}
