/*
 * Shows a mixed list where each item's runtime type picks its row: a List is a banner row of
 * equally wide pictures, anything else is bound as a recipe, and positions past the list are the
 * footer. The caller owns the list and changes it. refreshItem lets a screen redraw one row, for
 * example with the position handed back from the recipe detail started with request 401. Banner
 * pictures and recipe rows both open the detail through openRecipe, passing the holder's current
 * adapter position.
 */
package com.evnovo.evnevia.core.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.Recipe2;
import com.evnovo.evnevia.core.banner.AdvItem;
import com.evnovo.evnevia.module.mall.activity.MenuDetailActivity;

import java.util.List;

import evnevia.core.utils.GlideUtils;

/**
 * Recipes of a channel. The first item is the list of banner recipes, shown as a row of pictures;
 * the other items are recipes. A tap opens the recipe detail (request 401, with the row position,
 * so that the row can be refreshed on return). A footer view, when set, is the last row.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BANNER = 0;
    private static final int TYPE_RECIPE = 1;
    private static final int TYPE_FOOTER = 2;

    private final Context context;
    private final List<Object> items;
    private View footerView;

    public ChannelAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void refreshItem(int position) {
        if (position >= 0 && position < items.size()) {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        // The footer is counted only when it is set and there are at least two items, the banner
        // plus one recipe. For example, 5 items with a footer give 6 rows, and 1 item gives 1 row.
        return items.size() + (footerView != null && items.size() > 1 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= items.size()) {
            return TYPE_FOOTER;
        }
        // Any item that is not a List is bound as a recipe, so each item must be either a list of
        // AdvItem or a Recipe2.
        return items.get(position) instanceof List ? TYPE_BANNER : TYPE_RECIPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer view itself becomes the row's root view.
            return new RecyclerView.ViewHolder(footerView) {
            };
        }
        int layout = viewType == TYPE_BANNER ? R.layout.item_channel_banner : R.layout.item_channel_recipe;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    private void openRecipe(String recipeId, int position) {
        // The context must be an activity, since the detail is started for a result on it.
        Intent intent = new Intent(context, MenuDetailActivity.class);
        intent.putExtra("recipeId", recipeId);
        intent.putExtra("position", position);
        ((Activity) context).startActivityForResult(intent, 401);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_BANNER) {
            LinearLayout banner = (LinearLayout) holder.itemView.findViewById(R.id.channel_banner);
            // Pictures are removed first because a recycled row still holds the ones from its
            // previous bind.
            banner.removeAllViews();
            List<AdvItem> advItems = (List<AdvItem>) items.get(position);
            // An empty banner list hides the whole row instead of leaving a blank strip.
            holder.itemView.setVisibility(advItems.isEmpty() ? View.GONE : View.VISIBLE);
            for (final AdvItem adv : advItems) {
                ImageView picture = new ImageView(context);
                picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Width 0 with weight 1 shares the row width equally, e.g. three pictures each
                // take a third.
                banner.addView(picture, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                GlideUtils.showUrl("https://img.recipes.example/" + adv.getIconPath(), picture, R.drawable.default_img_m);
                picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, so it follows rows inserted or removed
                        // after binding.
                        openRecipe(adv.getRecipeId(), holder.getAdapterPosition());
                    }
                });
            }
        } else if (type == TYPE_RECIPE) {
            final Recipe2 recipe = (Recipe2) items.get(position);
            ImageView cover = (ImageView) holder.itemView.findViewById(R.id.channel_recipe_img);
            GlideUtils.showUrl("https://img.recipes.example/" + recipe.getIconPath(), cover, R.drawable.default_img_m);
            ((TextView) holder.itemView.findViewById(R.id.channel_recipe_name)).setText(recipe.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The numeric id is turned into text for the recipeId extra.
                    openRecipe("" + recipe.getId(), holder.getAdapterPosition());
                }
            });
        }
    }
}
