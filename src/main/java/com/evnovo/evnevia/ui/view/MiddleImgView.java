/*
 * Shows one banner image and, on a tap, routes to a recipe page, a web page or an action detail
 * page according to the banner's type. initView finds the ImageView. updateView loads the picture
 * through GlideUtils and sets a click listener that captures that banner, replacing the listener
 * from any earlier call. toActivity does nothing unless skipFlag is set.
 */
package com.evnovo.evnevia.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.Banner;
import evnevia.core.WebViewActivity;
import com.evnovo.evnevia.ui.old.shoot.activity.ActionDetailActivity2;

import evnevia.core.bean.Recipe;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.TextUtils;

public class MiddleImgView extends CustomBaseViewRelative {
    private ImageView imageView;

    public MiddleImgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MiddleImgView(Context context) {
        super(context);
    }

    public MiddleImgView(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public MiddleImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiddleImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        imageView = ((ImageView) findViewById(R.id.iv_middle));
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.view_middle_img;
    }

    /**
     * banner must be non-null. A later updateView call replaces both the image and the tap target.
     */
    public void updateView(Banner banner) {
        GlideUtils.showUrl(banner.picUrl, imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(banner);
            }
        });
    }

    private void toActivity(Banner banner) {
        // A banner with skipFlag false still shows its image but ignores taps.
        if (!banner.skipFlag) {
            return;
        }
        String title = banner.title;
        String targetUrl = banner.targetUrl;
        long type = banner.type;
        // TYPE_RECIPE treats targetUrl as a recipe id, TYPE_URL opens it as a web page with the
        // title, and TYPE_ACTION treats it as an action id. Any other type does nothing.
        if (type == Banner.TYPE_RECIPE) {
            // targetUrl is read as an integer id here; what a non-numeric value yields depends on
            // TextUtils.parseInt.
            int id = TextUtils.parseInt(targetUrl);
            Recipe recipe = new Recipe();
            recipe.setRecipeId(id);
            // Only the id is set on the Recipe passed under recipeJson, and RecipeActivity is
            // reached through the router path string rather than a class.
            RouterActivityPath.startActivity("/Recipe/RecipeActivity", "recipeJson", recipe);
        } else if (type == Banner.TYPE_URL) {
            WebViewActivity.startActivity(getContext(), targetUrl, title);
        } else if (type == Banner.TYPE_ACTION) {
            int id = TextUtils.parseInt(targetUrl);
            Intent intent = new Intent(getContext(), ActionDetailActivity2.class);
            // The parsed id goes in as an int extra under action_id.
            intent.putExtra("action_id", id);
            getContext().startActivity(intent);
        }
    }
}
