/*
 * Shows a full-screen, swipeable guide of four images with a row of dot indicators, and starts a
 * DataLoader load when it is created. Each page change moves the selected dot. On the last page
 * the dots and the start button are hidden and a start image is shown instead. Clicking either the
 * button or the image opens MainActivity and finishes this screen.
 */
package com.evnovo.evnevia.module;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import evnevia.core.utils.DisplayUtils;
import com.evnovo.evnevia.abc.adapter.GuidePagerAdapter;
import com.evnovo.evnevia.abc.core.DataLoader;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.ResultCallback;
import evnevia.core.utils.LogUtil;

public class GuideActivity extends FragmentActivity implements View.OnClickListener {
    String TAG = "CMK.GuideActivity";
    private ViewPager viewPager;
    private TextView startButton;
    private ImageView startAppImage;
    private LinearLayout indicatorLayout;
    private GuidePagerAdapter guideAdapter;
    /**
     * The array sets both the number of pages and the number of dots, so adding or removing an
     * entry changes both together.
     */
    private int[] guideImages = new int[]{R.drawable.splash_1, R.drawable.splash_2, R.drawable.splash_3, R.drawable.splash_4};
    private DataLoader dataLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.trackPage("App引导页");
        //去除Title和状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.legacy_guide);
        initViews();

        dataLoader = new DataLoader(this);
        dataLoader.loadData(new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailure(int errCode, String msg) {

            }
        });
    }

    private void initViews() {
        View rootView = findViewById(R.id.splash_strat_lay);
        rootView.setVisibility(View.VISIBLE);
        guideAdapter = new GuidePagerAdapter(GuideActivity.this, guideImages);
        viewPager = (ViewPager) findViewById(R.id.splash_strat_vp);
        indicatorLayout = (LinearLayout) findViewById(R.id.splash_strat_vp_ins);
        startButton = (TextView) findViewById(R.id.splash_strat_op);
        startAppImage = (ImageView) findViewById(R.id.splash_strat_opapp);
        startButton.setOnClickListener(this);
        startAppImage.setOnClickListener(this);
        // The dots are built before the adapter is set, and onPageSelected treats the dot count as
        // the page count, so the two must stay equal.
        addIndicators(indicatorLayout, guideImages.length);
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setAdapter(guideAdapter);
        // A limit of 3 with four pages keeps every page in memory, so swiping back and forth never
        // rebuilds one.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectIndicator(indicatorLayout, position);
                // On the last page the indicators and skip button give way to the start image
                if (position == (indicatorLayout.getChildCount() - 1)) {
                    indicatorLayout.setVisibility(View.GONE);
                    startButton.setVisibility(View.GONE);
                    startAppImage.setVisibility(View.VISIBLE);
                } else {
                    indicatorLayout.setVisibility(View.VISIBLE);
                    startButton.setVisibility(View.VISIBLE);
                    startAppImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void addIndicators(LinearLayout layout, int count) {
        // Each dot is a square about 6.66dp wide, with side margins of a third of that width and
        // top and bottom margins equal to the full width.
        int iw = DisplayUtils.dip2px(this, 6.66f), lrm = iw / 3;
        for (int i = 0; i < count; i++) {
            TextView indicator = new TextView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iw, iw);
            lp.setMargins(lrm, iw, lrm, iw);
            indicator.setLayoutParams(lp);
            indicator.setBackground(this.getResources().getDrawable(R.drawable.selector_vp_ins));
            // A dot's enabled state marks the current page, and the selector background draws the
            // two states differently.
            indicator.setEnabled(false);
            layout.addView(indicator);
        }
        // Starts with the first dot selected; with a count of zero there is no child here and this
        // call fails.
        layout.getChildAt(0).setEnabled(true);
    }

    private void selectIndicator(LinearLayout layout, int index) {
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            layout.getChildAt(i).setEnabled(false);
        }
        // An index past the last dot leaves every dot unselected.
        if (index < count)
            layout.getChildAt(index).setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Listeners and views are detached before the adapter is released, so no page callback
        // reaches a released adapter.
        viewPager.clearOnPageChangeListeners();
        viewPager.removeAllViews();
        guideAdapter.release();
        LogUtil.d("onDestroy()");
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so the Activity's default key handling does not run
        // from here.
        return false;
    }

    @Override
    public void onClick(View view) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
