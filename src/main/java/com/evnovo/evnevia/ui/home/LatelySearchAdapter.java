/*
 * Lists past searches as text rows from SearchHistory entries; tapping a row passes that entry's
 * content to the OnItemClickListener's onSuccess. setData replaces the list and redraws all rows.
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

import evnevia.core.db.SearchHistory;
import evnevia.core.widget.listener.OnItemClickListener;
import evnevia.core.widget.listener.OnTouchAlphaClickListener;

public class LatelySearchAdapter extends RecyclerView.Adapter<LatelySearchAdapter.LatelySearchVH> {
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    private List<SearchHistory> list;

    public LatelySearchAdapter(Context mContext, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
        // Starts empty so the adapter can be attached before any history is loaded.
        list=new ArrayList<>();
    }

    /**
     * Stores the given list itself; passing null is tolerated because getItemCount then reports
     * zero.
     */
    public void setData(List<SearchHistory> searchStrings) {
        list=searchStrings;
        notifyDataSetChanged();
    }

    @Override
    public LatelySearchVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.recycle_item_lately_search, parent, false);
        return new LatelySearchVH(itemView);
    }

    @Override
    public void onBindViewHolder(LatelySearchVH holder, int position) {
        // The entry is captured by the touch listener set just below, which is replaced on each
        // bind so that recycled rows send their current content.
        SearchHistory searchHistory = list.get(position);
        holder.itemView.setOnTouchListener(new OnTouchAlphaClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onSuccess(searchHistory.content);
            }
        });
            holder.tvLatelySearchContent.setText(searchHistory.content);
    }


    @Override
    public int getItemCount() {
        // Null-safe because setData may store a null list.
        return list == null ? 0 : list.size();
    }


    public class LatelySearchVH extends RecyclerView.ViewHolder {
        private TextView tvLatelySearchContent ;

        public LatelySearchVH(View view) {
            super(view);
            tvLatelySearchContent  = view.findViewById(R.id.tv_lately_search_content );

        }

    }

}
