/*
 * Lists found devices in a RecyclerView, labelling each row with the device name plus a short
 * suffix of its address and loading the device icon when one is given. The data list is untyped,
 * and only CMDevice items fill the row.
 */
package com.evnovo.evnevia.ui.old.connect.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnovo.evnevia.R;

import evnevia.core.base.BaseAdapter;
import evnevia.core.base.BaseViewHolder;
import evnevia.core.utils.CookUtils;
import evnevia.core.utils.GlideUtils;
import evnevia.iot.iot.device.CMDevice;

public class SearchDeviceAdapter extends  BaseAdapter {

    @Override
    public BaseViewHolder onCreateView(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.recycle_item_device);
    }

    @Override
    public void onBindView(BaseViewHolder holder, int position) {
        ImageView imagic= (ImageView) holder.getView(R.id.iv_pic);
        TextView name = (TextView) holder.getView(R.id.tv_name);
            Object object = getData().get(position);
            if(object instanceof CMDevice) {
            CMDevice device = (CMDevice)object;
                // A null address becomes empty, so the colon replacement below always has a string
                // to work on.
                String address = device.getAddress() == null?"":device.getAddress();
                String mName = device.getName();
                String deviceIcon = device.getDeviceIcon();
                String key = address.replace(":", "");
                // The range asked for covers the last four characters of the colon-free address.
                // For example, "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF", which has length 12, so
                // indices 8 to 12 are requested.
                String shortKey = CookUtils.subString(key, key.length() - 4, key.length());
                name.setText(mName + " " + shortKey);
                if(!TextUtils.isEmpty(deviceIcon)){
                    GlideUtils.showUrl(holder.getContext(),deviceIcon,imagic);
                }
            }

    }
}
