/*
 * Shows the bound devices in a RecyclerView, with a single add-device placeholder row in place of
 * the list when it is empty. setData swaps in a list built by the host, updateData patches one
 * row's status text by device id, and removeData drops a row after unbinding. Each device row gets
 * this adapter as a binding variable. Long presses go through onItemLongClick to the host's
 * listener, and onItemClick, which nothing in this class calls itself, forwards to the click
 * listener. Tapping the placeholder opens the device-connect screen only when the account login
 * check passes.
 */
package com.evnovo.evnevia.ui.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.BR;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.DeviceStateInfo;
import com.evnovo.evnevia.databinding.RecycleViewItemDeviceBinding;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.velraria.reactnative.activity.ConnectDeviceActivity;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.base.BaseViewHolder;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.TextUtils;
import evnevia.core.widget.listener.OnItemClickListener;
import evnevia.core.widget.listener.OnItemLongClickListener;
import evnevia.iot.bean.DeviceModelInfo;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.iot.status.ZwzCookStatus;
import evnevia.iot.manager.DeviceMoudle;

public class DeviceAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so getItemCount and getItemViewType work before any setData. setData stores the
     * caller's list itself, so getData returns that same list.
     */
    private List<DeviceStateInfo> data = new ArrayList<>();
    /**
     * Taken from the parent in onCreateViewHolder. The placeholder click casts it to Activity, so
     * a non-activity context would throw ClassCastException there.
     */
    private Context context;

    /**
     * Differs from the 0 that RecyclerView's default getItemViewType returns, which is what device
     * rows get.
     */
    private static final int TYPE_ADD = 100;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener<DeviceStateInfo> onItemLongClickListener;

    public DeviceAdapter() {
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<DeviceStateInfo> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public List<DeviceStateInfo> getData() {
        return data;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise every row is redrawn.
     */
    public void setData(List<DeviceStateInfo> d) {
        if (d != null) {
            this.data = d;
            notifyDataSetChanged();
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ADD) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_view_item_device_item, parent, false);
            holder = new BaseViewHolder(itemView);
        } else {
            RecycleViewItemDeviceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recycle_view_item_device, parent, false);
            holder = new DeviceAdapterVH(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Device holders exist only while data is non-empty, so position always indexes into data
        // here.
        if (holder instanceof DeviceAdapterVH) {
            DeviceAdapterVH deviceAdapterVH = (DeviceAdapterVH) holder;
            deviceAdapterVH.binding.setDeviceAdapter(this);
            deviceAdapterVH.bind(data.get(position), position);
        } else {
            // The placeholder row only navigates. The login check is given the activity so it can
            // act on it when not logged in.
            holder.itemView.setOnClickListener(view -> {
                if (null != context) {
                    if (AccountManger.getInstance().isXiaoMiLogin((Activity) context)) {
                        Intent intent = new Intent(context, ConnectDeviceActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }


    /**
     * 删除数据-刷新列表
     */
    public void removeData(DeviceStateInfo info) {
        // The index is taken before removal because it can't be found afterwards. The full refresh
        // that follows also covers removing the last device: getItemCount stays at 1 and the
        // placeholder takes the row.
        if (null != data) {
            int index = data.indexOf(info);
            data.remove(info);
            notifyItemRemoved(index);
            notifyDataSetChanged();
        }

    }

    /**
     * Linear scan by device id. Only the first match is updated, and an unknown id changes
     * nothing. The status text is recomputed from the status and model carried by the event.
     */
    private void notifyItem(String did, ZwzCookStatus cookStatus) {
        for (int i = 0; i < data.size(); i++) {
            DeviceStateInfo deviceStateInfo = data.get(i);
            if (did.equals(deviceStateInfo.cDevice.getDid())) {
                deviceStateInfo.status = DeviceMoudle.getDeviceStatus(cookStatus.status, cookStatus.model);
                notifyItemChanged(i, getItemCount());
                break;
            }
        }
    }

    public void updateData(ZwzCookStatus cookStatus) {
        notifyItem(cookStatus.did, cookStatus);
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list yields one row (see getItemCount), and that row becomes the placeholder.
        if (data.size() == 0) {
            return TYPE_ADD;
        }
        return super.getItemViewType(position);
    }

    public void onItemClick(View v, DeviceStateInfo deviceInfo) {
        if (onItemClickListener != null) {
            onItemClickListener.onSuccess(deviceInfo.cDevice);
        }
    }

    /**
     * 长按弹窗解绑设备
     */
    public void onItemLongClick(DeviceStateInfo data) {
        if (onItemLongClickListener != null) {
            onItemLongClickListener.onItemLongClick(data);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 0 devices gives 1 row (the placeholder), and 3 devices give 3 rows.
        return data.size() > 0 ? data.size() : 1;
    }

    /**
     * Non-static so bind can reach the adapter's onItemLongClick.
     */
    public class DeviceAdapterVH extends RecyclerView.ViewHolder {

        RecycleViewItemDeviceBinding binding;

        public DeviceAdapterVH(@NonNull RecycleViewItemDeviceBinding b) {
            super(b.getRoot());
            binding = b;
        }

        public void bind(DeviceStateInfo deviceInfo, int position) {
            // executePendingBindings applies the binding at once instead of on the next frame,
            // before the views below are set by hand.
            binding.setVariable(BR.cmDevice, deviceInfo);
            binding.executePendingBindings();
            //设备图片
            ImageView itemIv = itemView.findViewById(R.id.device_pic);
            //设备状态
            TextView status = itemView.findViewById(R.id.tv_status);
            //设备名称
            TextView deviceName = itemView.findViewById(R.id.tv_device_name);
            CMDevice cDevice = deviceInfo.cDevice;
            String model = cDevice.getModel();
            DeviceModelInfo deviceModel = DeviceMoudle.getDeviceModel(model);
            // The icon is loaded only for models that DeviceMoudle knows. Otherwise the image view
            // is left as it is.
            if (deviceModel != null) {
                GlideUtils.showUrl(deviceModel.DeviceIcon, itemIv);
            }

            if (cDevice.getName() != null) {
                deviceName.setText(cDevice.getName());
            }
            // For the three listed models, the offline label is written into the DeviceStateInfo
            // itself, so it stays in the list data and not only in this view.
            if (!cDevice.isOnline()) {
                if ("evnovo.cooker.zwz01".equals(model) || "evnovo.cooker.zwz02".equals(model) || "evnovo.health_pot.zwza1".equals(model)) {
                    deviceInfo.status = "离线中";
                }
            }

            // A null, empty or single-space status, or the listed model, clears the text. Shared
            // devices get " | 共享" appended, so a status "X" shows as "X | 共享".
            if (TextUtils.isEmpty(deviceInfo.status) || deviceInfo.status.equals(" ") || model.equals("evnovo.ihcooker.double")) {
                status.setText("");
            } else {
                if (cDevice.isOwner()) {
                    status.setText(deviceInfo.status);
                } else {
                    status.setText(deviceInfo.status + " | 共享");
                }
                // The typeface is set in both branches because holders are reused: a row bolded
                // for "烹饪中" would otherwise stay bold for another status.
                if (deviceInfo.status.equals("烹饪中")) {
                    status.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    status.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
            binding.item.setLongClickable(true);
            // Returning true consumes the long press, so no ordinary click follows it.
            binding.item.setOnLongClickListener(view -> {
                onItemLongClick(deviceInfo);
                return true;
            });
        }

    }
}
