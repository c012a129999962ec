/*
 * Shows the user's CMDevice list, one row per device. Each row is inflated with data binding in
 * onCreateDefViewHolder. convert binds the device to that row, then sets the name text and loads
 * the model's icon directly through the holder.
 */
package com.evnovo.usercenter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.databinding.ItemMyDeviceBinding;

import java.util.List;

import evnevia.core.utils.GlideUtils;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.manager.DeviceMoudle;

public class MyDeviceAdapter extends BaseAdapter<CMDevice> {
    /**
     * Keeps only the last inflated binding; convert does not use it and reads each row's binding
     * from its own view.
     */
    ItemMyDeviceBinding inflate;
    public MyDeviceAdapter( List<CMDevice> cmDevices) {
        super(cmDevices);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        inflate = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_my_device, viewGroup,  false);
        return new BaseViewHolder(inflate.getRoot());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CMDevice item) {
        // bind to this holder's own binding, not the last inflated one
        ItemMyDeviceBinding binding = DataBindingUtil.getBinding(baseViewHolder.itemView);
        binding.setCMDevice(item);
        // Runs pending bindings immediately so the row is filled before the direct view calls
        // below run.
        binding.executePendingBindings();
        // tv_device_name is also set by hand from getName(), after the bound values have been
        // applied.
        baseViewHolder.setText(R.id.tv_device_name,item.getName());
        // The icon is not part of the device itself: the device's model is looked up through
        // DeviceMoudle.getDeviceModel, and that model's DeviceIcon URL is loaded into iv_device by
        // GlideUtils.
        GlideUtils.showUrl(DeviceMoudle.getDeviceModel(item.getModel()).DeviceIcon,baseViewHolder.getView(R.id.iv_device));
    }
}
