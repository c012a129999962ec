/*
 * Binds Recipe items to cards that show a cover, a star rating, a one-decimal score and the recipe
 * name. A tap routes to "/Recipe/RecipeActivity" and passes the bound Recipe under the
 * "recipeJson" key. setList swaps the reference without notifying, so callers refresh the adapter
 * themselves.
 */
package com.evnovo.evnevia.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.widget.ScoreStarView;

import java.util.List;

import evnevia.core.bean.Recipe;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.LogUtil;

/**
 * Description:  首页三餐菜谱列表适配器
 */
public class MealsAdapter extends RecyclerView.Adapter<MealsAdapter.ViewHolder> {

    /**
     * Null until setList is called; getItemCount treats null as an empty list.
     */
    private List<Recipe> list;

    public void setList(List<Recipe> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.home_three_meals_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivPic;         // 封面
        public ScoreStarView star;      // 五角星
        public TextView score;          // 评分
        public TextView recipeName;     // 菜谱名

        public ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);             // 封面
            star = itemView.findViewById(R.id.ssv_star);            // 五角星
            score = itemView.findViewById(R.id.tv_score);           // 评分
            recipeName = itemView.findViewById(R.id.tv_recipe_name);// 菜谱名
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Recipe recipe = list.get(position);

        if (recipe != null) {
            holder.recipeName.setText(recipe.getName());   // 菜谱名
            GlideUtils.showUrl(recipe.getCoverImg(), holder.ivPic);  // 封面
            holder.star.setStarScore(recipe.getScore()); // 五角星
            // "%.1f" rounds to one decimal in the default locale, so a score of 4.56 shows as
            // "4.6分". Some locales use a comma as the decimal mark.
            String scoreText = String.format("%.1f", recipe.getScore()) + "分";
            holder.score.setText(scoreText);           // 评分
        }

        // The listener captures the recipe and position from this bind, and rebinding a recycled
        // holder replaces it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The logged position is the one captured at bind time, which can differ from the
                // adapter position if items moved without a rebind.
                LogUtil.d("bind result recipe=[" + recipe + "], position=[" + position + "]");
                RouterActivityPath.startActivity("/Recipe/RecipeActivity", "recipeJson", recipe);
            }
        });
    }
}
