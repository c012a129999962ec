/*
 * Shows actions as tags written in the form #name# and opens ActionDetailActivity2 for a tapped
 * tag, passing its id in the action_id extra. The list starts empty and is replaced only by a
 * non-null list passed to setActionInfos, which redraws every row.
 */
package com.evnovo.evnevia.ui.old.shoot.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.ActionInfo;
import com.evnovo.evnevia.ui.old.shoot.activity.ActionDetailActivity2;

import java.util.ArrayList;
import java.util.List;

public class OpusDetailActionAdapter extends RecyclerView.Adapter {

    private List<ActionInfo> actionInfos = new ArrayList<>();

    public void setActionInfos(List<ActionInfo> actionInfos) {
        if (actionInfos != null) {
            this.actionInfos = actionInfos;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_opus_action, parent, false);
        return new OpusDetailActionVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OpusDetailActionVH actionVH  = (OpusDetailActionVH) holder;
        final ActionInfo actionInfo = actionInfos.get(position);
        // Wraps the name in hash marks, so a name Run shows as #Run#.
        StringBuffer stringBuffer = new StringBuffer().append("#").append(actionInfo.name).append("#");
        actionVH.tv_action_name.setText(stringBuffer);
        // The listener captures this row's ActionInfo, so a reused holder opens the entry it was
        // bound to most recently.
        actionVH.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built from the tapped view's context, so the detail screen starts
                // from whatever context hosts the list.
                Intent intent = new Intent(v.getContext(), ActionDetailActivity2.class);
                intent.putExtra("action_id", actionInfo.id);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return actionInfos.size();
    }

    /**
     * Holds the single tag text view, which is public so that onBindViewHolder can set its text
     * directly.
     */
    public class OpusDetailActionVH extends RecyclerView.ViewHolder {
        public TextView tv_action_name;
        public OpusDetailActionVH(@NonNull View itemView) {
            super(itemView);
            tv_action_name = itemView.findViewById(R.id.tv_action_name);
        }
    }
}
