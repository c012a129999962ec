// Written as the data binding compiler generates it for layout/item_my_device.xml.
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evnovo.usercenter.R;
import evnevia.iot.iot.device.CMDevice;

/**
 * Typed handle on the views of layout item_my_device plus one bindable CMDevice; callers get
 * instances through the static inflate and bind factories below rather than the protected
 * constructor.
 */
public abstract class ItemMyDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Read back by getCMDevice; the concrete setCMDevice stores here before it schedules a rebind.
   */
  @Bindable
  protected CMDevice mCMDevice;

  /**
   * Receives views that were already found in the inflated tree; _localFieldCount is the number of
   * observed fields, and the concrete subclass passes 0.
   */
  protected ItemMyDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDevice, TextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.tvDeviceName = tvDeviceName;
  }

  /**
   * Abstract so the concrete class can both store the value and mark it dirty for the next pass.
   */
  public abstract void setCMDevice(@Nullable CMDevice cMDevice);

  @Nullable
  public CMDevice getCMDevice() {
    return mCMDevice;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters and the caller must add the returned view to a parent itself.
   */
  @NonNull
  public static ItemMyDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates item_my_device and binds it in one step, so the result's root view already carries
   * this binding.
   */
  @NonNull
  @Deprecated
  public static ItemMyDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyDeviceBinding>inflateInternal(inflater, R.layout.item_my_device, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container supplies layout parameters until the view is added
   * somewhere.
   */
  @NonNull
  public static ItemMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMyDeviceBinding>inflateInternal(inflater, R.layout.item_my_device, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_my_device instead of inflating a new one.
   */
  public static ItemMyDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id passed down tells the binder which layout the view must have come from.
   */
  @Deprecated
  public static ItemMyDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMyDeviceBinding)bind(component, view, R.layout.item_my_device);
  }
}
