/*
 * Shows the pictures of a work in a banner carousel built in code, with auto-loop off and a circle
 * indicator; each page loads its picUrl through GlideUtils.showUrl. setBanner stores the work and,
 * for a non-empty list, passes the pictures to the carousel. A tap on a page starts the
 * full-screen preview activity with the stored work and the tapped index, so taps do nothing until
 * setBanner has been given a work.
 */
package com.evnovo.evnevia.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evnovo.evnevia.bean.Banner;
import com.evnovo.evnevia.bean.OpusInfo;
import com.evnovo.evnevia.ui.old.shoot.activity.OpusDetailPicPreview;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.GlideUtils;

/**
 * The pictures of a work in the work detail, swiped by hand. A tap opens them full screen
 * (OpusDetailPicPreview) at the tapped one.
 */
public class OpusBannerView extends FrameLayout {

    private final com.youth.banner.Banner banner;
    private OpusInfo opusInfo;

    private final BannerImageAdapter<Banner> bannerImageAdapter = new BannerImageAdapter<Banner>(new ArrayList<Banner>()) {
        @Override
        public void onBindView(BannerImageHolder holder, Banner data, int position, int size) {
            GlideUtils.showUrl(data.picUrl, holder.imageView);
        }
    };

    public OpusBannerView(Context context) {
        this(context, null);
    }

    public OpusBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        banner = new com.youth.banner.Banner(context, attrs);
        addView(banner);
        banner.isAutoLoop(false);
        banner.setAdapter(bannerImageAdapter).setIndicator(new CircleIndicator(context));
        banner.setOnBannerListener(new OnBannerListener<Banner>() {
            @Override
            public void OnBannerClick(Banner data, int position) {
                // Without a work there is nothing to pass to the preview, so the tap is dropped.
                if (opusInfo == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), OpusDetailPicPreview.class);
                intent.putExtra("opusInfo", opusInfo);
                intent.putExtra("position", position);
                getContext().startActivity(intent);
            }
        });
    }

    public void setBanner(List<Banner> banners, OpusInfo opusInfo) {
        // The work is stored even when the list is null or empty, so taps on the pictures already
        // shown open the newly given work.
        this.opusInfo = opusInfo;
        if (banners != null && banners.size() > 0) {
            banner.setDatas(banners);
        }
    }
}
