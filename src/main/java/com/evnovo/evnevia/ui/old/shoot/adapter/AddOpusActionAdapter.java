/*
 * Lists actions by name for picking one; tapping a row hands its ActionInfo to the listener. Only
 * the first row gets a 14dp top margin, and every row except the last shows a divider, so the list
 * reads as one padded block.
 */
package com.evnovo.evnevia.ui.old.shoot.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.ActionInfo;
import com.evnovo.usercenter.widget.OnItemClickListener;

import java.util.ArrayList;

import evnevia.core.utils.Utils;

public class AddOpusActionAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty; setData swaps in the caller's list object itself rather than a copy.
     */
    private ArrayList<ActionInfo> actionInfos = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_add_opus_action, parent, false);
        return new AddOpusActionAdapter.AddOpusActionVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddOpusActionAdapter.AddOpusActionVH addOpusActionVH = (AddOpusActionAdapter.AddOpusActionVH) holder;
        // The margin is set in both branches because recycled holders keep the margin from their
        // earlier position.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) addOpusActionVH.itemView.getLayoutParams();

        if (position == 0) {
            layoutParams.topMargin = Utils.dipToPx(addOpusActionVH.itemView.getContext(), 14);

        } else {
            layoutParams.topMargin = 0;
        }
        // Example with 3 rows: row 0 gets the top margin, rows 0 and 1 show a divider, and row 2
        // hides it. A single row gets both the margin and no divider.
        if (position == getItemCount() - 1) {
            addOpusActionVH.line.setVisibility(View.GONE);
        } else {
            addOpusActionVH.line.setVisibility(View.VISIBLE);
        }
        final ActionInfo actionInfo = actionInfos.get(position);
        addOpusActionVH.tv_action_name.setText(actionInfo.name);
        addOpusActionVH.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSuccess(actionInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return actionInfos.size();
    }

    /**
     * A null list is ignored and the current rows stay.
     */
    public void setData(ArrayList<ActionInfo> actionInfos) {
        if (actionInfos != null) {
            this.actionInfos = actionInfos;
            notifyDataSetChanged();
        }
    }

    public class AddOpusActionVH extends RecyclerView.ViewHolder {
        private TextView tv_action_name;
        private View line;

        public AddOpusActionVH(@NonNull View itemView) {
            super(itemView);
            tv_action_name = itemView.findViewById(R.id.tv_action_name);
            line = itemView.findViewById(R.id.line);
        }
    }
}
