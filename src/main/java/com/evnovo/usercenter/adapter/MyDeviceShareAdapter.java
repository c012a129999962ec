/*
 * Lists the users a device is shared with, one row per CMShareUser. Rows are inflated with data
 * binding. convert binds the user, shows the nickname and avatar, and switches the action button
 * and hint on the share status. The icon loaded at the end comes from one CMDevice set through
 * setCmDevice, so that device is shared by every row and must be set before rows bind.
 */
package com.evnovo.usercenter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.databinding.ItemMyDeviceShareBinding;

import java.util.List;

import evnevia.core.utils.GlideUtils;
import evnevia.iot.entity.CMShareUser;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.manager.DeviceMoudle;

public class MyDeviceShareAdapter extends BaseAdapter<CMShareUser> {
    ItemMyDeviceShareBinding inflate;
    /**
     * One device for the whole list, not per row; convert reads its model for each row it binds.
     */
    private CMDevice cmDevice;
    public MyDeviceShareAdapter( List<CMShareUser> cmDevices) {
        super(cmDevices);
    }

    /**
     * Must be called before the first convert, since convert calls cmDevice.getModel() and would
     * fail on a null device.
     */
    public void setCmDevice(CMDevice cmDevice) {
        this.cmDevice = cmDevice;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        inflate = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_my_device_share, viewGroup,  false);
        return new BaseViewHolder(inflate.getRoot());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CMShareUser item) {
        // bind to this holder's own binding, not the last inflated one
        ItemMyDeviceShareBinding binding = DataBindingUtil.getBinding(baseViewHolder.itemView);
        binding.setCMShareUser(item);
        binding.executePendingBindings();

        // The nickname is written straight to tv_name after the bound values are applied, so this
        // text wins over any binding of that view.
        baseViewHolder.setText(R.id.tv_name,item.getNickname());

        // Loads the user's icon as a circle, with icon_default as the placeholder drawable.
        GlideUtils.showCircle(item.getIcon(),baseViewHolder.getView(R.id.iv_head), R.drawable.icon_default);
        // A null status hides both tv_btn_action and tv_hint, so a recycled row keeps no
        // previous user's state.
        if(item.getStatus()==null){
            baseViewHolder.setGone(R.id.tv_btn_action,true);
            baseViewHolder.setGone(R.id.tv_hint,true);
        }
        // pending shows tv_hint and hides the action button; accept hides tv_hint and shows the
        // action button. Any status without a case here leaves both views as the recycled row last
        // had them.
        if(item.getStatus()!=null){
            switch (item.getStatus()){
                case pending:
                    baseViewHolder.setGone(R.id.tv_btn_action,true);
                    baseViewHolder.setGone(R.id.tv_hint,false);
                    break;
                case accept:
                    baseViewHolder.setGone(R.id.tv_hint,true);
                    baseViewHolder.setText(R.id.tv_hint,"已接受");
                    baseViewHolder.setGone(R.id.tv_btn_action,false);
                    break;
            }
        }

        // The device's model icon is looked up through DeviceMoudle and loaded with GlideUtils,
        // the same URL for every row since cmDevice is shared.
        GlideUtils.showUrl(DeviceMoudle.getDeviceModel(cmDevice.getModel()).DeviceIcon,baseViewHolder.getView(R.id.iv_head));
    }
}
