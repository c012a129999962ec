/*
 * Shows actions as cards grouped under section headers chosen by each item's state: state 1 gets
 * the overdue title and any other state the popular title. A header row appears on the first item
 * and wherever an item's state differs from the item before it, so the list is expected to arrive
 * sorted by state. Data comes in through setData or addData, and both redraw the whole list.
 * Tapping a card opens the action's detail screen with its id.
 */
package com.evnovo.evnevia.ui.old.shoot.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.ActionInfo;
import com.evnovo.evnevia.ui.old.shoot.activity.ActionDetailActivity2;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.GlideUtils;

public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount is 0 before any data arrives; setData keeps the caller's list
     * object itself, so later addData calls append to that same list.
     */
    private List<ActionInfo> list = new ArrayList<>();

    public ActionAdapter() {

    }

    /**
     * A null list is ignored and the current rows stay as they are.
     */
    public void setData(List<ActionInfo> list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the current rows; because everything is redrawn, header decisions for the
     * existing rows are worked out again too.
     */
    public void addData(List<ActionInfo> list) {
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_action_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ActionInfo actionInfo = list.get(position);
        holder.tv_more_action.setVisibility(View.GONE);
        // Example: states [0, 0, 1] show headers at positions 0 and 2 only, because position 1
        // matches its predecessor.
        if (position == 0) {
            holder.action_top.setVisibility(View.VISIBLE);
            setTitleText(holder, actionInfo);
        } else {
            ActionInfo old = list.get(position - 1);
            // The header must be hidden explicitly when states match, or a holder reused from a
            // header row would keep showing it.
            if (old.getState() == actionInfo.getState()) {
                holder.action_top.setVisibility(View.GONE);
            } else {
                setTitleText(holder, actionInfo);
                holder.action_top.setVisibility(View.VISIBLE);
            }
        }
        GlideUtils.showUrl(actionInfo.coverImg, holder.iv_action_pic);
        holder.tv_action_name.setText(actionInfo.name);
        holder.tv_aciton_time.setText(actionInfo.getEndTime());
        // Overdue actions (state 1) show their end time in gray; the color is set in both branches
        // because recycled views keep the last color applied.
        if (actionInfo.getState() == 1) {
            holder.tv_aciton_time.setTextColor(holder.tv_aciton_time.getResources().getColor(R.color.color_999999));
        } else {
            holder.tv_aciton_time.setTextColor(holder.tv_aciton_time.getResources().getColor(R.color.main_font_color));
        }
        holder.tv_aciton_count.setText(actionInfo.getActionCount());
        // The listener captures this row's ActionInfo and is replaced on every bind, so taps
        // always open the item currently shown.
        holder.ll_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ActionDetailActivity2.class);
                intent.putExtra("action_id", actionInfo.id);
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Picks the header text only; the caller decides whether the header is visible.
     */
    private void setTitleText(ViewHolder holder, ActionInfo actionInfo) {
        if (actionInfo.getState() == 1) {
            holder.tv_title.setText(R.string.overdue_action);
        } else {
            holder.tv_title.setText(R.string.popular_action);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout action_top;
        private ImageView iv_action_pic;
        private TextView tv_action_name;
        private TextView tv_aciton_time;
        private TextView tv_aciton_count;
        private LinearLayout ll_action;
        private TextView tv_more_action;
        private TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            action_top = itemView.findViewById(R.id.action_top);
            iv_action_pic = itemView.findViewById(R.id.iv_action_pic);
            tv_action_name = itemView.findViewById(R.id.tv_action_name);
            tv_aciton_time = itemView.findViewById(R.id.tv_aciton_time);
            tv_aciton_count = itemView.findViewById(R.id.tv_aciton_count);
            ll_action = itemView.findViewById(R.id.ll_action);
            tv_more_action = itemView.findViewById(R.id.tv_more_action);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
