/*
 * Declares the typed view holder for the recycle_view_item_device layout. It holds four view
 * references and two bindable variables, a DeviceStateInfo stored as cmDevice and a DeviceAdapter.
 * A subclass implements the setters, and the getters return the protected fields. The static
 * inflate methods create an instance from the layout resource, and the bind methods wrap an
 * existing view. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.evnovo.evnevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.DeviceStateInfo;
import com.evnovo.evnevia.ui.device.DeviceAdapter;

public abstract class RecycleViewItemDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView devicePic;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvStatus;

  @Bindable
  protected DeviceStateInfo mCmDevice;

  @Bindable
  protected DeviceAdapter mDeviceAdapter;

  /**
   * The subclass passes in views it has already resolved, and they are kept in final fields for
   * the lifetime of the binding.
   */
  protected RecycleViewItemDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView devicePic, LinearLayout item, TextView tvDeviceName, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.devicePic = devicePic;
    this.item = item;
    this.tvDeviceName = tvDeviceName;
    this.tvStatus = tvStatus;
  }

  /**
   * The implementation decides which views react to this variable and whether setting it triggers
   * a rebind.
   */
  public abstract void setCmDevice(@Nullable DeviceStateInfo cmDevice);

  @Nullable
  public DeviceStateInfo getCmDevice() {
    return mCmDevice;
  }

  /**
   * The implementation decides how this adapter reference is used during binding.
   */
  public abstract void setDeviceAdapter(@Nullable DeviceAdapter deviceAdapter);

  @Nullable
  public DeviceAdapter getDeviceAdapter() {
    return mDeviceAdapter;
  }

  @NonNull
  public static RecycleViewItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must attach
    // the returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleViewItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecycleViewItemDeviceBinding>inflateInternal(inflater, R.layout.recycle_view_item_device, root, attachToRoot, component);
  }

  @NonNull
  public static RecycleViewItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleViewItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment.
    return ViewDataBinding.<RecycleViewItemDeviceBinding>inflateInternal(inflater, R.layout.recycle_view_item_device, null, false, component);
  }

  public static RecycleViewItemDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleViewItemDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from recycle_view_item_device.
    return (RecycleViewItemDeviceBinding)bind(component, view, R.layout.recycle_view_item_device);
  }
}
