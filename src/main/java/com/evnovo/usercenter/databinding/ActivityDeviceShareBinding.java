// Written as the data binding compiler generates it for layout/activity_device_share.xml.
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
import androidx.recyclerview.widget.RecyclerView;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.adapter.MyDeviceShareAdapter;
import com.evnovo.usercenter.ui.model.MyDeviceShareViewModel;
import evnevia.core.widget.TitleBar;

/**
 * Typed handle for the device sharing layout: exposes its RecyclerView, title bar and finish
 * button, keeps the view model and adapter variables, and offers static ways to inflate or attach
 * it.
 */
public abstract class ActivityDeviceShareBinding extends ViewDataBinding {
  /**
   * View fields are final and set once by the constructor from the subclass.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBtnFinish;

  /**
   * Written only by the abstract setters, which the subclass implements to also mark the binding
   * dirty and schedule a pass.
   */
  @Bindable
  protected MyDeviceShareViewModel mMyDeviceShareViewModel;

  @Bindable
  protected MyDeviceShareAdapter mAdapter;

  protected ActivityDeviceShareBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recycleView, TitleBar titleBar, TextView tvBtnFinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.titleBar = titleBar;
    this.tvBtnFinish = tvBtnFinish;
  }

  public abstract void setMyDeviceShareViewModel(@Nullable MyDeviceShareViewModel myDeviceShareViewModel);

  @Nullable
  public MyDeviceShareViewModel getMyDeviceShareViewModel() {
    return mMyDeviceShareViewModel;
  }

  public abstract void setAdapter(@Nullable MyDeviceShareAdapter adapter);

  @Nullable
  public MyDeviceShareAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Falls back to the default component set through DataBindingUtil, which may be null.
   */
  @NonNull
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding made for it; attachToRoot
    // decides whether the view is added to root.
    return ViewDataBinding.<ActivityDeviceShareBinding>inflateInternal(inflater, R.layout.activity_device_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, layout attributes on the XML root element are ignored and the view comes
    // back unattached.
    return ViewDataBinding.<ActivityDeviceShareBinding>inflateInternal(inflater, R.layout.activity_device_share, null, false, component);
  }

  public static ActivityDeviceShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from activity_device_share; the cast relies
    // on that.
    return (ActivityDeviceShareBinding)bind(component, view, R.layout.activity_device_share);
  }
}
