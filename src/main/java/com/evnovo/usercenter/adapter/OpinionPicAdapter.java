/*
 * Shows the pictures picked for feedback plus a trailing add-picture cell, with at most five
 * cells. Positions inside the data use view type 0 and show the picture with a delete button. The
 * position just past the data uses type 1 and a DefaultViewHolder showing the add icon. Tapping
 * delete removes that picture through the holder's current adapter position; the add cell gets
 * whatever listener was set with setOnClickListener.
 */
package com.evnovo.usercenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evnovo.usercenter.R;

import java.util.List;

import evnevia.core.utils.GlideUtils;

public class OpinionPicAdapter extends BaseAdapter<String> {


    public OpinionPicAdapter(List<String> strings) {
        super(strings);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 1 gets a DefaultViewHolder, whose constructor turns the same layout into the
        // add-picture cell.
        if (viewType == 0)
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_opinion_pic, parent, false));
        else {
            return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_opinion_pic, parent, false));
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {


        // Switches on the view type of the holder's own position, so the picture branch runs for
        // data rows and the listener branch for the add cell.
        switch (getItemViewType(helper.getLayoutPosition())) {

            case 0:
                final ImageView mPic = (ImageView) helper.getView(R.id.iv_pic);
                ImageView mDel = (ImageView) helper.getView(R.id.iv_del);
                GlideUtils.showUrl(mPic.getContext(), item, mPic);

                mDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the holder's position when tapped, not the position from
                        // binding time, so the right picture is removed after earlier rows have
                        // moved.
                        removePicViewHolder(helper);
                    }
                });
                break;
            case 1:

                // The click listener is set only on the add cell and only if one was provided;
                // picture rows get no item click.
                if (helper instanceof DefaultViewHolder && onClickListener != null)
                    helper.itemView.setOnClickListener(onClickListener);

                break;

        }

    }

    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Notifies only the removed row so the RecyclerView can animate it. When five pictures drop to
     * four, getItemCount returns five again, now counting the add cell.
     */
    public void removePic(int position) {
        getData().remove(position);
        notifyItemRemoved(position);
    }

    private void removePicViewHolder(RecyclerView.ViewHolder viewHolder) {
        int adapterPosition = viewHolder.getAdapterPosition();
        // NO_POSITION means the holder is no longer tied to a row, as during a pending layout, so
        // the tap is ignored.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            removePic(adapterPosition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the data size is the add cell; with three pictures, position 3
        // is type 1.
        return position >= getData().size() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Shows one more cell than there are pictures until five pictures exist. For example, 0
        // pictures gives 1 cell, 4 give 5, and 5 or more give 5 with no add cell.
        return getData().size() < 5 ? getData().size() + 1 : 5;
    }

    /**
     * The add icon and the hidden delete button are set once at construction; this holder is used
     * only for view type 1, so recycling never gives it a picture row.
     */
    public class DefaultViewHolder extends BaseViewHolder {


        private ImageView mPic;
        private ImageView mDel;

        public DefaultViewHolder(View view) {
            super(view);


            mPic = (ImageView) view.findViewById(R.id.iv_pic);
            mDel = (ImageView) view.findViewById(R.id.iv_del);


            mPic.setImageResource(R.drawable.ic_add_photo);
            mDel.setVisibility(View.GONE);

        }

    }
}
