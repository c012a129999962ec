/*
 * Shows ActionInfo entries as cards in a RecyclerView, each with a cover image, name, end time and
 * count. Tapping a card opens ActionDetailActivity2 with that entry's id. Card width and side
 * margins are recomputed on every bind from the item count and position: a single entry spans the
 * screen, while several form a row of fixed-width cards. setList swaps in a new list and redraws
 * everything.
 */
package com.evnovo.evnevia.ui.old.shoot.adapter;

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
import com.evnovo.evnevia.bean.ActionInfo;
import com.evnovo.evnevia.ui.old.shoot.activity.ActionDetailActivity2;

import java.util.ArrayList;

import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.PiwikManager;
import evnevia.core.utils.UMUtils;
import evnevia.core.utils.Utils;

public class PopularActionAdapter extends RecyclerView.Adapter {
    private ArrayList<ActionInfo> activityList;

    public PopularActionAdapter() {
        activityList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_action_popular, parent, false);
        return new PopularActionVH(mInflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PopularActionVH thisHolder = (PopularActionVH) holder;
        final ActionInfo actionInfo = activityList.get(position);
        //设置左右间距
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) thisHolder.itemView.getLayoutParams();
        Context context = thisHolder.itemView.getContext();
        // With one item, the card spans the screen width minus 20 dp on each side. For example, on
        // a 1080 px screen where dipToPx(20) gives 60, width = 1080 − 120 = 960, with both margins
        // 60.
        int size = getItemCount();
        if (size == 1) {
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - (Utils.dipToPx(context, 20) * 2);
            layoutParams.leftMargin = (Utils.dipToPx(context, 20));
            layoutParams.rightMargin = (Utils.dipToPx(context, 20));
        } else {
            // With several items, each card is 280 dp wide with a 15 dp right margin. The first
            // card also gets 20 dp on its left, and the last swaps its 15 dp for 20 dp, so the row
            // has 20 dp at both ends. With two items, position 0 takes the first branch and
            // position 1 the last.
            layoutParams.width = Utils.dipToPx(context, 280);
            if (position == 0) {
                layoutParams.leftMargin = Utils.dipToPx(context, 20);
                layoutParams.rightMargin = Utils.dipToPx(context, 15);
            } else if (position == getItemCount() - 1) {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = Utils.dipToPx(context, 20);
            } else {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = Utils.dipToPx(context, 15);
            }
        }

        GlideUtils.showUrl(actionInfo.coverImg, thisHolder.iv_action_pic);

        thisHolder.tv_action_name.setText(actionInfo.name);

        // State 1 greys the time with color_999999, and any other state uses main_font_color.
        // Setting the color in both branches keeps a recycled holder from showing the previous
        // item's color.
        if(actionInfo.getState() == 1){
            thisHolder.tv_aciton_time.setTextColor(thisHolder.tv_aciton_time.getResources().getColor(R.color.color_999999));
        }else{
            thisHolder.tv_aciton_time.setTextColor(thisHolder.tv_aciton_time.getResources().getColor(R.color.main_font_color));
        }
        thisHolder.tv_aciton_time.setText(actionInfo.getEndTime());
        thisHolder.tv_aciton_count.setText(actionInfo.getActionCount());
        // A new listener is set on every bind and captures this bind's actionInfo, so a recycled
        // holder opens the entry it currently shows.
        thisHolder.ll_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMUtils.onEvent("Community_PopularActivity_Click");
                // Logs an event to Piwik whose label carries the entry's id and name.
                PiwikManager.getInstance().event("摄区","摄区官方","热门活动."+ actionInfo.id+". "+ actionInfo.name,"");
                Intent intent = new Intent(v.getContext(), ActionDetailActivity2.class);
                intent.putExtra("action_id", actionInfo.id);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return activityList.size();
    }

    public class PopularActionVH extends RecyclerView.ViewHolder {
        private ImageView iv_action_pic;
        private TextView tv_action_name;
        private TextView tv_aciton_time;
        private TextView tv_aciton_count;
        private LinearLayout ll_action;

        public PopularActionVH(View itemView) {
            super(itemView);
            iv_action_pic = itemView.findViewById(R.id.iv_action_pic);
            tv_action_name = itemView.findViewById(R.id.tv_action_name);
            tv_aciton_time = itemView.findViewById(R.id.tv_aciton_time);
            tv_aciton_count = itemView.findViewById(R.id.tv_aciton_count);
            ll_action = itemView.findViewById(R.id.ll_action);
        }
    }

    /**
     * A null argument leaves the current list in place. Otherwise the given list is kept by
     * reference and every row is rebound.
     */
    public void setList(ArrayList<ActionInfo> list) {
        if (null != list) {
            this.activityList = list;
            notifyDataSetChanged();
        }
    }

}
