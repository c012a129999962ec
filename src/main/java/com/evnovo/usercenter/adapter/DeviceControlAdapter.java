/*
 * Shows a list of SystemMsgInfo items, one row per item, filled through data binding. Each row is
 * inflated from item_device_control with DataBindingUtil in onCreateDefViewHolder, and convert
 * later gets that binding back from the row's root view and hands it the item.
 */
package com.evnovo.usercenter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.bean.SystemMsgInfo;
import com.evnovo.usercenter.databinding.ItemDeviceControlBinding;

import java.util.ArrayList;

public class DeviceControlAdapter  extends BaseAdapter<SystemMsgInfo> {
    /**
     * Holds the binding of the most recently inflated row only; convert gets each row's binding
     * from its own view instead.
     */
    ItemDeviceControlBinding inflate;
    public DeviceControlAdapter( ArrayList<SystemMsgInfo> systemMsgInfos) {
        super(systemMsgInfos);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating through DataBindingUtil attaches the binding to the root view, which is what
        // lets DataBindingUtil.getBinding find it again in convert.
        inflate = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_device_control, viewGroup,  false);
        return new BaseViewHolder(inflate.getRoot());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SystemMsgInfo item) {
        // bind to this holder's own binding, not the last inflated one
        ItemDeviceControlBinding binding = DataBindingUtil.getBinding(baseViewHolder.itemView);
        binding.setSystemMsgInfo(item);
        // Applies the new item at once rather than on the next frame, so a recycled row does not
        // briefly show the previous item.
        binding.executePendingBindings();
    }
}
