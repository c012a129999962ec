/*
 * Hosts two swipeable pages, ShareDeviceFragment at index 0 and AcceptShareFragment at index 1,
 * with tappable header tabs that select them. Tapping a tab only moves the pager. A page-change
 * listener recolors the tabs, so the highlight follows both taps and swipes. The background and
 * status bar use the "color" extra, or my_bg when the "isMineFragment" extra is true.
 */
package com.evnovo.evnevia.module.mine.activity;

import android.os.Bundle;
import androidx.annotation.ColorRes;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.adapter.ShareFragmentAdapter;
import com.evnovo.evnevia.abc.fragment.AcceptShareFragment;
import com.evnovo.evnevia.abc.fragment.ShareDeviceFragment;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.evnovo.evnevia.common.Analytics;
import evnevia.core.utils.LogUtil;

public class DeviceShareActivity extends CMBaseActivity implements View.OnClickListener {
    private final String TAG = "CMK.DeviceShareActivity";
    private ViewPager viewPager;
    private ImageView backButton;
    private TextView shareTab, acceptTab;
    /**
     * Used only when the intent carries no "color" extra; either value is a resource id.
     */
    @ColorRes private int themeColor = R.color.color_70aacd;
    private LinearLayout headLayout, mainLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.trackPage("设备共享");
        setContentView(R.layout.legacy_device_share);
        themeColor = getIntent().getIntExtra("color", themeColor);
        boolean isMineFragment = getIntent().getBooleanExtra("isMineFragment", false);
        // Resolved once and then possibly replaced. For example, with isMineFragment true, my_bg
        // wins whatever "color" holds.
        int mColor = getResources().getColor(themeColor);
        LogUtil.d("onCreate  datas=[" +" isMineFragment="+isMineFragment + " ]");
        if (isMineFragment) {
            mColor = getResources().getColor(R.color.my_bg);
        }
        StatusBarUtil.setColor(this, mColor);
        findViewById(R.id.share_main).setBackgroundColor(mColor);
        viewPager = (ViewPager) findViewById(R.id.device_share_vp);
        backButton = (ImageView) findViewById(R.id.share_back);
        backButton.setOnClickListener(this);
        shareTab = (TextView) findViewById(R.id.share_share);
        shareTab.setOnClickListener(this);
        acceptTab = (TextView) findViewById(R.id.share_forok);
        acceptTab.setOnClickListener(this);
        ShareDeviceFragment shareDeviceFragment = new ShareDeviceFragment();
        AcceptShareFragment acceptShareFragment = new AcceptShareFragment();
        // The array order fixes the page indices that onClick's setCurrentItem(0 or 1) and
        // onPageSelected depend on. Reordering the fragments means updating both places. The
        // titles "1" and "2" go to the adapter alongside them.
        ShareFragmentAdapter adapter = new ShareFragmentAdapter(getSupportFragmentManager(), new Fragment[]{shareDeviceFragment, acceptShareFragment}, new String[]{"1", "2"});
        viewPager.setAdapter(adapter);
        // Added after setAdapter, so the initial page 0 is not reported here, and the starting tab
        // colors come from the layout.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d("position:" + position);
                // With two fragments only positions 0 and 1 occur. The selected tab turns white
                // and the other turns 40%-transparent white.
                if (position == 0) {
                    shareTab.setTextColor(getResources().getColor(R.color.white));
                    acceptTab.setTextColor(getResources().getColor(R.color.white_40_transparent));
                } else if (position == 1) {
                    acceptTab.setTextColor(getResources().getColor(R.color.white));
                    shareTab.setTextColor(getResources().getColor(R.color.white_40_transparent));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Recorded before super, while the activity is still running, unlike the other screens in
        // this package.
        Analytics.trackEvent("设备共享", "返回", "返回按钮");
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_back:
                onBackPressed();
                break;
            case R.id.share_share:
                // Changing the page fires onPageSelected, which does the tab recoloring, so
                // onClick does not touch colors itself.
                viewPager.setCurrentItem(0);
                Analytics.trackEvent("设备共享", "共享", "共享");
                break;
            case R.id.share_forok:
                viewPager.setCurrentItem(1);
                Analytics.trackEvent("设备共享", "接受", "接受");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy. The pager reference is then cleared so it is not held past
        // destruction.
        viewPager.removeAllViews();
        viewPager = null;
    }
}
