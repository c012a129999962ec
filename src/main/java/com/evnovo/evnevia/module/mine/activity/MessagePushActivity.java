/*
 * Shows three message pages (community, device and preferential) in a ViewPager under a header row
 * of three text tabs. Tapping a tab calls selectTab, which recolours the tabs and moves the pager.
 * Swiping makes the pager call onPageSelected, which only recolours. On creation it also reports
 * the page view to Analytics and calls ahacClient.readCommunityMessage, only logging the outcome.
 */
package com.evnovo.evnevia.module.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.callback.MesgCallback;
import com.evnovo.evnevia.abc.mine.DeviceFragment;
import com.evnovo.evnevia.abc.mine.MessageCenterFragment;
import com.evnovo.evnevia.abc.mine.PreferentialFragment;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.evnovo.evnevia.common.Analytics;

import java.util.ArrayList;
import java.util.List;
import evnevia.core.utils.LogUtil;

public class MessagePushActivity extends CMBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private List<Fragment> fragments;
    /**
     * Indexed like fragments (0 community, 1 device, 2 preferential), and selectTab depends on
     * that match.
     */
    private TextView[] tabs;
    private ViewPager viewPager;
    private MessageCenterFragment communityFragment;
    private DeviceFragment deviceFragment;
    private PreferentialFragment preferentialFragment;
    private LinearLayout headLayout;
    private final String TAG = "CMK.MessagePushActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mesg);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.my_bg));

        initViews();
        initPager();

        Analytics.trackPage("消息中心");
    }

    private void initViews() {
        fragments = new ArrayList<>();
        communityFragment = new MessageCenterFragment();
        deviceFragment = new DeviceFragment();
        preferentialFragment = new PreferentialFragment();

        headLayout = (LinearLayout) findViewById(R.id.mesg_head);
        LinearLayout msgMainLayout = (LinearLayout) findViewById(R.id.mesg_main);
        viewPager = (ViewPager) findViewById(R.id.mesg_viewPage);

        TextView communityTitle = (TextView) findViewById(R.id.mesg_btn_community);
        TextView deviceTitle = (TextView) findViewById(R.id.mesg_btn_device);
        TextView preferentialTitle = (TextView) findViewById(R.id.mesg_btn_preferential);
        tabs = new TextView[3];
        tabs[0] = communityTitle;
        tabs[1] = deviceTitle;
        tabs[2] = preferentialTitle;
        headLayout.setBackgroundColor(getResources().getColor(R.color.my_bg));

        preferentialTitle.setOnClickListener(this);
        deviceTitle.setOnClickListener(this);
        communityTitle.setOnClickListener(this);
        findViewById(R.id.head_back).setOnClickListener(this);

        viewPager.addOnPageChangeListener(this);
    }

    private void initPager() {
        fragments.add(communityFragment);
        fragments.add(deviceFragment);
        fragments.add(preferentialFragment);
        // The adapter serves the three fragments built in initViews, so the page count follows
        // fragments.size().
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        viewPager.setCurrentItem(0);

        // The callback only logs, and no view state depends on its result.
        ahacClient.readCommunityMessage(new MesgCallback() {
            @Override
            public void onSuccess() {
                LogUtil.i("onSuccess readCommunityMesg ");
            }

            @Override
            public void onFailure(int code, String error) {
                LogUtil.i("onFailure  datas=[ code=" + code + ",error=" + error + " ]");
            }
        });
    }

    /**
     * Colours tabs[position] white and the others white_40_transparent. When isSmooth is true, the
     * pager also jumps to position without animation, because the second argument is false. When
     * it is false, only the colours change.
     */
    private void selectTab(int position, boolean isSmooth) {
        for (int i = 0; i < tabs.length; i++) {
            if (i == position) {
                tabs[i].setTextColor(Color.WHITE);
            } else {
                tabs[i].setTextColor(getResources().getColor(R.color.white_40_transparent));
            }
        }

        if (isSmooth && viewPager != null) {
            viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Passes false, because the pager is already on this page and only the tab colours need
        // updating.
        selectTab(position, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Switches only between GONE and VISIBLE, so a header that is currently INVISIBLE is left
     * unchanged either way.
     */
    public void setHeadVisible(boolean isVisible) {
        int visible = headLayout.getVisibility();
        if (isVisible) {
            if (visible == View.GONE) {
                headLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (visible == View.VISIBLE) {
                headLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Tracked after super.onBackPressed, so the back tap is recorded even as the activity
        // closes.
        Analytics.trackEvent("消息中心", "返回", "返回");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The header back button goes through onBackPressed, so its tap is tracked too.
            case R.id.head_back:
                onBackPressed();
                break;
            case R.id.mesg_btn_community:
                selectTab(0, true);
                break;
            case R.id.mesg_btn_device:
                selectTab(1, true);
                break;
            case R.id.mesg_btn_preferential:
                selectTab(2, true);
                break;
            default:
                break;
        }
    }
}
