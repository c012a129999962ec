/*
 * Shows the discover tab as a single RecyclerView. Its adapter is public and is created with the
 * fragment, so other code can reach it and mark one entry as selected before or after the view
 * exists.
 */
package com.evnovo.evnevia.abc.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The discover tab: a list where one entry can be marked as selected.
 */
public class DiscoverFragment extends Fragment {

    public ListAdapter listAdapter = new ListAdapter();
    private RecyclerView recyclerView;

    /** The entries, one marked as selected. */
    public static class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> items = new ArrayList<>();
        /**
         * -1 means no entry is selected, since no position equals it.
         */
        private int selected = -1;

        public void select(int position) {
            // Redraws every row, so the old selection loses its highlight and the new one gains
            // it.
            selected = position;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a bare TextView created in code, which is why the bind casts itemView
            // straight to TextView.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView text = (TextView) holder.itemView;
            text.setText(items.get(position));
            // Every row sets its background again, since a recycled view may still carry the
            // highlight of an earlier position.
            text.setBackgroundColor(position == selected ? Color.LTGRAY : Color.TRANSPARENT);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_discover, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(listAdapter);
        return recyclerView;
    }

    /**
     * Null until onCreateView has run.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setSelectedPosition(int position) {
        listAdapter.select(position);
    }
}
