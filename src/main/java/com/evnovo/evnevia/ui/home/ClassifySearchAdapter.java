/*
 * RecyclerView adapter that binds Recipe objects into recycle_item_recipe_common rows, showing the
 * cover image through GlideUtils, the product name when present, the recipe name and its
 * collection count. setData swaps in a new list, addData appends to the current one and clearData
 * empties it, and each ends with a full notifyDataSetChanged. A null list passed to setData or
 * addData is ignored.
 */
package com.evnovo.evnevia.ui.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.bean.Recipe;
import evnevia.core.utils.DisplayUtils;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.LogUtil;

public class ClassifySearchAdapter extends RecyclerView.Adapter<ClassifySearchAdapter.ViewHolder> {

    /**
     * After setData this is the caller's own list, so later addData and clearData calls change
     * that caller's list in place.
     */
    private List<Recipe> list;

    public ClassifySearchAdapter() {
        list = new ArrayList<Recipe>();
    }

    public void setData(List<Recipe> list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }

    }

    public void addData(List<Recipe> list) {
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearData(){
        this.list.clear();
        notifyDataSetChanged();

    }

    @Override
    public ClassifySearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_recipe_common, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Each bind also sets a 10 dp top margin, converted to pixels for the item's context.
        final Recipe actionInfo = list.get(position);
        ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).topMargin = DisplayUtils.dipToPx(holder.itemView.getContext(), 10);

        GlideUtils.showUrl(actionInfo.getCoverImg(),holder.iv_action_pic);

        // Both branches set visibility, so a recycled holder never keeps the previous recipe's
        // hidden or shown state.
        if (TextUtils.isEmpty(actionInfo.getProductName())){
            holder.tv_device_name.setVisibility(View.GONE);
        }else {
            holder.tv_device_name.setText(actionInfo.getProductName());
            holder.tv_device_name.setVisibility(View.VISIBLE);
        }
        holder.tv_action_name.setText(actionInfo.getName());
        // The count is turned into a String so setText does not treat the int as a string resource
        // id.
        holder.tv_aciton_count.setText(String.valueOf(actionInfo.getCollectionCount()));

        // A click only logs the bound recipe.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                LogUtil.d("onClick result actionInfo=[" + actionInfo + "]");
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's child views once so each bind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_action_pic;
        private TextView tv_device_name;
        private TextView tv_action_name;
        private TextView tv_aciton_desc;
        private TextView tv_aciton_count;
        private RelativeLayout ll_item;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_action_pic = (ImageView)itemView.findViewById(R.id.iv_action_pic);
            tv_device_name = (TextView)itemView.findViewById(R.id.tv_device_name);
            tv_action_name = (TextView)itemView.findViewById(R.id.tv_action_name);
            tv_aciton_desc = (TextView)itemView.findViewById(R.id.tv_aciton_desc);
            tv_aciton_count = (TextView)itemView.findViewById(R.id.tv_aciton_count);
            ll_item = (RelativeLayout)itemView.findViewById(R.id.rll_item);


        }
    }

}
