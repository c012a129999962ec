/*
 * Binds a list of TopicImage to grid cells, loading each path through GlideUtils or showing an add
 * icon when the path is null or empty. The constructor used picks the mode. With an
 * ImageActionListener, non-empty cells show a delete button and picture taps report onAdd. With an
 * ImageClickListener, delete stays hidden and picture taps report the image, the whole list and
 * its position.
 */
package com.evnovo.evnevia.abc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.TopicImage;

import java.util.List;

import evnevia.core.utils.GlideUtils;

/**
 * Grid of topic pictures. On the edit page an image with an empty path is the "add" tile and every
 * other image has a delete button; on the topic lists a tap on a picture opens the preview.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> {

    public interface ImageActionListener {
        void onDelete(int position);

        void onAdd(int position);
    }

    public interface ImageClickListener {
        void onImageClick(View view, TopicImage image, List<TopicImage> urlList, int position);
    }

    private final Context context;
    private final List<TopicImage> images;
    /**
     * Each constructor sets only one of these two and leaves the other null.
     */
    private ImageActionListener actionListener;
    private ImageClickListener clickListener;

    public ImageGridAdapter(Context context, List<TopicImage> images, ImageActionListener actionListener) {
        this.context = context;
        this.images = images;
        this.actionListener = actionListener;
    }

    public ImageGridAdapter(Context context, List<TopicImage> images, ImageClickListener clickListener) {
        this.context = context;
        this.images = images;
        this.clickListener = clickListener;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_topic_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        final TopicImage image = images.get(position);
        // A null path and an empty path both make the add tile.
        boolean addTile = image.getPath() == null || image.getPath().isEmpty();
        if (addTile) {
            holder.picture.setImageResource(R.drawable.icon_addphoto);
        } else {
            GlideUtils.showUrl(image.getPath(), holder.picture, R.drawable.default_img);
        }
        // Delete shows only in edit mode, and never on the add tile.
        holder.delete.setVisibility(actionListener != null && !addTile ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it matches the list after earlier deletes.
                actionListener.onDelete(holder.getAdapterPosition());
            }
        });
        holder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // In edit mode every picture tap, on the add tile or not, goes to onAdd; the
                // listener decides what the position means.
                if (actionListener != null) {
                    actionListener.onAdd(pos);
                } else if (clickListener != null) {
                    // Hands over the live list, not a copy, together with the tapped index.
                    clickListener.onImageClick(v, images.get(pos), images, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return images == null ? 0 : images.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final ImageView delete;

        ImageHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.topic_img);
            delete = (ImageView) itemView.findViewById(R.id.topic_img_delete);
        }
    }
}
