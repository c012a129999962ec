/*
 * Shows the user's recipe drafts in a ListView-style adapter, one row per entry of the given list,
 * with the draft's name and cover picture. The adapter keeps the list by reference, so changes to
 * it appear only after the owner calls notifyDataSetChanged.
 */
package com.evnovo.evnevia.abc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.RecipeItem;

import java.util.List;

import evnevia.core.utils.GlideUtils;

/**
 * Draft recipes of the user: cover and name.
 */
public class RecipeDraftAdapter extends BaseAdapter {

    private final Context context;
    private final List<RecipeItem> recipes;

    public RecipeDraftAdapter(Context context, List<RecipeItem> recipes) {
        this.context = context;
        this.recipes = recipes;
    }

    @Override
    public int getCount() {
        return recipes.size();
    }

    @Override
    public RecipeItem getItem(int position) {
        return recipes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not stay with a draft when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a view handed back is reused, and only its name and cover are bound
        // again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recipe_draft, parent, false);
        }
        RecipeItem recipe = recipes.get(position);
        ((TextView) convertView.findViewById(R.id.draft_name)).setText(recipe.getName());
        ImageView cover = (ImageView) convertView.findViewById(R.id.draft_cover);
        // A draft with no cover shows the default picture directly. Otherwise the cover path is
        // added to a fixed image host and loaded, with the same default as placeholder.
        if (recipe.getCoverImg() == null) {
            cover.setImageResource(R.drawable.default_img_m);
        } else {
            GlideUtils.showUrl("https://img.recipes.example/" + recipe.getCoverImg(), cover, R.drawable.default_img_m);
        }
        return convertView;
    }
}
