/*
 * Lists DeviceItems by the id of their shared user, one row each, and reports a tap on a row's
 * delete mark to the listener with the row's current position. The list comes in through setData
 * and goes back out through getData, so the caller and the adapter work on the same list object.
 */
package com.evnovo.evnevia.abc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.DeviceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The users a cooker is shared with, each with a delete mark that goes to the listener.
 */
public class ProdListAdapter extends RecyclerView.Adapter<ProdListAdapter.Holder> {

    public interface OnItemActionListener {
        void onDeleteClick(View view, int position);
    }

    private final Context context;
    /**
     * Starts empty so getItemCount works before setData. setData swaps in the caller's list
     * without refreshing.
     */
    private List<DeviceItem> data = new ArrayList<>();
    private OnItemActionListener listener;

    public ProdListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public List<DeviceItem> getData() {
        return data;
    }

    public void setData(List<DeviceItem> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_shared_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        DeviceItem item = data.get(position);
        // An item with no shared user shows an empty name instead of failing.
        holder.name.setText(item.sharedUser == null ? "" : item.sharedUser.getUserId());
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The adapter position is read at tap time, so it is right even after rows
                    // above were removed; with a null listener the tap is ignored.
                    listener.onDeleteClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView delete;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_device_mesg_name);
            delete = itemView.findViewById(R.id.item_device_mesg_del);
        }
    }
}
