// Written as the data binding compiler generates it for layout/item_device_control.xml.
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.bean.SystemMsgInfo;

/**
 * Holds three text views of the item_device_control layout and a SystemMsgInfo slot. The subclass
 * setter stores the message, and the next rebind copies its title, content and createTime into
 * tvTitle, tvContent and tvTime.
 */
public abstract class ItemDeviceControlBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass setter and read by getSystemMsgInfo.
   */
  @Bindable
  protected SystemMsgInfo mSystemMsgInfo;

  /**
   * The subclass passes slots 1, 2 and 3 of its mapped array as tvContent, tvTime and tvTitle.
   */
  protected ItemDeviceControlBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public abstract void setSystemMsgInfo(@Nullable SystemMsgInfo systemMsgInfo);

  @Nullable
  public SystemMsgInfo getSystemMsgInfo() {
    return mSystemMsgInfo;
  }

  @NonNull
  public static ItemDeviceControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is not null it supplies layout parameters, and attachToRoot decides whether the
    // item view is added to it.
    return ViewDataBinding.<ItemDeviceControlBinding>inflateInternal(inflater, R.layout.item_device_control, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent view.
    return ViewDataBinding.<ItemDeviceControlBinding>inflateInternal(inflater, R.layout.item_device_control, null, false, component);
  }

  public static ItemDeviceControlBinding bind(@NonNull View view) {
    // Uses the default component when attaching to an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceControlBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_device_control, and casts the binding to this type.
    return (ItemDeviceControlBinding)bind(component, view, R.layout.item_device_control);
  }
}
