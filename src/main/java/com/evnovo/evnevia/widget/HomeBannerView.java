/*
 * Wraps an auto-looping image carousel from the youth banner library inside a FrameLayout and
 * fills it with Banner beans via setBanner, loading each picture URL through GlideUtils. A tap on
 * a slide whose skipFlag is set goes to toActivity, which picks a destination screen by the bean's
 * type. Indicator look is changed with setIndicatorMargin or setIndicatorSize, and start, stop and
 * destroy pass the hosting screen's lifecycle on to the carousel.
 */
package com.evnovo.evnevia.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evnovo.evnevia.bean.Banner;
import evnevia.core.WebViewActivity;
import com.evnovo.evnevia.ui.old.shoot.activity.ActionDetailActivity2;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.bean.Recipe;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.TextUtils;

public class HomeBannerView extends FrameLayout {

    private int bannerType;
    private List<Banner> banners = new ArrayList<>();
    public static final int TYPE_POPULAR = 100;

    /**
     * Starts empty; setBanner replaces its contents through setDatas on the carousel.
     */
    private BannerImageAdapter<Banner> bannerImageAdapter = new BannerImageAdapter<Banner>(new ArrayList<Banner>()) {

        @Override
        public void onBindView(BannerImageHolder holder, final Banner banner, int position, int size) {
            GlideUtils.showUrl(banner.picUrl, holder.imageView);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.d("onClick result banner=[" + banner + "]");
                    // Slides without skipFlag only log the tap.
                    if (!banner.skipFlag) return;
                    toActivity(banner);
                }
            });
        }
    };

    /**
     * An unmatched type does nothing. For TYPE_RECIPE, TYPE_SPECIAL and TYPE_ACTION, targetUrl is
     * parsed as an int id; for TYPE_URL it is used as a URL.
     */
    private void toActivity(Banner banner) {
        // Checked again so that any caller of this method obeys the flag.
        if (!banner.skipFlag) return;

        String title = banner.title;
        String targetUrl = banner.targetUrl;
        long type = banner.type;

        if (type == Banner.TYPE_RECIPE) {
            //跳转到菜谱
            int recipeId = TextUtils.parseInt(targetUrl);
            // Only the id is filled in before the Recipe object is passed to the route under the
            // "recipeJson" key.
            Recipe recipe = new Recipe();
            recipe.setRecipeId(recipeId);
            RouterActivityPath.startActivity("/Recipe/RecipeActivity", "recipeJson", recipe);

        } else if (type == Banner.TYPE_SPECIAL) {
            //跳转到专题
            int specialId = TextUtils.parseInt(targetUrl);
            Intent intent = new Intent();
            intent.putExtra("specialId", specialId);
            // The target activity is named by a string in this app's package, so it is resolved
            // only when the intent is started.
            intent.setComponent(new ComponentName(getContext().getPackageName(), "com.velraria.reactnative.activity.RnSpecialActivity"));
            getContext().startActivity(intent);

        } else if (type == Banner.TYPE_URL) {
            //外链
            WebViewActivity.startActivity(getContext(), targetUrl, title);

        } else if (type == Banner.TYPE_ACTION) {
            // 拍摄跳转
            int actionID = TextUtils.parseInt(targetUrl);
            // The parsed id goes in as the "action_id" int extra.
            Intent intent2 = new Intent(getContext(), ActionDetailActivity2.class);
            intent2.putExtra("action_id", actionID);
            getContext().startActivity(intent2);
        }
    }


    private com.youth.banner.Banner banner;

    public HomeBannerView(Context context) {
        this(context, null);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);

        // The carousel receives the same attribute set as this view and is added as its only
        // child.
        banner = new com.youth.banner.Banner(context, attrs);
        banner.setClickable(true);
        addView(banner);


        // Each slide shows for 3000 ms before the loop advances.
        banner.setLoopTime(3000);
        banner.isAutoLoop(true);
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.start();
        // A circle indicator is the default until setIndicatorSize swaps in a rectangle indicator.
        banner.setAdapter(bannerImageAdapter)
                .setIndicator(new CircleIndicator(getContext()));
    }

    public void setIndicatorMargin(int top, int bottom, int left, int right) {
        IndicatorConfig.Margins margins = new IndicatorConfig.Margins();
        margins.topMargin = top;
        margins.bottomMargin = bottom;
        margins.leftMargin = left;
        margins.rightMargin = right;
        this.banner.setIndicatorMargins(margins);
    }

    /**
     * The two colour arguments are resource ids, resolved through the ColorRes setters, and this
     * replaces the circle indicator with a rectangle one.
     */
    public void setIndicatorSize(
            int banner_round,
            int indicator_radius,
            int indicator_space,
            int indicator_height,
            int indicator_width_min,
            int indicator_width_max,
            int indicator_normal_color,
            int indicator_selected_color) {

        this.banner.setIndicator(new RectangleIndicator(getContext()));
        this.banner.setBannerRound(banner_round);
        this.banner.setIndicatorSpace(indicator_space);
        this.banner.setIndicatorRadius(indicator_radius);
        this.banner.setIndicatorHeight(indicator_height);
        this.banner.setIndicatorWidth(indicator_width_min, indicator_width_max);
        this.banner.setIndicatorNormalColorRes(indicator_normal_color);
        this.banner.setIndicatorSelectedColorRes(indicator_selected_color);
    }


    public void setBannerType(int type) {
        bannerType = type;
    }

    /**
     * A null or empty list is ignored, so the slides already shown stay in place.
     */
    public void setBanner(List<Banner> banners) {
        if (banners != null && banners.size() > 0) {
            this.banners = banners;
            this.banner.setDatas(banners);
        }
    }

    public void onCreate() {
    }

    public void start() {
        this.banner.start();
    }

    public void stop() {
        this.banner.stop();
    }

    public void destroy() {
        this.banner.destroy();
    }

}
