/*
 * Shows a popup list of devices and reports the one the user picks. Callers set the model group
 * with setModels, then load devices with setDevices or setDevicesDid, which filter the list into
 * the adapter, then call showAndStart. A tapped row goes to OnClickDeviceListener, and the popup
 * closes whenever OnItemDismiss.checkItem returns true. The adapter draws a single placeholder row
 * when no device passed the filter.
 */
package com.evnovo.evnevia.ui.old.shoot.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import evnevia.core.base.BaseAdapter;
import evnevia.core.base.BaseViewHolder;
import evnevia.core.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.CookUtils;
import evnevia.core.utils.DisplayUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.iot.Config;
import evnevia.iot.iot.device.CMDevice;

public class SelectDevicePopup extends BasePopupWindow {

  private OnClickDeviceListener onClickDeviceListener;
  private OnBindDeviceInfoView onBindDeviceInfoView;
  private Adapter adapter;
  private List<String> models = new ArrayList<>();
  /**
   * The default returns true, so the popup closes after every item click; setOnItemDismiss can
   * replace it to keep the popup open.
   */
  private OnItemDismiss onItemDismiss = new OnItemDismiss() {
    @Override public boolean checkItem() {
      return true;
    }
  };

  private RecyclerView dataView;

  public SelectDevicePopup(Activity activity) {
    super(activity, R.layout.cooker_popup_select_device);
    adapter = new Adapter();
    dataView = (RecyclerView) view.findViewById(R.id.data_view);
    dataView.setLayoutManager(new LinearLayoutManager(activity));
    dataView.setAdapter(adapter);
    adapter.setItemClickListener(new BaseAdapter.onClickListener() {
      @Override public void onClick(View view, Object data) {
        if (data instanceof CMDevice) {
          if (onClickDeviceListener != null) {
            onClickDeviceListener.onClick(view, (CMDevice) data);
          }
        }
        // Runs even when the clicked data is not a CMDevice, so such a click can still close the
        // popup.
        if (onItemDismiss.checkItem()) {
          dismiss();
        }
      }
    });
    view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        dismiss();
      }
    });
  }

  public SelectDevicePopup setTitle(String title) {
    ((TextView) view.findViewById(R.id.tv_title)).setText(title);
      return this;
  }

  /**
   * Call this before setDevices, because setDevices reads the models list at the time it runs;
   * changing models later does not refilter devices already loaded.
   */
  public SelectDevicePopup setModels(List<String> models) {
    this.models = models;
    return this;
  }

  public SelectDevicePopup setDevices(List<CMDevice> devices) {
    List<CMDevice> list = new ArrayList<>();
    for (CMDevice device : devices) {
      // Each device is kept only if CookUtils.isInGroupModels accepts its model against the
      // current models list; the result replaces the adapter's data.
      if (CookUtils.isInGroupModels(device.getModel(), models)) {
        list.add(device);
      }
    }
    adapter.setNewData(list);
    return this;
  }

  public SelectDevicePopup setDevicesDid(List<CMDevice> devices, String did) {
    List<CMDevice> list = new ArrayList<>();
    for (CMDevice device : devices) {
      // Same filtering as setDevices, but each device's did is checked against the single did
      // given.
      if (CookUtils.isInGroupModels(device.getDid(), did)) {
        list.add(device);
      }
    }
    adapter.setNewData(list);
    return this;
  }

  public void showAndStart() {
    // With exactly one device the popup is never shown; that device goes straight to the click
    // listener. If no listener is set, nothing happens at all.
    if (adapter.getData().size() == 1) {
      if (onClickDeviceListener != null) {
        adapter.notifyDataSetChanged();
        onClickDeviceListener.onClick(view, (CMDevice) adapter.getData().get(0));
      }
      return;
    }
    // With no devices a toast is shown instead of an empty popup.
    if (adapter.getData().size() == 0) {
      ToastUtils.showToast(activity, "尚未添加该设备");
      return;
    }
    adapter.notifyDataSetChanged();
    show();
  }

  public SelectDevicePopup setOnClickDevice(OnClickDeviceListener l) {
    onClickDeviceListener = l;
    return this;
  }

  public SelectDevicePopup setOnBindDeviceInfoView(OnBindDeviceInfoView onBindDeviceInfoView) {
    this.onBindDeviceInfoView = onBindDeviceInfoView;
    return this;
  }

  public void setOnItemDismiss(OnItemDismiss onItemDismiss) {
    this.onItemDismiss = onItemDismiss;
  }

  public List<CMDevice> getDevices() {
    return adapter.getData();
  }

  public void notifyDataSetChanged() {
    adapter.notifyDataSetChanged();
  }

  class Adapter extends BaseAdapter {

    @Override public BaseViewHolder onCreateView(ViewGroup parent, int viewType) {
      switch (viewType) {
        case TYPE_ITEM:
          return BaseViewHolder.create(parent, R.layout.cooker_recycle_item_device);
        case TYPE_EMPTY:
          return BaseViewHolder.create(parent, R.layout.cooker_recycle_item_device_empty);
      }
      return null;
    }

    @Override public void onBindView(BaseViewHolder holder, int position) {
      // The placeholder row has no data behind it, so there is nothing to bind.
      if (getItemType(position) == TYPE_EMPTY) {
        return;
      }
      Object object = getData().get(position);
      if (object instanceof CMDevice) {
        CMDevice device = (CMDevice) object;
        holder.setText(R.id.tv_name, DisplayUtils.setTextViewLine(device.getName(), 12));
        ImageView iv = (ImageView) holder.getView(R.id.iv_device_pic);
        Config.setDevicePic(iv, device.getModel());
        if (onBindDeviceInfoView != null) {
          onBindDeviceInfoView.onBindView(holder, device);
        }
      }
    }

    @Override public int getItemType(int position) {
      // Reads the outer adapter field, which holds this same instance; when the data is empty
      // every row, headers included, reports the empty type.
      if(adapter.getData().size() == 0){
        return TYPE_EMPTY;
      }
      return TYPE_ITEM;
    }

    // Reserve one row for the empty placeholder when there is no data
    @Override public int getItemCount() {
      // Example with no headers: 0 devices gives 0, bumped to 1 so the placeholder row appears; 3
      // devices gives 3 rows.
      int itemCount = super.getItemCount() - getHeadViewCount();
      if (itemCount == 0) itemCount += 1;
      return itemCount + getHeadViewCount();
    }
  }

  public static final int TYPE_EMPTY = 0;
  public static final int TYPE_ITEM = 1;

  public interface OnClickDeviceListener {
    void onClick(View view, CMDevice device);
  }

  public interface OnBindDeviceInfoView {
    void onBindView(BaseViewHolder viewHolder, CMDevice device);
  }

  /**
   * Return false to keep the popup open after a row is tapped.
   */
  public interface OnItemDismiss {
    boolean checkItem();
  }
}
