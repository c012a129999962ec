/*
 * Shows a list of device models in which at most one row is drawn as selected, tracked together by
 * deviceInfo and curPosition. setState seeds the selection and a history flag, and setData then
 * finds the seeded product in the new list by productId. A tap either hands the row to the
 * listener (history mode with a selection already present) or makes that row the selection and
 * redraws every row. getDeviceInfo exposes the current choice to the caller.
 */
package com.evnovo.evnevia.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.DeviceInfo;
import com.evnovo.usercenter.widget.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.Utils;
import evnevia.core.widget.listener.OnTouchAlphaClickListener;

public class DeviceModelListNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty rather than null, so getItemCount can return list.size() without a null check.
     */
    private List<DeviceInfo> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * The selected model, or null when nothing is chosen; it is set by setState or by a tap.
     */
    private DeviceInfo deviceInfo;
    /**
     * Index of deviceInfo in list, or -1 when setData found no row with its productId.
     */
    private int curPosition = 0;
    private boolean isHistory;

    /**
     * A null list is ignored and the old data stays. With a selection whose product sits at index
     * 2, indexes 0 and 1 each set curPosition to -1, and index 2 sets it to 2 and stops. With no
     * match it ends at -1. With no selection, or with an empty list, curPosition keeps its
     * previous value.
     */
    public void setData(List<DeviceInfo> list) {
        if (list == null) return;
        this.list = list;
        for (int i = 0; i < list.size(); i++) {
            DeviceInfo info = list.get(i);
            if (deviceInfo != null && info.productId == deviceInfo.productId) {
                curPosition = i;
                break;
            }
            if (deviceInfo != null) {
                curPosition = -1;
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_device_model_list_new, parent, false);
        return new DeviceModeListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DeviceModeListVH) {
            DeviceModeListVH viewHolder = (DeviceModeListVH) holder;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
            // Both branches set topMargin, so a recycled holder that was once row 0 does not keep
            // the 14dp gap.
            if (position == 0) {
                layoutParams.topMargin = Utils.dipToPx(viewHolder.itemView.getContext(), 14.0F);
            } else {
                layoutParams.topMargin = 0;
            }
            final DeviceInfo info = list.get(position);
            GlideUtils.showUrl(viewHolder.iv_pic.getContext(), info.proIcon, viewHolder.iv_pic);
            viewHolder.tv_name.setText(info.proName);

            // The selected row gets checkbox_circle_off and every other row gets
            // ic_select_default; deviceInfo must be non-null for any row to show as selected.
            if (deviceInfo != null && position == curPosition) {
                viewHolder.iv_checkbox.setBackgroundResource(R.drawable.checkbox_circle_off);
            } else {
                viewHolder.iv_checkbox.setBackgroundResource(R.drawable.ic_select_default);
            }

            holder.itemView.setOnTouchListener(new OnTouchAlphaClickListener() {
                @Override
                public void onClick(View v) {
                    // In history mode, once a selection exists, taps only report the row to the
                    // listener and leave the selection unchanged. Without a selection, the first
                    // tap selects the row as usual.
                    if (deviceInfo != null && isHistory) {
                        if (onItemClickListener != null)
                            onItemClickListener.onSuccess(info);
                        return;
                    }
                    deviceInfo = info;
                    // position was captured at bind time; the full notifyDataSetChanged rebinds
                    // every row, so each listener gets a current position again.
                    curPosition = position;
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Does not recompute curPosition or redraw the list. Call it before setData so that setData
     * can locate the selected product.
     */
    public void setState(DeviceInfo deviceInfo, boolean isHistory) {
        this.deviceInfo = deviceInfo;
        this.isHistory = isHistory;
    }

    public static class DeviceModeListVH extends RecyclerView.ViewHolder {

        private ImageView iv_pic;
        private TextView tv_name;
        private ImageView iv_checkbox;

        public DeviceModeListVH(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_checkbox = itemView.findViewById(R.id.iv_checkbox);
        }
    }
}
