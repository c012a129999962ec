/*
 * Wraps a HomeBannerView inflated from the view_banner layout and styles its page indicator. The
 * base constructor inflates the layout and calls initView, so bannerView is found and styled
 * before any caller can reach setList. setList stores the list and hands it straight to the banner
 * widget. Indicator sizes are written in dp and turned into pixels through the application
 * context.
 */
package com.evnovo.evnevia.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.application.ZWZApplication;
import com.evnovo.evnevia.bean.Banner;
import com.evnovo.evnevia.widget.HomeBannerView;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.DisplayUtils;

public class BannerView extends CustomBaseViewRelative {
    private HomeBannerView bannerView;
    /**
     * Begins as an empty list, but setList swaps in the caller's own list reference, which may be
     * null.
     */
    private List<Banner> list = new ArrayList<>();

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.view_banner;
    }


    public void setList(List<Banner> list) {
        this.list = list;
        // If inflation or initView failed inside the base constructor, bannerView is still null
        // and this call throws.
        bannerView.setBanner(list);
    }

    @Override
    protected void initView() {
        // getRootView() is the top of the hierarchy this view belongs to, and during the base
        // constructor the view has no parent, so the lookup searches only the freshly inflated
        // layout.
        bannerView = (HomeBannerView) (getRootView().findViewById(R.id.bv_banner));
        bannerView.setIndicatorMargin(0,
                DisplayUtils.dipToPx(ZWZApplication.getAppContext(), 10), 0, 0);
        // The six dp values (8, 18, 5, 2, 5, 15) are each converted to pixels; their meaning is
        // defined by HomeBannerView.setIndicatorSize, and the last two arguments are colour
        // resource ids.
        bannerView.setIndicatorSize(DisplayUtils.dipToPx(ZWZApplication.getAppContext(), 8),
                DisplayUtils.dipToPx(ZWZApplication.getAppContext(), 18),
                DisplayUtils.dipToPx(ZWZApplication.getAppContext(), 5),
                DisplayUtils.dipToPx(ZWZApplication.getAppContext(), 2),
                DisplayUtils.dipToPx(ZWZApplication.getAppContext(), 5),
                DisplayUtils.dipToPx(ZWZApplication.getAppContext(), 15),
                R.color.white_60, R.color.white);
    }
}
