/*
 * Shows a list of image URL strings in a RecyclerView, passing each string and its row's ImageView
 * to GlideUtils.showUrlOpus on bind. The list can be read back through getData and shortened
 * through removeItem, which then redraws every row.
 */
package com.evnovo.evnevia.ui.old.shoot.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;

import java.util.ArrayList;

import evnevia.core.utils.GlideUtils;

public class OpusPreviewPicAdapter extends RecyclerView.Adapter {
    private ArrayList<String> list;

    /**
     * A null argument becomes an empty list, so getItemCount and onBindViewHolder never see null.
     * A non-null list is kept by reference, not copied.
     */
    public OpusPreviewPicAdapter(ArrayList<String> list) {
        if (null != list) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    /**
     * Returns the same list the adapter draws from, so edits made through it appear after the next
     * notify call.
     */
    public ArrayList<String> getData() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_opus_preview_pic, parent, false);
        return new OpusPreviewPicAdapter.OpusPreviewPicVH(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OpusPreviewPicVH vh = (OpusPreviewPicVH) holder;
        GlideUtils.showUrlOpus(list.get(position), vh.iv_preview_pic);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * position must be in 0..size-1, or ArrayList.remove throws IndexOutOfBoundsException.
     * notifyDataSetChanged rebinds every row, since later items shift down by one.
     */
    public void removeItem(int position) {
        if (null != list) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }

    public class OpusPreviewPicVH extends RecyclerView.ViewHolder {

        private ImageView iv_preview_pic;

        public OpusPreviewPicVH(View itemView) {
            super(itemView);
            iv_preview_pic = itemView.findViewById(R.id.iv_preview_pic);
        }
    }
}
