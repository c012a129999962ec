/*
 * Binds a list of TagItems to one fixed item layout, showing each item's name and loading its
 * cover image URL into a rounded image view through GlideUtils. RecipeClassifyAdapter uses it as
 * the 2-column nested grid for type-0 rows.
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
 * 热门分类Adapter
 */
public class RecipeHotClassifyAdapter extends BaseAdapter<TagItem> {
    @NonNull
    @Override
    public BaseViewHolder onCreateView(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_recipe_hot_classify, parent, false);
        return new BaseViewHolder(convertView);
    }

    @Override
    public void onBindView(@NonNull BaseViewHolder holder, int position) {
        TextView tvSmallClassifyName = holder.getView(R.id.tv_small_classify_name);
        RoundImageView ivSmallClassifyPic = holder.getView(R.id.iv_small_classify_pic);
        TagItem recipeTag = getData().get(position);
        // The name and the image are both set on every bind, so a recycled view never shows the
        // previous item's text or picture.
        tvSmallClassifyName.setText(recipeTag.tagClassifyName);
        GlideUtils.showUrl(recipeTag.coverImg, ivSmallClassifyPic);
    }
}
