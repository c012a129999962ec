/*
 * Feeds a RecyclerView a list of RiceItem with an optional header view at position 0. offset() is
 * 1 when a header is set, so the item count, view types and binding all shift every rice position
 * by one. Taps go to the click listener only outside edit mode and when picking is allowed. In
 * edit mode each row shows a delete mark that removes the item from the held list and then tells
 * the delete listener. The list passed in is kept, not copied, so removals also change the
 * caller's list.
 */
package com.evnovo.evnevia.widget.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.model.CookingSetup;
import com.evnovo.evnevia.abc.model.RiceItem;
import com.evnovo.evnevia.abc.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's rice kinds as a grid under an optional header. A tap picks a rice (when picking is
 * allowed and not editing); in edit mode a tap on a rice's delete mark removes it.
 */
public class RiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_RICE = 1;

    public interface OnRiceClickListener {
        void onRiceClick(RiceItem riceItem);
    }

    public interface OnRiceDeleteListener {
        void onRiceDelete(RiceItem riceItem);
    }

    private final Context context;
    private List<RiceItem> rices;
    private View headerView;
    /**
     * False when opened from settings (moreSetting), which blocks rice picks.
     */
    private boolean selectable = true;
    private boolean editMode;
    private OnRiceClickListener clickListener;
    private OnRiceDeleteListener deleteListener;

    /**
     * @param selectedId   the rice shown as chosen
     * @param moreSetting  opened from the cooker's settings: the list is only managed, not picked from
     */
    public RiceListAdapter(Context context, List<RiceItem> rices, String selectedId, boolean moreSetting, CookingSetup setup) {
        this.context = context;
        // A null list becomes an empty one, so later add and remove calls need no null checks.
        this.rices = rices == null ? new ArrayList<RiceItem>() : rices;
        this.selectable = !moreSetting;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Adding or removing the header shifts every position, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void setOnRiceClickListener(OnRiceClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnRiceDeleteListener(OnRiceDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setData(List<RiceItem> rices) {
        this.rices = rices == null ? new ArrayList<RiceItem>() : rices;
        notifyDataSetChanged();
    }

    public void addRice(RiceItem rice) {
        rices.add(rice);
        notifyDataSetChanged();
    }

    public void removeRice(String riceId) {
        for (int i = 0; i < rices.size(); i++) {
            // Removes only the first rice with a matching id; a null id removes nothing but still
            // refreshes.
            if (riceId != null && riceId.equals(rices.get(i).getRiceId())) {
                rices.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    private int offset() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // E.g. with a header, position 0 is the header and position 3 shows rices.get(2).
        return position < offset() ? TYPE_HEADER : TYPE_RICE;
    }

    @Override
    public int getItemCount() {
        return rices.size() + offset();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // An anonymous subclass because ViewHolder is abstract; it only wraps headerView,
            // which is non-null whenever TYPE_HEADER occurs.
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return new RiceHolder(LayoutInflater.from(context).inflate(R.layout.item_rice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header needs no binding.
        if (!(holder instanceof RiceHolder)) {
            return;
        }
        final RiceItem rice = rices.get(position - offset());
        RiceHolder h = (RiceHolder) holder;
        h.name.setText(rice.getRiceName());
        // Selection comes from each item's own flag, not from the adapter.
        h.itemView.setSelected(rice.isSelected());
        ImageLoader2.loadImage(context, rice.getIconUrl(), R.drawable.default_img, h.icon);
        h.delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        h.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by object, not position, so it still works if positions shifted since
                // binding; the listener hears after the list is refreshed.
                rices.remove(rice);
                notifyDataSetChanged();
                if (deleteListener != null) {
                    deleteListener.onRiceDelete(rice);
                }
            }
        });
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode wins over picking: a tap on the row does nothing there.
                if (!editMode && selectable && clickListener != null) {
                    clickListener.onRiceClick(rice);
                }
            }
        });
    }

    static class RiceHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView delete;

        RiceHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_rice_icon);
            name = itemView.findViewById(R.id.item_rice_name);
            delete = itemView.findViewById(R.id.item_rice_delete);
        }
    }
}
