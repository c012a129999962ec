/*
 * Binds a list of TagItems to one fixed item layout, showing each item's name and loading its
 * cover image URL into a rounded image view through GlideUtils. RecipeClassifyAdapter uses it as
 * the 3-column nested grid for rows whose type is neither 0 nor 1.
 */
package com.evnovo.evnevia.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.TagItem;
import com.evnovo.evnevia.widget.RoundImageView;

import evnevia.core.base.BaseAdapter;
import evnevia.core.base.BaseViewHolder;
import evnevia.core.utils.GlideUtils;

/**
 * 菜谱小分类Adapter
 *
 */
public class RecipeSmallClassifyAdapter extends BaseAdapter<TagItem> {
    @NonNull
    @Override
    public BaseViewHolder onCreateView(@NonNull ViewGroup parent, int viewType) {
        // Every item uses the same layout, so viewType is ignored.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_recipe_smaill_classify, parent, false);
        return new BaseViewHolder(convertView);
    }

    @Override
    public void onBindView(@NonNull BaseViewHolder holder, int position) {
        TextView tvSmallClassifyName = holder.getView(R.id.tv_small_classify_name);
        RoundImageView ivSmallClassifyPic = holder.getView(R.id.iv_small_classify_pic);
        TagItem recipeTag = getData().get(position);
        // The text and the image are reset on each bind, so recycled views pick up the current
        // item's content.
        tvSmallClassifyName.setText(recipeTag.getTagClassifyName());
        GlideUtils.showUrl(recipeTag.coverImg, ivSmallClassifyPic);
    }
}
