/*
 * Screen with two pager tabs: owned devices (MyOwnDevicesFragment) and received shares
 * (MyShareMsgDevicesFragment). onCreate registers with EventBus, finds the views and then builds
 * the tabs. initTab links the TabLayout to the ViewPager, gives each tab a custom view, and adds a
 * listener that restyles a tab on selection. UpdateDeviceRed events show or hide a red dot on the
 * second tab according to a stored flag. EventBus registration is undone in onDestroy.
 */
package com.evnovo.evnevia.ui.old.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.event.UpdateDeviceRed;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import evnevia.core.utils.LogUtil;
import evnevia.core.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDevicesActivity extends BaseActivity implements View.OnClickListener {

    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Convenience launcher; it adds no extras.
     */
    public static void start(Context context) {
        Intent it = new Intent(context, MyDevicesActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_devices);
        // Registration is needed for the @Subscribe method to receive events and is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        getWindow().setBackgroundDrawable(null);
        upScreen("/设备页", "设备", "");

        initView();
        initListener();
        initTab();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tab_device_list);
        viewPager = (ViewPager) findViewById(R.id.vp_content);

    }

    private void initTab() {
        // Linking happens before setAdapter. Once the adapter is set, the TabLayout builds one tab
        // per page (two here), so getTabAt(0) and getTabAt(1) below return tabs only after this.
        tabLayout.setupWithViewPager(viewPager);
        Adapter adapter = new Adapter(this.getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        //更新第一个Tab 自定义view
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        // The first tab is styled by hand as selected (bold, font_size_60, underline left visible)
        // because page 0 is shown first. The selection listener is added later and does not fire
        // for this initial state.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_custom_common, null);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText(getResources().getString(R.string.common_share));
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv.setTextColor(getResources().getColor(R.color.text_cate_color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_60));
        // The tag is a type marker that updateNitify checks with instanceof. The pager's real
        // fragments come from Adapter.getItem.
        tab.setTag(new MyOwnDevicesFragment());
        tab.setCustomView(view);

        // The second tab starts in the unselected style: font_size_51 with the underline hidden,
        // matching what onTabUnselected applies.
        View twoTabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_custom_common, null);
        ImageView ivLine = twoTabView.findViewById(R.id.iv_line);
        TabLayout.Tab tabItem = tabLayout.getTabAt(1);
        TextView tvTab2 = twoTabView.findViewById(R.id.tv);
        tvTab2.setText(getResources().getString(R.string.devices_receiver));
        tvTab2.setTextColor(getResources().getColor(R.color.text_cate_color));
        tvTab2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_51));
        tabItem.setTag(new MyShareMsgDevicesFragment());
        ivLine.setVisibility(View.GONE);
        tabItem.setCustomView(twoTabView);

        // Both states use the same text color; only weight, text size and underline visibility
        // change between selected and unselected.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tv);
                    textView.setTextColor(getResources().getColor(R.color.text_cate_color));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ImageView imageView = view.findViewById(R.id.iv_line);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_60));
                    imageView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tv);
                    textView.setTextColor(getResources().getColor(R.color.text_cate_color));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    ImageView imageView = view.findViewById(R.id.iv_line);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_51));
                    imageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Delivered on the main thread because it touches views. The event's content is not read: the
     * dot state comes from SPUtils each time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeviceRed(UpdateDeviceRed red) {
        LogUtil.i("updateDeviceRed------");
        TabLayout.Tab tabItem = tabLayout.getTabAt(1);
        // Relies on the custom view set in initTab; the red-dot container is looked up by the
        // iv_news_read id.
        LinearLayout lineIv = tabItem.getCustomView().findViewById(R.id.iv_news_read);
        if (SPUtils.getInstance().getDeviceShareRed()) {
            lineIv.setVisibility(View.VISIBLE);
        } else {
            lineIv.setVisibility(View.GONE);
        }
    }

    /**
     * Does the same red-dot toggle as updateDeviceRed, but finds the tab by its
     * MyShareMsgDevicesFragment tag instead of by index. It skips tabs whose custom view lacks
     * iv_news_read.
     */
    private void updateNitify() {
        int count = tabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tabItem = tabLayout.getTabAt(i);
            LinearLayout lineTabView = tabItem.getCustomView().findViewById(R.id.iv_news_read);
            if (tabItem.getTag() instanceof MyShareMsgDevicesFragment && lineTabView != null) {
                if (SPUtils.getInstance().getDeviceShareRed()) {
                    lineTabView.setVisibility(View.VISIBLE);
                } else {
                    lineTabView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back id finishes the activity; other ids fall through with no action.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    private void initListener() {
    }


    /**
     * The FragmentStatePagerAdapter creates a fresh fragment for each position it asks for. The
     * fixed count of 2 matches the two tabs styled in initTab.
     */
    class Adapter extends FragmentStatePagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Position 0 is owned devices and 1 is received shares; getCount keeps positions
            // within 0..1.
            switch (position) {
                case 0:
                    fragment = new MyOwnDevicesFragment();
                    break;
                case 1:
                    fragment = new MyShareMsgDevicesFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
