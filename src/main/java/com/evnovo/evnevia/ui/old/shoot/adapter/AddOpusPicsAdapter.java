/*
 * Shows a list of picture URLs followed by a trailing "add" slot, which appears only while fewer
 * than 9 pictures are held. Picture rows load their image through GlideUtils and show a delete
 * icon unless `isUpdateUI` is set. Tapping delete removes that entry from `date` and notifies
 * `onItemClickListener` with a null position. Row taps report null for the add slot and the index
 * for a picture. A long press on a picture calls `setUpdate(true)`, which hides every delete icon
 * through a payload rebind.
 */
package com.evnovo.evnevia.ui.old.shoot.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.usercenter.widget.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.GlideUtils;

public class AddOpusPicsAdapter extends RecyclerView.Adapter {

    public final static int TYPE_ADD = 1;
    public final static int TYPE_DEFAULT = 2;

    /**
     * Held by reference, so changes made here, such as deletions, show up in the caller's list and
     * in `getDate()`. It is never null: the constructor substitutes an empty list, and `setDate`
     * ignores null.
     */
    private ArrayList<String> date;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClick onItemLongClick;

    /**
     * When true, delete icons are hidden on picture rows. Both bind overloads read it, and
     * `setUpdate` writes it.
     */
    private boolean isUpdateUI = false;

    public AddOpusPicsAdapter(ArrayList date) {
        if (date != null) {
            this.date = date;
        } else {
            this.date = new ArrayList<>();
        }
    }

    /**
     * A null argument is ignored and the current list stays.
     */
    public void setDate(ArrayList date) {
        if (date != null) {
            this.date = date;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends without any cap; once the size reaches 9, `getItemCount` stops adding the extra
     * slot.
     */
    public void addDate(ArrayList date) {
        if (date != null) {
            this.date.addAll(date);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClick(OnItemLongClick onItemLongClick) {
        this.onItemLongClick = onItemLongClick;
    }

    public ArrayList getDate() {
        return date;
    }




    /**
     * Holder for a picture row, carrying the image and its delete icon.
     */
    public class AddOpusPicsViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_item_pic;
        private ImageView iv_del;

        public AddOpusPicsViewHolder(View itemView) {
            super(itemView);
            iv_item_pic = itemView.findViewById(R.id.iv_pic);
            iv_del = itemView.findViewById(R.id.iv_del);
        }
    }

    /**
     * Holder for the add slot; it binds no views of its own, only the row click listeners.
     */
    public class AddViewHolder extends RecyclerView.ViewHolder{
        public AddViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_ADD) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.swip_recycleview_add_item, viewGroup, false);
            return new AddViewHolder(view);
        }

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_item_feedback_pic, viewGroup, false);
        return new AddOpusPicsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        // Captured by the click listeners below, so each listener acts on the position this bind
        // saw.
        final int position = holder.getAdapterPosition();


        // Only picture rows load an image and a delete icon; the add slot goes straight to the
        // shared listeners.
        if (holder instanceof AddOpusPicsViewHolder) {
            AddOpusPicsViewHolder addOpusPicsViewHolder = (AddOpusPicsViewHolder) holder;

            GlideUtils.showUrl(addOpusPicsViewHolder.iv_item_pic.getContext(),
                    date.get(position), addOpusPicsViewHolder.iv_item_pic);


            // Set on every bind because recycled holders keep their previous visibility.
            if (isUpdateUI){
                addOpusPicsViewHolder.iv_del.setVisibility(View.GONE);

            }else {
                addOpusPicsViewHolder.iv_del.setVisibility(View.VISIBLE);
            }


            addOpusPicsViewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After removal a full refresh rebinds every row, and the add slot reappears
                    // if the count drops below 9.
                    date.remove(position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onSuccess(v, null);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {
                    // With 3 pictures, position 3 is the add slot and reports null, while position
                    // 1 reports 1.
                    int itemViewType = getItemViewType(position);
                    if (itemViewType == TYPE_ADD) {
                        onItemClickListener.onSuccess(v, null);

                    } else {
                        onItemClickListener.onSuccess(v, position);
                    }
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClick != null) {
                    int itemViewType = getItemViewType(position);
                    // Only a long press on a picture enters the mode that hides delete icons.
                    // Returning false leaves the long press unconsumed.
                    if (itemViewType != TYPE_ADD) {
                        setUpdate(true);
                    }
                    onItemLongClick.onitemLongClick(position);
                }
                return false;
            }
        });


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // The superclass passes every call on to the two-argument bind, so a full rebind runs
        // first. The payload branch then sets the delete icon again.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads != null && payloads.size() > 0 && holder instanceof AddOpusPicsViewHolder) {
            AddOpusPicsViewHolder addOpusPicsViewHolder = (AddOpusPicsViewHolder) holder;

            if (isUpdateUI){
                addOpusPicsViewHolder.iv_del.setVisibility(View.GONE);

            }else {
                addOpusPicsViewHolder.iv_del.setVisibility(View.VISIBLE);
            }
        }
    }

    // An extra "add" slot is shown at the end while fewer than 9 pictures are present
    @Override
    public int getItemCount() {
        int size = date.size();
        // For example, 3 pictures give 4 items, and 9 pictures give 9 items with no add slot.
        if (size < 9) {
            return size + 1;
        } else {
            return size;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int size = date.size();
        // The add slot sits just past the last picture: with size 3, position 3 is TYPE_ADD. At
        // size 9 no add position exists.
        if (size == position && size < 9) {
            return TYPE_ADD;
        } else {
            return TYPE_DEFAULT;
        }
    }

    public void setUpdate(boolean isUpdateUI) {
        this.isUpdateUI = isUpdateUI;
        // The item count is sent as the payload, so it is non-empty and triggers the payload
        // branch of the three-argument bind.
        notifyItemRangeChanged(0, getItemCount(), getItemCount());
    }


    public interface OnItemLongClick {
        /**
         * The position arrives boxed as an Object.
         */
        void onitemLongClick(Object position);
    }

}
