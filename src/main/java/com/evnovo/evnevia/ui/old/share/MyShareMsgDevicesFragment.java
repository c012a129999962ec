/*
 * Lists the device-share requests returned by CiotManager and lets the user accept the pending
 * ones. onCreateView wires the list and starts getSharedRequests. On success, that call posts an
 * UpdateDeviceRed event, then on the UI thread swaps the blank view for the list and gives the
 * data to the inner Adapter. Each row shows the device name, sender, model icon and either a
 * status label or a confirm button. Confirm calls setSharedRequest, which sends an accepted
 * status, reloads the list on success and calls acceptShareDevice. firstLoadData is shared across
 * every load.
 */
package com.evnovo.evnevia.ui.old.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.event.UpdateDeviceRed;
import evnevia.core.base.BaseAdapter;
import evnevia.core.base.BaseViewHolder;
import com.evnovo.evnevia.ui.old.shoot.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.bean.ShareDeviceInfo;
import evnevia.core.http.HttpCallback;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.iot.bean.DeviceModelInfo;
import evnevia.iot.entity.CMDeviceShareStatus;
import evnevia.iot.entity.CMSharedDevice;
import evnevia.iot.manager.CiotManager;
import evnevia.iot.manager.CookRoomManager;
import evnevia.iot.manager.DeviceMoudle;

import org.greenrobot.eventbus.EventBus;

public class MyShareMsgDevicesFragment extends BaseFragment {

    private RecyclerView rootView;
    private RecyclerView recyclerView;
    private Adapter adapter;
    private View blankView;

    /**
     * True until the first successful load; clearing it makes the blank-to-list view swap happen
     * only once.
     */
    private boolean firstLoadData = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        upEvent("设备", "共享", "设备-共享-接受", "");
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_share_msg, null);
        adapter = new Adapter();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        blankView = view.findViewById(R.id.ct_blank_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The blank view stays visible until a load succeeds, because onFailed leaves every view
        // unchanged.
        getSharedRequests();
        return view;
    }

    private void getSharedRequests() {
        CiotManager.getInstance().getSharedRequests(new CiotManager.CommonHandler<List<CMSharedDevice>>() {
            @Override
            public void onSucceed(final List<CMSharedDevice> sharedRequests) {
                shareDeviceList(sharedRequests);
                // View changes are posted through recyclerView so they run on the UI thread,
                // whatever thread the handler calls back on.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (firstLoadData) {
                            firstLoadData = false;
                            recyclerView.setVisibility(View.VISIBLE);
                            blankView.setVisibility(View.GONE);
                        }
                        // The block above has just cleared the flag, so this holds on the first
                        // load and on every later one. UpdateDeviceRed is posted here in addition
                        // to the post in shareDeviceList.
                        if (!firstLoadData) {
                            EventBus.getDefault().post(new UpdateDeviceRed());
                        }
                        adapter.setNewData(sharedRequests);
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Builds one ShareDeviceInfo per request with the sender name and the status enum name (status
     * accept gives deviceState "accept"), then posts UpdateDeviceRed. An empty list still posts
     * the event.
     */
    private void shareDeviceList(List<CMSharedDevice> sharedRequests) {
        List<ShareDeviceInfo> shareDeviceInfos = new ArrayList<>();
        for (CMSharedDevice sharedDevice : sharedRequests) {
            ShareDeviceInfo shareDeviceInfo = new ShareDeviceInfo();
            shareDeviceInfo.deviceName = sharedDevice.getSenderName();
            shareDeviceInfo.deviceState = sharedDevice.getStatus().name();
            shareDeviceInfos.add(shareDeviceInfo);
        }
        EventBus.getDefault().post(new UpdateDeviceRed());
    }

    class Adapter extends BaseAdapter<CMSharedDevice> {
        @Override
        public BaseViewHolder onCreateView(ViewGroup viewType, int position) {
            return BaseViewHolder.create(viewType, R.layout.recycle_item_my_device_share_msg);
        }

        @Override
        public void onBindView(final BaseViewHolder holder, int position) {
            final CMSharedDevice sharedDevice = getData().get(position);
            holder.setText(R.id.tv_name, sharedDevice.getName());
            holder.setText(R.id.tv_user_str, "来自 " + sharedDevice.getSenderName());
            // Holders are reused, so the confirm button is hidden for every row first; only the
            // pending case shows it again.
            holder.setInvisible(R.id.tv_confirm);
            DeviceModelInfo deviceModel = DeviceMoudle.getDeviceModel(sharedDevice.getModel());
            // The icon is loaded only when the model is known and has a non-empty icon URL.
            // Otherwise the image view gets the layout's default icon back.
            if (deviceModel!=null&&!TextUtils.isEmpty(deviceModel.DeviceIcon)) {
                ImageView iv_pic = (ImageView) holder.getView(R.id.iv_pic);
                String deviceIcon=deviceModel.DeviceIcon;
                GlideUtils.showUrl(deviceIcon,iv_pic);
            } else {
                GlideUtils.showDefaul(R.drawable.ic_ih_pro, (ImageView) holder.getView(R.id.iv_pic));
            }
            // For accept and reject the hint shows a fixed label; for pending the confirm button
            // replaces the hint.
            switch (sharedDevice.getStatus()) {
                case accept:
                    holder.setVisible(R.id.tv_hint);
                    holder.setText(R.id.tv_hint, "已接收");
                    break;
                case reject:
                    holder.setVisible(R.id.tv_hint);
                    holder.setText(R.id.tv_hint, "已拒绝");
                    break;
                case pending:
                    holder.setVisible(R.id.tv_confirm);
                    holder.setInvisible(R.id.tv_hint);
                    break;
            }
            holder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The row is looked up by its current adapter position, not the bound one,
                        // because the list may have been reloaded since binding. A stale position
                        // such as -1 throws, and the catch drops it, so the click does nothing.
                        CMSharedDevice sharedDevice = getData().get(holder.getAdapterPosition());
                        setSharedRequest(sharedDevice);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    private void setSharedRequest(final CMSharedDevice sharedDevice) {
        // The status is set to accept before sending, so the request carries it; onFailed puts it
        // back to pending.
        sharedDevice.setStatus(CMDeviceShareStatus.accept);
        CiotManager.getInstance().setSharedRequest(sharedDevice, new CiotManager.CommonHandler() {
            @Override
            public void onSucceed(Object response) {
                receiveRecord(sharedDevice);
                // Reloads the list from the server, which posts its own update; the
                // notifyDataSetChanged below redraws the current data at once.
                getSharedRequests();
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                        //接收共享
                        acceptShareDevice(sharedDevice);
                        ToastUtils.showToast(getContext(), "接受成功");
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Rolls the status back, but the adapter is not notified, so the row
                        // changes only when it is next bound.
                        sharedDevice.setStatus(CMDeviceShareStatus.pending);
                        ToastUtils.showToast(getContext(), "接受失败");
                    }
                });
            }
        });
    }

    private void receiveRecord(CMSharedDevice sharedDevice) {
    }

    /**
     * 接受共享设备
     */
    private void acceptShareDevice(CMSharedDevice sharedDevice) {
        // Sends the device id and model; both callbacks are empty, so the result has no effect on
        // this screen.
        CookRoomManager.getInstance().acceptShareDevice(sharedDevice.getDid(), sharedDevice.getModel(), new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }
}
