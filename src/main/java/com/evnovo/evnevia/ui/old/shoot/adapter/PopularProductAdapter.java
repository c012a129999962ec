/*
 * Lists DeviceInfo products as selectable text chips, with the single selection held in
 * mCurDeviceInfo. setProductInfos puts a synthetic "全部" entry first and selects it. Tapping
 * another chip makes it current and redraws all rows, so only the chip whose proName matches
 * (ignoring case) gets the selected color and background. The tap also reports the new choice to
 * the listener. setType changes the selection from code without calling the listener.
 */
package com.evnovo.evnevia.ui.old.shoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.DeviceInfo;
import com.evnovo.usercenter.widget.OnItemClickListener;

import java.util.ArrayList;

import evnevia.core.utils.Utils;

public class PopularProductAdapter extends RecyclerView.Adapter {

    private ArrayList<DeviceInfo> productInfos;
    private DeviceInfo mCurDeviceInfo;
    private OnItemClickListener onItemClickListener;

    public PopularProductAdapter() {
        productInfos = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_popular_product_item, parent, false);
        return new PopularProductVH(mInflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PopularProductVH thisHolder = (PopularProductVH) holder;
        Context context = thisHolder.tv_product_name.getContext();
        final DeviceInfo deviceInfo = productInfos.get(position);
        thisHolder.tv_product_name.setText(deviceInfo.proName);
        //设置左右间距
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) thisHolder.itemView.getLayoutParams();
        // Positions 0 and 1 get a 15 dp left margin, and the last two get a 15 dp right margin.
        // The first test wins: with 2 items both get only the left margin, and with 3 items only
        // position 2 gets the right margin.
        if (position == 0 || position == 1) {
            layoutParams.leftMargin = Utils.dipToPx(thisHolder.itemView.getContext(), 15);
            layoutParams.rightMargin = 0;
        } else if (position == getItemCount() - 1 || position == getItemCount() - 2) {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = Utils.dipToPx(thisHolder.itemView.getContext(), 15);
        } else {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        }

        // Selection is matched by name, not by object identity, so "ABC" and "abc" count as the
        // same product.
        if (mCurDeviceInfo != null && mCurDeviceInfo.proName.equalsIgnoreCase(deviceInfo.proName)) {
            thisHolder.tv_product_name.setTextColor(context.getResources().getColor(R.color.main_font_color));
            thisHolder.tv_product_name.setBackgroundResource(R.drawable.text_product_select_bg);
        } else {
            thisHolder.tv_product_name.setTextColor(context.getResources().getColor(R.color.color_333333));
            thisHolder.tv_product_name.setBackgroundResource(R.drawable.text_product_bg);
        }
        thisHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chip that is already selected returns at once, so the listener only
                // hears about real changes.
                if (mCurDeviceInfo != null && mCurDeviceInfo.proName.equalsIgnoreCase(deviceInfo.proName)) {
                    return;
                }
                mCurDeviceInfo = deviceInfo;
                // Rebinds every row because the previously selected chip may be anywhere in the
                // list and needs its normal colors back.
                notifyItemRangeChanged(0, getItemCount());
                if (onItemClickListener != null) {
                    onItemClickListener.onSuccess(v, mCurDeviceInfo);
                }
            }
        });
    }

    public DeviceInfo getmCurType() {
        return mCurDeviceInfo;
    }

    public void setType(DeviceInfo deviceInfo) {
        this.mCurDeviceInfo = deviceInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return productInfos.size();
    }

    public class PopularProductVH extends RecyclerView.ViewHolder {
        private TextView tv_product_name;

        public PopularProductVH(View itemView) {
            super(itemView);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Copies the elements into the adapter's own list, so the caller's list is not held. A null
     * list leaves the adapter empty and keeps the old selection. A non-null list, even an empty
     * one, yields the "全部" entry at position 0 as the current selection.
     */
    public void setProductInfos(ArrayList<DeviceInfo> list) {
        productInfos.clear();
        if (null != list) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.proName = "全部";
            mCurDeviceInfo = deviceInfo;
            productInfos.add(mCurDeviceInfo);
            productInfos.addAll(list);
        }
        notifyDataSetChanged();
    }
}
