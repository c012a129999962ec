/*
 * Binds recipe entries to RecyclerView rows, each showing a cover image, an optional product name,
 * the recipe name, a description and a formatted count. Rows come from one layout and are filled
 * from the data list held by BaseAdapter. Tapping a row passes the recipe to the item click
 * listener if one is set, records an event with the recipe id, and then routes to the recipe
 * screen with the recipe attached under "recipeJson".
 */
package com.evnovo.evnevia.ui.old.connect.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.RecipeInfo;

import evnevia.core.base.BaseAdapter;
import evnevia.core.base.BaseViewHolder;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.UMUtils;
import evnevia.core.utils.Utils;
import evnevia.core.widget.listener.OnTouchAlphaClickListener;

/**
 * @Name RecipeCommonAdapter
 * @Description 列表菜谱通用适配器
 */
public class RecipeCommonAdapter extends BaseAdapter<RecipeInfo> {
    @Override
    public BaseViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_recipe_common, parent,
                false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindView(BaseViewHolder holder, int position) {
        RecipeInfo recipeInfo = getData().get(position);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The first data row gets no top margin and each later row gets 10 dp. Both branches
        // assign the margin because a recycled holder keeps whatever margin its last position gave
        // it.
        if (position == 0) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = Utils.dipToPx(holder.itemView.getContext(), 10);
        }
        ImageView view = (ImageView) holder.getView(R.id.iv_action_pic);
        GlideUtils.showUrl(recipeInfo.coverImg, view);


        TextView tv_device_name = holder.getView(R.id.tv_device_name);
        // An empty or null product name hides the label. The VISIBLE branch undoes a GONE left on
        // this holder by an earlier binding.
        if (TextUtils.isEmpty(recipeInfo.proName)) {
            tv_device_name.setVisibility(View.GONE);
        } else {
            tv_device_name.setVisibility(View.VISIBLE);
            tv_device_name.setText(recipeInfo.proName);
        }
        TextView tv_action_name = holder.getView(R.id.tv_action_name);
        tv_action_name.setText(recipeInfo.name);

        TextView tv_action_desc = holder.getView(R.id.tv_aciton_desc);
        tv_action_desc.setText(recipeInfo.description);
        TextView tv_aciton_count = holder.getView(R.id.tv_aciton_count);
        tv_aciton_count.setText(String.format(holder.itemView.getContext().getString(R.string.recipe_skin_count),
                Utils.lookNumber(recipeInfo.showSkimCount)));
        holder.itemView.setOnTouchListener(new OnTouchAlphaClickListener() {
            @Override
            public void onClick(View v) {
                // The external listener runs first. The event logging and the navigation below
                // happen whether or not a listener is set.
                if (getItemClickListener() != null) {
                    getItemClickListener().onClick(v, recipeInfo);
                }
                UMUtils.onEvent("Home_Delicious_Click", "ContentID", Integer.valueOf(recipeInfo.id));
                RouterActivityPath.startActivity("/Recipe/RecipeActivity", "recipeJson", recipeInfo);
            }
        });

    }
}
