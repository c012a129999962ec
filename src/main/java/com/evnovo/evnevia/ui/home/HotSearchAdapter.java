/*
 * Shows hot search words as single-text rows; a tap on a row passes that word to the
 * OnItemClickListener's onSuccess. setData swaps in a new list and redraws everything.
 */
package com.evnovo.evnevia.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.widget.listener.OnItemClickListener;
import evnevia.core.widget.listener.OnTouchAlphaClickListener;

public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.HotSearchVH> {

    private Context mContext;
    private OnItemClickListener onItemClickListener;

    private List<String> list;

    public HotSearchAdapter(Context mContext, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        // Starts with an empty list so getItemCount, which has no null check, returns 0 before
        // setData is called.
        this.list=new ArrayList<>();
        this.onItemClickListener = onItemClickListener;

    }

    public void setData(List<String> data) {
        list=data;
        notifyDataSetChanged();
    }



    @Override
    public HotSearchVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.recycle_item_hot_search, parent, false);
        return new HotSearchVH(itemView);
    }

    @Override
    public void onBindViewHolder(HotSearchVH holder, int position) {
        // The word is captured for the touch listener, which is replaced on every bind so that a
        // recycled row reports the word it currently shows.
        String hotWord=list.get(position);
        holder.tv_content.setText(hotWord);
        holder.itemView.setOnTouchListener(new OnTouchAlphaClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are detected by an OnTouchAlphaClickListener set as a touch listener, not
                // by a plain click listener.
                onItemClickListener.onSuccess(hotWord);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class HotSearchVH extends RecyclerView.ViewHolder {
        private TextView tv_content;

        public HotSearchVH(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
