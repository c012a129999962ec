// Written as the data binding compiler generates it for layout/activity_my_device.xml.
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
import com.evnovo.usercenter.adapter.MyDeviceAdapter;
import com.evnovo.usercenter.ui.model.MyDeviceViewModel;
import evnevia.core.widget.LoadingView;
import evnevia.core.widget.TitleBar;

/**
 * Declares the typed binding for activity_my_device, exposing its loading view, RecyclerView and
 * title bar together with two bindable variables: a MyDeviceViewModel and a MyDeviceAdapter.
 * Inflate and bind overloads resolve to inflateInternal or bind with the activity_my_device layout
 * id.
 */
public abstract class ActivityMyDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LoadingView classifyLoading;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TitleBar titleBar;

  @Bindable
  protected MyDeviceViewModel mMyDeviceModel;

  @Bindable
  protected MyDeviceAdapter mAdapter;

  /**
   * The views must already be mapped and passed in this parameter order: loading view, list, then
   * title bar.
   */
  protected ActivityMyDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingView classifyLoading, RecyclerView recycleView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classifyLoading = classifyLoading;
    this.recycleView = recycleView;
    this.titleBar = titleBar;
  }

  /**
   * Abstract, so the subclass chooses whether storing the view model marks anything dirty.
   */
  public abstract void setMyDeviceModel(@Nullable MyDeviceViewModel myDeviceModel);

  @Nullable
  public MyDeviceViewModel getMyDeviceModel() {
    return mMyDeviceModel;
  }

  public abstract void setAdapter(@Nullable MyDeviceAdapter adapter);

  @Nullable
  public MyDeviceAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityMyDeviceBinding>inflateInternal(inflater, R.layout.activity_my_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the tree is not attached and has no container layout
    // parameters.
    return ViewDataBinding.<ActivityMyDeviceBinding>inflateInternal(inflater, R.layout.activity_my_device, null, false, component);
  }

  public static ActivityMyDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from activity_my_device and casts it to this
    // type.
    return (ActivityMyDeviceBinding)bind(component, view, R.layout.activity_my_device);
  }
}
