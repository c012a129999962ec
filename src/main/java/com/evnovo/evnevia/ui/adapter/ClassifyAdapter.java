/*
 * Binds a list of Tag categories to rows showing each category's name and cover image, and routes
 * taps by category name. Rows whose name contains "全部" open RecipeClassifyActivity with no extras,
 * and every other row opens ClassifySearchActivity with its Tag and the "recipe" type. setList
 * only swaps the reference, so callers must notify the adapter afterwards.
 */
package com.evnovo.evnevia.ui.adapter;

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
import com.evnovo.evnevia.bean.Tag;
import com.evnovo.evnevia.ui.home.ClassifySearchActivity;
import com.evnovo.evnevia.ui.home.RecipeClassifyActivity;

import java.util.List;

import evnevia.core.utils.GlideUtils;

/**
 * Description:  分类列表适配器
 */
public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ViewHolder> {

    /**
     * Null until setList is called; getItemCount reports 0 in that state, so no bind happens
     * before data arrives.
     */
    private List<Tag> list;
    private Context context;

    /**
     * Does not call notifyDataSetChanged, so rows refresh only when the caller notifies the
     * adapter after this call.
     */
    public void setList(List<Tag> list) {
        this.list = list;
    }

    public ClassifyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.home_classify_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        Tag category = list.get(i);
        holder.name.setText(category.getTagClassifyName());
        GlideUtils.showUrl(category.getCoverImg(), holder.pic);
        // The lambda captures the Tag bound at this moment, so a recycled holder gets a fresh
        // listener that points at its new category.
        holder.layout.setOnClickListener(view -> {
            // The context passed to the constructor is needed only for the "全部" branch; when it is
            // null, taps do nothing on any row.
            if (context != null) {
                if (category.getTagClassifyName().contains("全部")) {
                    Intent intent = new Intent(context, RecipeClassifyActivity.class);
                    context.startActivity(intent);
                } else {
                    // Uses the clicked view's context instead of the field, so this call works
                    // without the context given to the constructor.
                    ClassifySearchActivity.startActivity(view.getContext(), category, null, "recipe");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout; // item布局
        public ImageView pic;       // 封面
        public TextView name;       // 名称

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.ll_layout);    // item布局
            pic = itemView.findViewById(R.id.iv_pic);          // 封面
            name = itemView.findViewById(R.id.tv_name);        // 名称
        }
    }
}
