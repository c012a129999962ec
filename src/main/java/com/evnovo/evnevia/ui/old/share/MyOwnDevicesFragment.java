/*
 * Lists the devices the current user owns, each linking to the share screen for that device.
 * onCreateView builds the RecyclerView, adapter and click routing. onStart reloads the list from
 * CiotManager every time the fragment starts and switches between the list and the BlankLayout.
 * Each bound row first shows a placeholder, then queries the device's shared users in the
 * background and replaces the placeholder with the first user's nickname. The row's did is kept as
 * a tag so that late replies cannot overwrite a rebound row.
 */
package com.evnovo.evnevia.ui.old.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import evnevia.core.base.BaseAdapter;
import evnevia.core.base.BaseViewHolder;
import com.evnovo.evnevia.ui.old.shoot.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.TextUtils;
import evnevia.iot.bean.DeviceModelInfo;
import evnevia.iot.entity.CMShareUser;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.manager.CiotManager;
import evnevia.iot.manager.DeviceMoudle;

public class MyOwnDevicesFragment extends BaseFragment {

    private Adapter adapter;
    private RecyclerView mRv;
    private BlankLayout blankLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        upEvent("设备", "共享", "设备-共享-共享", "");
        // The layout is inflated without a parent.
        View v = inflater.inflate(R.layout.fragment_commonshare_devices, null);
        initView(v);
        initAdapter();
        initListener();
        return v;
    }

    private void initView(View v) {
        mRv = v.findViewById(R.id.rv_commonshare_devices);
        blankLayout = v.findViewById(R.id.ct_blank_layout);
    }

    private void initAdapter() {
        adapter = new Adapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(manager);
        mRv.setAdapter(adapter);

    }

    private void initListener() {
        adapter.setItemClickListener(new BaseAdapter.onClickListener<CMDevice>() {
            @Override
            public void onClick(View v, CMDevice data) {
                if (data != null) {
                    // A null item is ignored; otherwise the device is passed as the "deviceInfo"
                    // extra to the routed activity.
                    RouterActivityPath.startActivity("/device/MyDeviceShareActivity", "deviceInfo", data);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
       // The list is rebuilt in onStart rather than onCreateView, so changes made elsewhere show
       // when the user returns here.
       List<CMDevice> mList = CiotManager.getInstance().getWanDevices();
       List<CMDevice> needList = new ArrayList<>();
       for (CMDevice device:mList){
           // Only owned devices are kept. For example, with three WAN devices of which one is
           // owned, a single row is shown.
           if (device.isOwner()){
               needList.add(device);
           }
       }

        // An empty result clears the adapter data and shows the blank layout instead of the list.
        adapter.setNewData(needList);
        if (needList.size() > 0) {
            mRv.setVisibility(View.VISIBLE);
            blankLayout.setVisibility(View.GONE);
        } else {
            mRv.setVisibility(View.GONE);
            blankLayout.setVisibility(View.VISIBLE);
        }

    }


    class Adapter extends BaseAdapter<CMDevice> {

        @Override
        public BaseViewHolder onCreateView(ViewGroup parent, int viewType) {
            return BaseViewHolder.create(parent, R.layout.recycle_item_my_device);
        }

        @Override
        public void onBindView(BaseViewHolder holder, int position) {
            CMDevice item = getData().get(position);
            holder.setText(R.id.tv_name, item.getName());

            DeviceModelInfo model = DeviceMoudle.getDeviceModel(item.getModel());
            // Without a model or icon URL the image view gets the layout's default icon back.
            if (model != null && !TextUtils.isEmpty(model.DeviceIcon)) {
                GlideUtils.showUrl(model.DeviceIcon, (ImageView) holder.getView(R.id.iv_pic));
            } else {
                GlideUtils.showDefaul(R.drawable.ic_ih_pro, (ImageView) holder.getView(R.id.iv_pic));
            }
            // The placeholder is reset on every bind because holders are recycled. Without it, a
            // reused row would keep the previous device's sharing text until the query returned.
            holder.setText(R.id.tv_user_str, "未共享");

            getDeviceUserList(item.getDid(), (TextView) holder.getView(R.id.tv_user_str));

        }


        //获取设备用户列表
        private void getDeviceUserList(String did, TextView textView) {
            // The tag, keyed by R.id.tv_user_str, records which device this TextView currently
            // shows; the check in the callback compares against it.
            textView.setTag(R.id.tv_user_str, did);
            CiotManager.getInstance().querySharedUsers(did, new CiotManager.CommonHandler<List<CMShareUser>>() {
                @Override
                public void onSucceed(List<CMShareUser> result) {
                    // post runs the update on the view's UI thread queue.
                    textView.post(new Runnable() {
                        @Override
                        public void run() {
                            // This drops a reply for a row that has been rebound. For example, a
                            // row is bound to device A and its query starts, then the row is
                            // scrolled and rebound to B. When A's reply arrives the tag reads B,
                            // so it returns without changing the text.
                            if (!android.text.TextUtils.equals(did, (String) textView.getTag(R.id.tv_user_str))) {
                                return;
                            }
                            // A null or empty result leaves the placeholder. With several users,
                            // only the first nickname is shown.
                            if (result != null && result.size() > 0) {
                                textView.setText("共享给 " + result.get(0).getNickname());
                            }
                        }
                    });

                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });

        }
    }
}
