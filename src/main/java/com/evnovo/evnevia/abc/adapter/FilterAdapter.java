/*
 * Backs a grid in which every cell shows the one shared thumbnail bitmap with a filter's name
 * under it. selectedPosition marks the cell that is drawn selected. A tap only reports the index,
 * the item, the view and this adapter to the listener; the adapter itself never changes
 * selectedPosition.
 */
package com.evnovo.evnevia.abc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnovo.evnevia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of filters, each shown over the same thumbnail of the photo. The selected one is marked.
 */
public class FilterAdapter extends BaseAdapter {

    public interface FilterSelectListener {
        void onFilterSelected(int index, FilterItem item, View view, FilterAdapter adapter);
    }

    private final Context context;
    /**
     * Shared by all cells. If it is not set before the grid draws, the cells show no image.
     */
    private Bitmap thumbnail;
    private List<FilterItem> items = new ArrayList<>();
    private FilterSelectListener listener;
    /**
     * Public index of the marked cell, 0 by default; the adapter reads it only in getView.
     */
    public int selectedPosition = 0;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setItems(List<FilterItem> items) {
        // No refresh happens here; the grid changes only when notifyDataSetChanged is called.
        this.items = items;
    }

    public void setListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FilterItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused and fully rebound below, including their selection and their
        // click handler.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false);
        }
        ImageView thumb = (ImageView) convertView.findViewById(R.id.filter_img);
        TextView name = (TextView) convertView.findViewById(R.id.filter_name);
        final FilterItem item = items.get(position);
        thumb.setImageBitmap(thumbnail);
        name.setText(item.getName());
        convertView.setSelected(position == selectedPosition);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The adapter itself is passed along, so the receiver can change
                    // selectedPosition and refresh the grid.
                    listener.onFilterSelected(position, item, v, FilterAdapter.this);
                }
            }
        });
        return convertView;
    }
}
