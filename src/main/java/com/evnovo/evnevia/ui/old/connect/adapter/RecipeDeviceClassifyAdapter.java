/*
 * Shows recipe classification tags in a RecyclerView, inflating one layout per row and filling it
 * with the tag's classify name and cover image.
 */
package com.evnovo.evnevia.ui.old.connect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.TagItem;
import com.evnovo.evnevia.widget.RoundImageView;

import evnevia.core.utils.GlideUtils;

/**
 * @Name RecipeDeviceClassifyAdapter
 * @Description 与设备相关的菜谱分类适配器
 */
public class RecipeDeviceClassifyAdapter extends evnevia.core.base.BaseAdapter<TagItem> {
    @Override
    public evnevia.core.base.BaseViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_recipe_device_classify, parent,
                false);
        return new evnevia.core.base.BaseViewHolder(view);
    }

    @Override
    public void onBindView(evnevia.core.base.BaseViewHolder holder, int position) {
        TextView smallClassityName = (TextView) holder.getView(R.id.tv_small_classify_name);
        RoundImageView smallClassityPic = (RoundImageView) holder.getView(R.id.iv_small_classify_pic);
        // BaseAdapter has already shifted the position past any header, so it indexes the data
        // list directly.
        TagItem info = getData().get(position);
        smallClassityName.setText(info.getTagClassifyName());
        GlideUtils.showUrl(info.coverImg, smallClassityPic);
    }
}
