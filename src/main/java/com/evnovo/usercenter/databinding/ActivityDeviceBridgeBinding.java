// Written as the data binding compiler generates it for layout/activity_device_bridge.xml.
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evnovo.usercenter.R;
import evnevia.core.widget.TitleBar;

/**
 * Declares the two views of the device bridge layout, a RelativeLayout and a title bar, with no
 * variables. It also provides static inflate and bind entry points keyed to the layout's resource
 * id.
 */
public abstract class ActivityDeviceBridgeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlDeviceNews;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stores the views handed in by the subclass, in the order the subclass mapped them.
   */
  protected ActivityDeviceBridgeBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlDeviceNews, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlDeviceNews = rlDeviceNews;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityDeviceBridgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the component from DataBindingUtil's default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceBridgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument and two-argument inflate overloads both end in inflateInternal with this
    // layout id.
    return ViewDataBinding.<ActivityDeviceBridgeBinding>inflateInternal(inflater, R.layout.activity_device_bridge, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceBridgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceBridgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root view is returned unattached.
    return ViewDataBinding.<ActivityDeviceBridgeBinding>inflateInternal(inflater, R.layout.activity_device_bridge, null, false, component);
  }

  public static ActivityDeviceBridgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceBridgeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view from this layout and casts the result.
    return (ActivityDeviceBridgeBinding)bind(component, view, R.layout.activity_device_bridge);
  }
}
