/*
 * Turns a list of ProdPage entries into RecyclerView rows. Each entry becomes a card inflated from
 * item_prod_grid, and onBindViewHolder fills it with the photo, the getFromName text and the
 * praise count. getItemCount, getItemViewType and onCreateViewHolder all follow one layout:
 * positions below data.size() get showType, and one extra position past them gets TYPE_FOOTER,
 * which is backed by the footer view. onAttachedToRecyclerView uses the same view type to size
 * grid spans.
 */
package com.evnovo.evnevia.core.prod;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.ProdPage;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.GlideUtils;

/**
 * Works (photos) of a recipe, as a grid of cards. A tap on a card is reported with its
 * position. A footer view, when set, is the last row and spans the grid.
 */
public class ProdListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the clicked card view and its adapter position, which indexes the list given to
     * setData.
     */
    public interface OnItemActionListener {
        void onItemClick(View view, int position);
    }

    /**
     * Default view type for entries; any value other than TYPE_FOOTER makes onCreateViewHolder
     * inflate a card.
     */
    public final int showTypeGrid = 2;
    /**
     * View type returned for the single position at data.size(), present only when a footer view
     * is set.
     */
    private static final int TYPE_FOOTER = 0;

    private final Context context;
    private int showType = showTypeGrid;
    private List<ProdPage> data = new ArrayList<>();
    private OnItemActionListener listener;
    private View footerView;

    public ProdListAdapter(Context context) {
        this.context = context;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row; the list must not be null,
     * since getItemCount calls size() on it.
     */
    public void setData(List<ProdPage> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike setData, this requests no redraw.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public int getItemCount() {
        // Example: five entries plus a footer give 6 rows, with positions 0 to 4 as cards and 5 as
        // the footer; without a footer the count is 5.
        return data.size() + (footerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? showType : TYPE_FOOTER;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only if a GridLayoutManager is already set when the adapter is
        // attached; with any other manager, rows keep their normal size.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer takes every column, so it sits alone on the last row; each card
                    // takes one column.
                    return getItemViewType(position) == TYPE_FOOTER ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(footerView) {
            };
        }
        return new ProdHolder(LayoutInflater.from(context).inflate(R.layout.item_prod_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Footer holders have nothing to bind.
        if (!(viewHolder instanceof ProdHolder)) {
            return;
        }
        final ProdHolder holder = (ProdHolder) viewHolder;
        ProdPage show = data.get(position);
        // The stored photo value is appended to a fixed image host to form the URL; default_img is
        // the placeholder.
        GlideUtils.showUrl("https://img.kitchen.example/" + show.getPhoto(), holder.photo, R.drawable.default_img);
        holder.name.setText(show.getFromName());
        // Concatenating with an empty string turns the count into text for setText.
        holder.praise.setText("" + show.getPraiseCount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Position and listener are both read at click time, so the position stays
                    // right after rows move and a listener set after binding still receives
                    // clicks.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Holds the card's image and two text views, looked up once when the card is inflated.
     */
    static class ProdHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView name;
        final TextView praise;

        ProdHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.prod_item_img);
            name = (TextView) itemView.findViewById(R.id.prod_item_name);
            praise = (TextView) itemView.findViewById(R.id.prod_item_praise);
        }
    }
}
