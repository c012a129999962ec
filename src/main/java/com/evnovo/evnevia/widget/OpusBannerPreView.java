/*
 * Shows a list of pictures in a banner carousel that is built in code and added to this frame,
 * with auto-loop off and a circle indicator. Each page loads its picUrl into the holder's image
 * view, scaled to fit the centre. setBanner passes a non-empty list to the carousel.
 */
package com.evnovo.evnevia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evnovo.evnevia.bean.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.GlideUtils;

/**
 * Full-screen pictures of a work, swiped by hand, each shown whole.
 */
public class OpusBannerPreView extends FrameLayout {

    private final com.youth.banner.Banner banner;

    private final BannerImageAdapter<Banner> bannerImageAdapter = new BannerImageAdapter<Banner>(new ArrayList<Banner>()) {
        @Override
        public void onBindView(BannerImageHolder holder, Banner data, int position, int size) {
            GlideUtils.showfitCenterUrl(data.picUrl, holder.imageView);
        }
    };

    public OpusBannerPreView(Context context) {
        this(context, null);
    }

    public OpusBannerPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        banner = new com.youth.banner.Banner(context, attrs);
        addView(banner);
        banner.isAutoLoop(false);
        banner.setAdapter(bannerImageAdapter).setIndicator(new CircleIndicator(context));
    }

    public void setBanner(List<Banner> banners) {
        // A null or empty list is ignored, so the pictures already shown stay in place.
        if (banners != null && banners.size() > 0) {
            banner.setDatas(banners);
        }
    }
}
