/*
 * First-run guide: four full-screen images in a ViewPager with a row of dot indicators below.
 * onCreate binds the views, builds pages and dots from the pic array, and stores false through
 * putGuideFirst as soon as the screen opens. Selecting a page repaints the dots; on the last page
 * the dots and the skip button hide and the experience button shows. Both buttons leave through
 * SchemeHelper.splashOrGuideToMain and finish this screen; only skip logs an analytics event.
 */
package com.evnovo.evnevia.ui.old;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.scheme.SchemeHelper;
import com.evnovo.evnevia.ui.old.adapter.GuideAdapter;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.SPUtils;
import evnevia.core.utils.UMUtils;

public class GuideActivity extends BaseActivity {
    private ViewPager rvGuide;
    private LinearLayout layout;
    private TextView tvSkip, tvExperience;
    /**
     * This array sets both the number of pages and the number of dots, so an entry added here adds
     * one of each.
     */
    private int[] pic = new int[]{R.drawable.ic_guide_1, R.drawable.ic_guide_2, R.drawable.ic_guide_3, R.drawable.ic_guide_4};
    /**
     * Holds the indicator dots in page order; imagList holds the page images.
     */
    private List<ImageView> list;
    private GuideAdapter guideAdapter;
    private List<ImageView> imagList;
    private boolean isNetWork = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initView();
        initData();
        // Written at creation rather than on a button tap, so leaving the guide any way, including
        // back, still stores the flag.
        SPUtils.getInstance().putGuideFirst(false);
    }


    private void initView() {
        rvGuide = (ViewPager) findViewById(R.id.rv_guide);
        layout = (LinearLayout) findViewById(R.id.layout);
        tvSkip = (TextView) findViewById(R.id.tv_skip);
        tvExperience = (TextView) findViewById(R.id.tv_experience);
    }

    private void initData() {
        list = new ArrayList<ImageView>();
        imagList = new ArrayList<>();
        for (int i = 0; i < pic.length; i++) {
            ImageView iv = null;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            iv = new ImageView(this);
            iv.setImageResource(pic[i]);
            iv.setLayoutParams(layoutParams);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imagList.add(iv);
        }
        guideAdapter = new GuideAdapter(GuideActivity.this, imagList);
        rvGuide.setAdapter(guideAdapter);
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMUtils.onEvent("Guide_Skip_Click");
                tokenExit();
            }
        });
        tvExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tokenExit();
            }
        });

        // Must follow the creation of list above, because GuidePoint adds each dot to it.
        GuidePoint();
        rvGuide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                setGuidePoint(position);
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void tokenExit() {
        SchemeHelper.splashOrGuideToMain(this);
        // Finishing removes the guide from the back stack, so back from the main screen does not
        // return here.
        finish();
    }

    // 引导页下方添加指示点
    private void GuidePoint() {
        for (int i = 0; i < pic.length; i++) {
            ImageView iv = null;
            // Size and margins are raw pixels, so the dots look smaller on denser screens.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(18, 18);
            iv = new ImageView(this);
            layoutParams.setMargins(10, 10, 10, 10);
            // The first dot starts selected because the pager opens on page 0.
            if (i == 0) {
                iv.setBackgroundResource(R.drawable.bg_circle_select);// 打开页面，默认第一页选中
            } else {
                iv.setBackgroundResource(R.drawable.bg_circle_unselect);// 其他页面默认未选中
            }
            iv.setLayoutParams(layoutParams);
            list.add(iv);// 引导页下方添加一个指示点
            layout.addView(iv);
        }
    }

    private void setGuidePoint(int i) {
        if (null != list && list.size() > 0) {
            // With four images the last page is position 3, where only the experience button
            // remains.
            if (i == list.size() - 1) {
                layout.setVisibility(View.GONE);
                tvSkip.setVisibility(View.GONE);
                tvExperience.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.VISIBLE);
                tvSkip.setVisibility(View.VISIBLE);
                tvExperience.setVisibility(View.GONE);
            }

            // All dots are repainted so exactly the one at position i is selected.
            for (int j = 0; j < list.size(); j++) {
                if (j == i) {
                    list.get(j).setBackgroundResource(R.drawable.bg_circle_select);
                } else {
                    list.get(j).setBackgroundResource(R.drawable.bg_circle_unselect);
                }
            }
        }
    }
}
