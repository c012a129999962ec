// Written as the data binding compiler generates it for layout/activity_device_control.xml.
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.adapter.DeviceControlAdapter;
import com.evnovo.usercenter.ui.model.DeviceControlViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import evnevia.core.widget.TitleBar;

/**
 * Declares the device control layout's RecyclerView, SmartRefreshLayout and title bar, plus two
 * bindable variables: a view model and an adapter. The setters are left to the subclass, which
 * decides which changes reach the views. The getters here only return the stored fields. Static
 * inflate and bind overloads resolve to this layout's resource id.
 */
public abstract class ActivityDeviceControlBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @Bindable
  protected DeviceControlViewModel mDeviceControlViewModel;

  @Bindable
  protected DeviceControlAdapter mAdapter;

  /**
   * Stores the views as given. The subclass's array slots decide which view lands in which field.
   */
  protected ActivityDeviceControlBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recycleView, SmartRefreshLayout refreshLayout, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  /**
   * Abstract, so the implementation can raise its own dirty bit and request a rebind.
   */
  public abstract void setDeviceControlViewModel(@Nullable DeviceControlViewModel deviceControlViewModel);

  @Nullable
  public DeviceControlViewModel getDeviceControlViewModel() {
    // Null until a view model has been set.
    return mDeviceControlViewModel;
  }

  /**
   * Follows the same pattern as the view model setter; a null adapter is allowed.
   */
  public abstract void setAdapter(@Nullable DeviceControlAdapter adapter);

  @Nullable
  public DeviceControlAdapter getAdapter() {
    // Null until an adapter has been set.
    return mAdapter;
  }

  @NonNull
  public static ActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the component from DataBindingUtil's default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here, or in the two-argument form, with this layout's id.
    return ViewDataBinding.<ActivityDeviceControlBinding>inflateInternal(inflater, R.layout.activity_device_control, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and not attached, so the caller adds the returned root.
    return ViewDataBinding.<ActivityDeviceControlBinding>inflateInternal(inflater, R.layout.activity_device_control, null, false, component);
  }

  public static ActivityDeviceControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceControlBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the result.
    return (ActivityDeviceControlBinding)bind(component, view, R.layout.activity_device_control);
  }
}
