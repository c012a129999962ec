/*
 * A device picker popup that lists the device manager's devices for a product group, with its
 * title and models looked up from Config using proGroupType. Each row shows cooking status text
 * and is dimmed unless the device is on standby. Tapping a row runs a chain of status checks and
 * shows a toast for the first one that blocks. Otherwise it hands the device to the listener set
 * with setDeviceStartListener. The constructor must store proGroupType before init, because both
 * the title and the models are derived from it.
 */
package com.evnovo.evnevia.ui.old.shoot.widget;

import android.app.Activity;
import android.view.View;

import com.evnovo.evnevia.R;
import evnevia.core.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.CookUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.iot.Config;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.iot.status.BaseCookStatus;

public class OpusSelectDevicePopup extends SelectDevicePopup {

    private String proGroupType;
    public OpusSelectDevicePopup(Activity activity,String proGroupType) {
        super(activity);
        this.proGroupType = proGroupType;
        init();
        // The list passed here is a new list holding the manager's devices at construction time.
        setDevices(getDevice());
    }

    private void init() {
        getModel();
        setTitle(getTitle());
        setOnBindDeviceInfoView(new OnBindDeviceInfoView() {
            @Override
            public void onBindView(BaseViewHolder viewHolder, CMDevice device) {
                BaseCookStatus baseCookStatus = (BaseCookStatus) ZWZManager.getDeviceManager().getCookStatus(device.getDid());
                // Only these four states set state text; any other state, or no status, shows no
                // state text and a dimmed row.
                viewHolder.setText(R.id.tv_state, "");
                viewHolder.itemView.setAlpha(0.5f);
                if (baseCookStatus != null) {
                    if (!baseCookStatus.isOnline()) {
                        viewHolder.setText(R.id.tv_state, "离线中");
                        viewHolder.itemView.setAlpha(0.5f);
                    } else if (baseCookStatus.isRunning()) {
                        viewHolder.setText(R.id.tv_state, "烹饪中");
                        viewHolder.itemView.setAlpha(0.5f);
                    } else if (baseCookStatus.isDormancy()) {
                        viewHolder.setText(R.id.tv_state, "休眠中");
                        viewHolder.itemView.setAlpha(0.5f);
                    } else if (baseCookStatus.isStandBy()) {
                        viewHolder.setText(R.id.tv_state, "待机中");
                        // Standby is the only state drawn at full opacity.
                        viewHolder.itemView.setAlpha(1f);
                    }
                }
            }
        });
        setOnClickDevice(new OnClickDeviceListener() {
            @Override
            public void onClick(View view,CMDevice device) {
                if (device == null){
                    return;
                }
                BaseCookStatus baseCookStatus = (BaseCookStatus) ZWZManager.getDeviceManager().getCookStatus(device.getDid());
                // If no status is known yet, the tap is ignored silently, without a toast.
                if (baseCookStatus == null){
                    return;
                }

                // The checks run in this order and stop at the first match, so an offline device
                // reports offline even if other flags are set.
                if (!baseCookStatus.isOnline()){
                    ToastUtils.showToast(activity,"设备未连接，无法操作");
                    return;
                }else if (baseCookStatus.isDormancy()){
                    ToastUtils.showToast(activity,"设备未开启");
                    return;
                }else if (baseCookStatus.isError()){
                    ToastUtils.showToast(activity,"设备异常，请手动操作设备");
                    return;
                }else if (baseCookStatus.isRunning()|| baseCookStatus.isPre()){
                    ToastUtils.showToast(activity,"设备运行中，无法操作");
                    return;
                }else if (baseCookStatus.isStandBy()&&CookUtils.isInGroupModels(device.getModel(), Config.OVEN_MODELS)&&baseCookStatus.isDoorStatus()) {
                    ToastUtils.showToast(activity, "请关炉门后再进行该操作");
                    return;
                }

                // A device that passes every check is passed on, even if it is in none of the
                // tested states; with no listener set, the tap does nothing.
                if (deviceStartListener != null){
                    deviceStartListener.onStart(device);
                }
            }
        });
    }

    private String getTitle() {
        return Config.getTitle(proGroupType);
    }

    private void getModel() {
        List<String> models = Config.getModels(proGroupType);
        setModels(models);
    }

    @Override
    public void showAndStart(){
        super.showAndStart();
    }

    private List<CMDevice> getDevice(){
        // A missing device manager yields an empty list instead of failing.
        if (ZWZManager.getDeviceManager()==null) {
            return new ArrayList<CMDevice>();
        }
        List<CMDevice> list = ZWZManager.getDeviceManager().getDevices();
        List<CMDevice>devices = new ArrayList<>();
        for (CMDevice cmDevice:list){
            devices.add(cmDevice);
        }

        return devices;
    }

    private DeviceStartListener deviceStartListener;
    public void setDeviceStartListener(DeviceStartListener deviceStartListener){
        this.deviceStartListener = deviceStartListener;
    }

    public interface DeviceStartListener {
        void onStart(CMDevice device);
    }
}
