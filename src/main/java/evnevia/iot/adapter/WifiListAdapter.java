/*
 * Shows one row per CMDevice in a network list and forwards every row tap to the ICommonHandler
 * passed in. Each row is greyed out with a reason when the network is 5G or has no password, and
 * shows an icon otherwise. Callers replace the whole list through setDeviceList.
 */
package evnevia.iot.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import evnevia.iot.ICommonHandler;
import evnevia.iot.R;
import evnevia.iot.iot.device.CMDevice;

/**
 * 手机连接的wifi列表
 */
public class WifiListAdapter extends RecyclerView.Adapter {
    private final ICommonHandler<CMDevice> mICommonHandler;
    /**
     * Starts as an empty list; setDeviceList replaces this reference with the caller's list
     * instead of copying items into it.
     */
    private List<CMDevice> mDeviceList;

    public WifiListAdapter(ICommonHandler<CMDevice> commonHandler) {
        mICommonHandler = commonHandler;
        mDeviceList = new ArrayList<>();
    }

    /**
     * A null list is accepted: getItemCount then reports 0 and no rows are bound.
     */
    public void setDeviceList(List<CMDevice> deviceList) {
        mDeviceList = deviceList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.iot_item_wifi_list, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        CMDevice cmDevice = mDeviceList.get(position);
        ((ViewHolder) holder).setData(cmDevice);
    }

    @Override
    public int getItemCount() {
        return mDeviceList == null ? 0 : mDeviceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvWifiName;
        private TextView mTvWifiError;
        private ImageView tvWifiIma;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            mTvWifiName = itemView.findViewById(R.id.tv_wifi_name);
            mTvWifiError = itemView.findViewById(R.id.tv_wifi_error);
            tvWifiIma = itemView.findViewById(R.id.tv_wifi_ima);
        }

        private void setData(CMDevice cmDevice) {
            Resources resources = itemView.getContext().getResources();
            boolean is5GWifi = cmDevice.is5GWifi();
            boolean noPwd = cmDevice.isNoPwd();
            // 5G is checked first: a 5G network with no password shows only the 5G message.
            boolean canConnect = !is5GWifi && !noPwd;
            String errorLay = is5GWifi ? "此设备不支持5G Wi-Fi" : noPwd ? "无密码" : "";
            String name = cmDevice.getName();
            mTvWifiName.setText(name);
            // Connectable rows use the darker colour, the others the light grey one.
            mTvWifiName.setTextColor(resources.getColor(canConnect ? R.color.color_333333 : R.color.color_dddddd));
            mTvWifiError.setText(errorLay);
            // The icon and the error text are shown exclusively, so each row shows exactly one of
            // them.
            tvWifiIma.setVisibility(canConnect ? View.VISIBLE : View.GONE);
            mTvWifiError.setVisibility(canConnect ? View.GONE : View.VISIBLE);

            // The listener is set again on each bind, so a reused row view reports the device it
            // currently shows. Taps fire even on rows that cannot connect, and the handler decides
            // what to do with them.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mICommonHandler.onSucceed(cmDevice);
                }
            });
        }
    }
}
