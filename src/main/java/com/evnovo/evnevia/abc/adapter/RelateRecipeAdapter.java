/*
 * Lists recipe names for a ListView-style picker. The owner replaces the whole list with setData,
 * which redraws at once. Until then the adapter shows an empty list.
 */
package com.evnovo.evnevia.abc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.RecipeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Recipes that can be linked to a topic, by name.
 */
public class RelateRecipeAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts empty, so getCount returns 0 before the first setData call.
     */
    private List<RecipeBean> recipes = new ArrayList<>();

    public RelateRecipeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<RecipeBean> recipes) {
        this.recipes = recipes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return recipes.size();
    }

    @Override
    public RecipeBean getItem(int position) {
        return recipes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the recipe's own id rather than the position, so the item id that click listeners
        // receive identifies the recipe.
        return recipes.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; only the name text is bound again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_relate_recipe, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.relate_recipe_name)).setText(recipes.get(position).getName());
        return convertView;
    }
}
